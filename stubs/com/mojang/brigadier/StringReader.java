// Stand-in for Brigadier (not served by the registry): a small working replacement written from this project's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads a command line token by token. */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }

    /** The next run of characters up to a space. */
    public String readUnquotedString() {
        // Reads every character up to a space, whereas Brigadier stops at the first character
        // other than a digit, a letter, underscore, minus, dot or plus.
        int start = cursor;
        while (canRead() && peek() != ' ') skip();
        return string.substring(start, cursor);
    }

    /** A word, or a text between double quotes. */
    public String readString() throws CommandSyntaxException {
        // Only a double quote opens a quoted string here, and a backslash escapes any character,
        // whereas Brigadier also accepts single quotes and rejects other escapes.
        if (!canRead() || peek() != '"') return readUnquotedString();
        int start = cursor;
        skip();
        StringBuilder result = new StringBuilder();
        while (canRead()) {
            char c = string.charAt(cursor++);
            if (c == '\\' && canRead()) result.append(string.charAt(cursor++));
            else if (c == '"') return result.toString();
            else result.append(c);
        }
        throw error("Unclosed quoted string", start);
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        String number = readUnquotedString();
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw error(number.isEmpty() ? "Expected integer" : "Invalid integer '" + number + "'", start);
        }
    }

    public float readFloat() throws CommandSyntaxException {
        int start = cursor;
        String number = readUnquotedString();
        try {
            if (number.isEmpty() || !number.matches("-?[0-9.]+")) throw new NumberFormatException();
            return Float.parseFloat(number);
        } catch (NumberFormatException e) {
            throw error(number.isEmpty() ? "Expected float" : "Invalid float '" + number + "'", start);
        }
    }

    public boolean readBoolean() throws CommandSyntaxException {
        int start = cursor;
        String value = readUnquotedString();
        if (value.equals("true")) return true;
        if (value.equals("false")) return false;
        throw error(value.isEmpty() ? "Expected bool" : "Invalid bool, expected true or false but found '" + value + "'", start);
    }

    public CommandSyntaxException error(String message, int at) {
        setCursor(at);
        return new CommandSyntaxException(message, string, at);
    }
}

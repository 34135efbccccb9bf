// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT }

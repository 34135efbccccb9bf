// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.annotations;

/** Marks a member meant for this library's own callers. */
public @interface Internal {
}

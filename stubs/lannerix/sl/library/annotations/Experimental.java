// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.annotations;

/** Marks an API that may still change. */
public @interface Experimental {
    String since();

    String note();
}

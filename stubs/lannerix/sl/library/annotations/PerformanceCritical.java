// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.annotations;

/** Marks code on a hot path, run every frame or tick. */
public @interface PerformanceCritical {
}

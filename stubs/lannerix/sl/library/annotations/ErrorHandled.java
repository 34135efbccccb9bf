// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.annotations;

/** Marks a method whose failures its caller catches and reports. */
public @interface ErrorHandled {
}

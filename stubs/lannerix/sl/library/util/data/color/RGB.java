// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.util.data.color;

/** A colour, each channel 0 to 255. */
public record RGB(int r, int g, int b) {
    /** The channels scaled to 0..1: {r, g, b}. */
    public float[] asFloatArray() {
        return new float[]{r / 255f, g / 255f, b / 255f};
    }
}

package lannerix.sl.shaders.system;

/**
 * How a particle's quad is turned: to face the camera, to face it around the vertical axis only,
 * not at all, or around the particle's own axis.
 */
public enum BillboardMode {
    CAMERA,
    VERTICAL,
    FIXED,
    AXIS
}

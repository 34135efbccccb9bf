package lannerix.sl.shaders.system.item;

/**
 * The shader a quad item renderer sets its uniforms on, and the render type it draws with.
 */
public interface IRenderPair<S, R> {
    S shader();

    R renderType();
}

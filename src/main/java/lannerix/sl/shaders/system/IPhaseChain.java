package lannerix.sl.shaders.system;

/**
 * An effect that runs through in, hold and out phases and can be sent into its out phase early.
 */
public interface IPhaseChain {
    ShaderPhaseManager phaseManager();

    default void forceStartOutPhase() {
        phaseManager().forceOut();
    }

    default void forceStartOutPhase(ShaderPhaseManager.ForceOutMode mode) {
        phaseManager().forceOut(mode);
    }
}

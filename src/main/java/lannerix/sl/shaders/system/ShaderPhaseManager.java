package lannerix.sl.shaders.system;

/**
 * Counts an effect's ticks through its in, hold and out phases and gives its progress: rising
 * from 0 to 1 over the in ticks, 1 over the hold ticks, falling to 0 over the out ticks. The
 * effect ends on the last of in + hold + out ticks.
 */
public class ShaderPhaseManager {
    /** How a forced out phase begins. */
    public enum ForceOutMode {
        /** Falls from the current progress, taking the part of the out phase that is left from there. */
        SMOOTH,
        /** Runs the whole out phase from full progress. */
        FULL,
        /** Ends at the next update. */
        INSTANT
    }

    private int in;
    private int hold;
    private int out;
    private int tick;
    private float progress;
    private boolean finished;

    public void trigger(int in, int hold, int out) {
        this.in = in;
        this.hold = hold;
        this.out = out;
        this.tick = 0;
        this.progress = 0f;
        this.finished = false;
    }

    /**
     * Advances one tick and returns the progress. On the last tick onFinished runs, once.
     */
    public float updateAndGetProgress(Runnable onFinished) {
        if (finished) return 0f;
        tick++;
        if (tick <= in) {
            progress = (float) tick / in;
        } else if (tick <= in + hold) {
            progress = 1f;
        } else if (tick <= in + hold + out) {
            progress = 1f - (float) (tick - in - hold) / out;
        } else {
            progress = 0f;
        }
        if (tick >= in + hold + out) {
            finished = true;
            onFinished.run();
        }
        return progress;
    }

    public void forceOut() {
        forceOut(ForceOutMode.SMOOTH);
    }

    public void forceOut(ForceOutMode mode) {
        if (finished) return;
        switch (mode) {
            case SMOOTH -> tick = in + hold + Math.round((1f - progress) * out);
            case FULL -> tick = in + hold;
            case INSTANT -> tick = in + hold + out;
        }
    }

}

/*
 * Steps a ShaderPhaseManager one tick per call, recording each returned progress, while the
 * counter counts finish callbacks.
 */
package lannerix.sl.shaders.system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class ShaderPhaseManagerTest {
    /**
     * JUnit makes a new instance for each test, so this count starts at 0 in every test.
     */
    private final AtomicInteger finished = new AtomicInteger();

    private float[] run(ShaderPhaseManager manager, int ticks) {
        float[] progress = new float[ticks];
        for (int i = 0; i < ticks; i++) progress[i] = manager.updateAndGetProgress(finished::incrementAndGet);
        return progress;
    }

    @Test
    void zeroLengthPhasesFinishOnTheFirstTick() {
        ShaderPhaseManager manager = new ShaderPhaseManager();
        manager.trigger(0, 0, 0);
        run(manager, 1);
        assertEquals(1, finished.get());
    }

    @Test
    void forceOutFallsFromTheCurrentProgress() {
        ShaderPhaseManager manager = new ShaderPhaseManager();
        manager.trigger(4, 100, 4);
        run(manager, 2);
        // Two ticks into a rise of 4, progress is 0.5. forceOut then falls from there by 1/4 per
        // tick to 0.25 and then 0, finishing once.
        manager.forceOut();
        assertArrayEquals(new float[]{0.25f, 0f}, run(manager, 2));
        assertEquals(1, finished.get());
    }

    @Test
    void forceOutModes() {
        ShaderPhaseManager full = new ShaderPhaseManager();
        full.trigger(2, 100, 2);
        run(full, 1);
        // FULL ignores the current 0.5 and falls from 1 over the 2-tick fall: 0.5, then 0.
        full.forceOut(ShaderPhaseManager.ForceOutMode.FULL);
        assertArrayEquals(new float[]{0.5f, 0f}, run(full, 2));

        ShaderPhaseManager instant = new ShaderPhaseManager();
        instant.trigger(2, 100, 2);
        run(instant, 3);
        // INSTANT drops to 0 on the next tick; the total of 2 adds this finish to the FULL one.
        instant.forceOut(ShaderPhaseManager.ForceOutMode.INSTANT);
        assertArrayEquals(new float[]{0f}, run(instant, 1));
        assertEquals(2, finished.get());
    }
}

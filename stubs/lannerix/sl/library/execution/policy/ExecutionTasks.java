// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.execution.policy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExecutionTasks {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExecutionTasks.class);

    /** Runs the task, logging what it throws, and runs the cleanup whatever happens. */
    public static void run(Runnable task, Runnable cleanup) {
        try {
            task.run();
        } catch (RuntimeException e) {
            LOGGER.error("Task failed", e);
        } finally {
            cleanup.run();
        }
    }
}

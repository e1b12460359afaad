/*
 * A thread pool that lowers its owning StandardThreadExecutor's submitted-task counter each time a
 * task ends, whether the task returned or threw. The counter is not owned here: it is read from
 * the owner on every call, and increments happen elsewhere.
 */
package matrix.sdk.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

// Decrements the executor's submitted task count after each task has run
final class CountingThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Owner whose submittedTasksCount is decremented.
     */
    final StandardThreadExecutor executor;

    CountingThreadPoolExecutor(StandardThreadExecutor threadExecutor, int corePoolSize, int maximumPoolSize, long keepAliveTime,
                               TimeUnit unit, BlockingQueue workQueue, ThreadFactory tf) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, tf);
        this.executor = threadExecutor;
    }

    @Override
    protected final void afterExecute(Runnable r, Throwable t) {
        AtomicInteger c = this.executor.submittedTasksCount;
        // A null counter means no count is kept, so the decrement is skipped.
        if (c != null) {
            c.decrementAndGet();
        }
    }
}

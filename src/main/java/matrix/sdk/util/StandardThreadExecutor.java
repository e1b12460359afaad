/*
 * Wraps a CountingThreadPoolExecutor and a TaskQueue that refer to each other, so the pool is
 * handed to the queue once both exist. Every submitted task is counted. When the executor rejects
 * a task, it is forced into the queue, so callers never see a rejection.
 */
package matrix.sdk.util;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pool that starts threads up to its maximum before it queues tasks (see TaskQueue).
 */
final class StandardThreadExecutor {
    final AtomicInteger submittedTasksCount = new AtomicInteger();
    final boolean daemon = true;
    private final TaskQueue queue;
    private final CountingThreadPoolExecutor executor;

    StandardThreadExecutor(int minThreads, int maxThreads, String namePrefix) {
        // Capacity Integer.MAX_VALUE, so forceOffer in execute has room in practice.
        queue = new TaskQueue(this, Integer.MAX_VALUE);
        // Threads above minThreads are kept alive for 60 seconds when idle.
        executor = new CountingThreadPoolExecutor(this, minThreads, maxThreads, 60, TimeUnit.SECONDS, queue, new NamedThreadFactory(this, namePrefix));
        // Must come after the executor is built: the queue was created first, so it can only learn
        // its pool now.
        queue.setThreadPool(executor);
    }

    int getThreadPriority() {
        return Thread.NORM_PRIORITY;
    }

    void execute(Runnable task) {
        // Counted before execute, so the count also includes tasks that end up force-queued.
        submittedTasksCount.incrementAndGet();
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            // the pool grew to its maximum meanwhile: queue the task after all
            queue.forceOffer(task);
        }
    }

    void shutdown() {
        executor.shutdown();
    }
}

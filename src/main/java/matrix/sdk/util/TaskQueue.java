package matrix.sdk.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Lets the pool grow to its maximum size before tasks are queued.
 */
final class TaskQueue extends LinkedBlockingQueue<Runnable> {
    final StandardThreadExecutor executor;
    ThreadPoolExecutor threadPool = null;

    public TaskQueue(StandardThreadExecutor threadPoolExecutor, int capacity) {
        super(capacity);
        this.executor = threadPoolExecutor;
    }

    public final void setThreadPool(ThreadPoolExecutor threadPool) {
        this.threadPool = threadPool;
    }

    /**
     * Queues past the thread checks in offer(); it throws once the pool is shut down.
     */
    public final boolean forceOffer(Runnable o) {
        // Check if still running
        if (threadPool.isShutdown()) {
            throw new RejectedExecutionException("Executor not running, can't force a command into the queue");
        } else {
            return super.offer(o); //forces the item onto the queue
        }
    }

    /**
     * Returning false makes ThreadPoolExecutor add a thread; if it is already at its maximum, the
     * task is rejected.
     */
    @Override
    public final boolean offer(Runnable o) {
        //we can't do any checks
        if (this.threadPool == null)
            return super.offer(o);
        //we are maxed out on threads, simply queue the object
        if (this.threadPool.getPoolSize() == this.threadPool.getMaximumPoolSize())
            return super.offer(o);
        //we have idle threads, just add it to the queue
        if (this.executor.submittedTasksCount != null && (this.executor.submittedTasksCount.get() <= (this.threadPool
                .getPoolSize())))
            return super.offer(o);
        //if we have less threads than maximum force creation of a new thread
        if (this.threadPool.getPoolSize() < this.threadPool.getMaximumPoolSize())
            return false;
        //if we reached here, we need to add it to the queue
        return super.offer(o);
    }
}

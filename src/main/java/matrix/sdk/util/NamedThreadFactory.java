/*
 * Makes threads for a StandardThreadExecutor, named with the prefix plus a counter starting at 1,
 * for example prefix1, prefix2. Each thread joins the security manager's thread group if one is
 * installed, otherwise the creating thread's group. Daemon status and priority are read from the
 * executor each time a thread is made.
 */
package matrix.sdk.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    final StandardThreadExecutor executor;

    /**
     * Shared by all threads this factory makes, so names stay unique across concurrent calls.
     */
    final AtomicInteger threadNumber;
    final ThreadGroup threadGroup;
    final String namePrefix;

    NamedThreadFactory(StandardThreadExecutor threadPoolExecutor, String prefix) {
        this.executor = threadPoolExecutor;
        this.threadNumber = new AtomicInteger(1);
        SecurityManager s = System.getSecurityManager();
        this.threadGroup = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = prefix;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(this.threadGroup, r, new StringBuilder().append(this.namePrefix).append(this.threadNumber.getAndIncrement()).toString());
        // Read on each call, so later changes to the executor's settings affect threads created
        // afterwards.
        t.setDaemon(this.executor.daemon);
        t.setPriority(this.executor.getThreadPriority());
        return t;
    }
}

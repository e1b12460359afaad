/*
 * Shuts down the client's executor service first, then its connection manager, when run.
 */
package matrix.sdk.util;

/**
 * 关闭Client的任务
 *
 */
final class ShutdownTask implements Runnable {
    final ApacheHttpClient client;

    ShutdownTask(ApacheHttpClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.executorService.shutdown();
        client.connectionManager.shutdown();
    }
}

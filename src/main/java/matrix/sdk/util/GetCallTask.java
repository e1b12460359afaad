/*
 * Captures a client and URL so the client's get can run later as a Callable, returning its result
 * or throwing.
 */
package matrix.sdk.util;

import java.util.concurrent.Callable;

final class GetCallTask implements Callable {
    final ApacheHttpClient client;
    private final String url;

    GetCallTask(ApacheHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public final Object call() throws Exception {
        return client.get(url);
    }
}

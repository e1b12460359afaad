/*
 * Captures a client, URL and parameter map so the client's post runs later as a Callable, its
 * result or exception going to the caller.
 */
package matrix.sdk.util;

import java.util.Map;
import java.util.concurrent.Callable;

final class PostCallTask implements Callable {
    final ApacheHttpClient client;
    private final String url;
    private final Map params;

    PostCallTask(ApacheHttpClient client, String url, Map params) {
        super();
        this.client = client;
        this.url = url;
        this.params = params;
    }

    @Override
    public final Object call() throws Exception {
        return client.post(url, params);
    }
}

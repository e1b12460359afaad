/*
 * Wraps the request builder's executeGet as a Callable, so a future returns its result or rethrows
 * its exception.
 */
package matrix.sdk.util;

import java.util.concurrent.Callable;

final class ExecuteGetTask implements Callable {
    final ApacheHttpClient.HttpClientRequestBuilder requestBuilder;

    ExecuteGetTask(ApacheHttpClient.HttpClientRequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    @Override
    public final Object call() throws Exception {
        return requestBuilder.executeGet();
    }
}

/*
 * Wraps the request builder's execute as a Callable; call returns its result and lets any
 * exception propagate to the caller.
 */
package matrix.sdk.util;

import java.util.concurrent.Callable;

final class ExecuteTask implements Callable {
    final ApacheHttpClient.HttpClientRequestBuilder requestBuilder;

    ExecuteTask(ApacheHttpClient.HttpClientRequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    @Override
    public final Object call() throws Exception {
        return requestBuilder.execute();
    }
}

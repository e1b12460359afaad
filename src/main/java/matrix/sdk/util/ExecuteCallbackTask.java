/*
 * Runs a request builder's execute and pushes the response string to a callback, since a Runnable
 * cannot return it.
 */
package matrix.sdk.util;

final class ExecuteCallbackTask implements Runnable {
    final ApacheHttpClient.HttpClientRequestBuilder requestBuilder;
    private final ApiHttpClient.HttpCallback callback;

    ExecuteCallbackTask(ApacheHttpClient.HttpClientRequestBuilder requestBuilder, ApiHttpClient.HttpCallback callback) {
        this.requestBuilder = requestBuilder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String response = requestBuilder.execute();
            // An exception thrown by onResponse is also caught and passed to onError.
            callback.onResponse(response);
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}

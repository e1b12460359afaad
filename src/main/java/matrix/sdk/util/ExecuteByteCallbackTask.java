/*
 * Runs a request builder's byte execution and passes the decoded history, or any exception, to a
 * callback instead of returning it.
 */
package matrix.sdk.util;

final class ExecuteByteCallbackTask implements Runnable {
    final ApacheHttpClient.HttpClientRequestBuilder requestBuilder;
    private final ApiHttpClient.HttpCallback callback;

    ExecuteByteCallbackTask(ApacheHttpClient.HttpClientRequestBuilder requestBuilder, ApiHttpClient.HttpCallback callback) {
        this.requestBuilder = requestBuilder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            byte[] response = requestBuilder.executeByte();
            // Decoding sits inside the try, so a decode failure also reaches onError rather than
            // escaping run.
            callback.onResponseHistory(ApacheHttpClient.HttpClientRequestBuilder.decodeHistory(response));
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}

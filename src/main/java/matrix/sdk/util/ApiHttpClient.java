/*
 * Declares the HTTP client the SDK uses. buildGet or buildPost picks the method, the builder's
 * with* calls set headers, parameters and timeout and return the builder for chaining, and an
 * execute call starts the request.
 */
package matrix.sdk.util;

import java.util.List;
import java.util.Map;

import matrix.sdk.protocol.WChatMessage;

/**
 * The short HTTP calls: build a request, then run it in the background; the result comes back
 * through the callback.
 */
public interface ApiHttpClient {
    RequestBuilder buildGet(String url);

    RequestBuilder buildPost(String url);

    interface RequestBuilder {
        RequestBuilder withHeader(Map<String, String> headers);

        /**
         * GET sends the parameters in the query string, POST as a form.
         */
        RequestBuilder withParam(Map<String, Object> params);

        /**
         * In seconds. ApacheHttpClient applies it only when it is above 0.
         */
        RequestBuilder withTimeout(int timeoutSecond);

        void executeAsync(HttpCallback callback);

        /**
         * For history: the body is decoded into messages for onResponseHistory.
         */
        void executeAsyncWithByteReturn(HttpCallback callback);
    }

    /**
     * onResponse receives text replies, onResponseHistory receives decoded history, and onError
     * receives failures.
     */
    interface HttpCallback {
        void onResponse(String response);

        void onResponseHistory(List<WChatMessage.Meta> history);

        void onError(Exception e);
    }
}

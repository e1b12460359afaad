/*
 * Implements the HTTP API on one shared DefaultHttpClient backed by a pooling connection manager.
 * Each build call returns a fresh builder that holds the owner, the URL and the GET or POST
 * choice. Headers, parameters and a timeout are set on the builder, and run() turns it into an
 * HttpGet or HttpPost. Synchronous calls run on the caller's thread; asynchronous ones are handed
 * to the owner's executor as tasks. Only a 200 reply yields a body; any other status consumes the
 * entity and throws.
 */
package matrix.sdk.util;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import matrix.sdk.protocol.WChatMessage;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * ApiHttpClient on Apache HttpClient, with pooled connections; the asynchronous calls run on a
 * small pool of daemon threads.
 */
public class ApacheHttpClient implements ApiHttpClient {
    /**
     * Runs 1 to 4 worker threads named with the weimi-http- prefix. Extra tasks are queued rather
     * than rejected (see StandardThreadExecutor.execute).
     */
    final StandardThreadExecutor executorService = new StandardThreadExecutor(1, 4, "weimi-http-");
    /**
     * Pooled, so requests from several worker threads can share the one client at the same time.
     */
    final ClientConnectionManager connectionManager = new PoolingClientConnectionManager();
    /**
     * Shared by every builder made from this owner; run() reaches it through owner.client.
     */
    private final HttpClient client = new DefaultHttpClient(connectionManager);

    @Override
    public RequestBuilder buildGet(String url) {
        return new HttpClientRequestBuilder(this, url, true);
    }

    @Override
    public RequestBuilder buildPost(String url) {
        return new HttpClientRequestBuilder(this, url, false);
    }

    Object get(String url) throws IOException {
        // Same as buildGet(url) with no parameters, headers or timeout, but run on the calling
        // thread; the result is the body text.
        return new HttpClientRequestBuilder(this, url, true).execute();
    }

    Object post(String url, Map params) throws IOException {
        // The cast is needed because withParam returns the interface type, which has no execute.
        // Because params is a raw Map, run() turns every value into a string.
        return ((HttpClientRequestBuilder) buildPost(url).withParam(params)).execute();
    }

    /**
     * Each with* call overwrites the value set before it: the fields hold one map or one number
     * and are never merged.
     */
    public static class HttpClientRequestBuilder implements RequestBuilder {
        private final ApacheHttpClient owner;
        private final String url;
        private final boolean get;
        private Map<String, String> headers;
        private Map<String, Object> params;
        /**
         * 0, the default, leaves the client's own timeouts in place (see run()).
         */
        private int timeoutSecond;

        HttpClientRequestBuilder(ApacheHttpClient owner, String url, boolean get) {
            this.owner = owner;
            this.url = url;
            this.get = get;
        }

        @Override
        public RequestBuilder withHeader(Map<String, String> headers) {
            // The map is stored by reference, not copied, so changes made to it before execution
            // appear in the request.
            this.headers = headers;
            return this;
        }

        @Override
        public RequestBuilder withParam(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        @Override
        public RequestBuilder withTimeout(int timeoutSecond) {
            this.timeoutSecond = timeoutSecond;
            return this;
        }

        @Override
        public void executeAsync(HttpCallback callback) {
            // Returns at once. The task goes to the owner's executor, which queues it rather than
            // rejecting it.
            owner.executorService.execute(new ExecuteCallbackTask(this, callback));
        }

        @Override
        public void executeAsyncWithByteReturn(HttpCallback callback) {
            owner.executorService.execute(new ExecuteByteCallbackTask(this, callback));
        }

        String execute() throws IOException {
            // UTF-8 is used when the reply's Content-Type names no charset. run() has already
            // thrown on any status other than 200.
            return EntityUtils.toString(run(get), "UTF-8");
        }

        byte[] executeByte() throws IOException {
            // Returns raw bytes rather than text, so a binary body such as a serialized MetaSet is
            // not damaged by charset decoding.
            return EntityUtils.toByteArray(run(get));
        }

        /**
         * Sends the request as a GET, whichever way it was built.
         */
        Object executeGet() throws IOException {
            // A builder made by buildPost with parameters sends them in the query string here
            // instead of in a form body.
            return EntityUtils.toString(run(true), "UTF-8");
        }

        /**
         * A history body is a serialized MetaSet.
         */
        static List<WChatMessage.Meta> decodeHistory(byte[] body) throws InvalidProtocolBufferException {
            // Throws on a body that is not a valid MetaSet. An empty body parses to an empty list.
            return WChatMessage.MetaSet.parseFrom(body).getMetaList();
        }

        /**
         * Returns the body of a 200 reply; any other status is thrown as HttpResponseException.
         */
        private HttpEntity run(boolean asGet) throws IOException {
            // Every value goes through String.valueOf, so a null value becomes the text "null" and
            // a number its decimal form.
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            if (params != null) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    pairs.add(new BasicNameValuePair(param.getKey(), String.valueOf(param.getValue())));
                }
            }
            HttpRequestBase request;
            if (asGet) {
                // Appends "?" or "&" depending on whether the URL already has a query; for example
                // "/h?a=1" with b=2 gives "/h?a=1&b=2". Empty parameters leave the URL untouched.
                request = new HttpGet(pairs.isEmpty() ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + URLEncodedUtils.format(pairs, "UTF-8"));
            } else {
                HttpPost post = new HttpPost(url);
                // Sends a form-encoded body; an empty pair list still sends an empty form.
                post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                request = post;
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // addHeader adds rather than replaces, but a map holds each name only once.
                    request.addHeader(header.getKey(), header.getValue());
                }
            }
            // Sets both the connect timeout and the read timeout for this request only, in
            // milliseconds; for example 30 gives 30000 ms for each.
            if (timeoutSecond > 0) {
                HttpConnectionParams.setConnectionTimeout(request.getParams(), timeoutSecond * 1000);
                HttpConnectionParams.setSoTimeout(request.getParams(), timeoutSecond * 1000);
            }
            HttpResponse response = owner.client.execute(request);
            int status = response.getStatusLine().getStatusCode();
            if (status != 200) {
                // Consuming the entity returns the connection to the pool; without this the
                // connection stays leased and the pool can run dry.
                EntityUtils.consume(response.getEntity());
                throw new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
            }
            // The caller must read this entity fully, as execute and executeByte do, for the
            // connection to go back to the pool.
            return response.getEntity();
        }
    }
}

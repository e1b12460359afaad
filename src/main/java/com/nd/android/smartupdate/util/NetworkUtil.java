/*
 * HTTP helpers for the update flow, built on Android's bundled Apache HttpClient. postJson posts a
 * body and parses the reply, which may be gzip-compressed, as JSON. downloadFile streams a GET
 * response into a file while reporting progress as Handler messages and through an
 * IUpdateCallback. The messages are 0 with a percent, 1 on success and 2 on failure. Both helpers
 * use 15-second connect and read timeouts, send the helper package name as user agent, and route
 * through the system default proxy when not on Wi-Fi. Neither helper throws; a failure becomes
 * null or false.
 */
package com.nd.android.smartupdate.util;

import android.content.Context;
import android.net.Proxy;
import android.os.Handler;
import android.os.Message;

import com.nd.android.smartupdate.IUpdateCallback;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 网络连接管理工具类
 */
public final class NetworkUtil {
	static String logTag = "JSONUtil";
	
	/**
	 * The body is decompressed by hand only when Content-Encoding is gzip, and it is read line by
	 * line, so line breaks are dropped; that is harmless for JSON. Other encodings go through
	 * EntityUtils.
	 */
	private static String readResponseBody(HttpResponse response)
		    throws IllegalStateException, IOException {
	  String text = "";
		Header headerEncoding = response.getFirstHeader("Content-Encoding");
	  if (headerEncoding != null && headerEncoding.getValue().equalsIgnoreCase("gzip")) {
			InputStream instream = response.getEntity().getContent();
			GZIPInputStream gzipis = new GZIPInputStream(instream);
	    // No charset is given, so the gzip path decodes with the platform default charset.
	    InputStreamReader reader = new InputStreamReader(gzipis);
	    BufferedReader in = new BufferedReader(reader);
	    StringBuffer buffer = new StringBuffer();
	    String read;
	    while ((read = in.readLine()) != null) {
	      buffer.append(read);
	    }
	      
	    in.close();
	    reader.close();
	    gzipis.close();
	    instream.close();
	    text = buffer.toString();
	  } else {
	  	text = EntityUtils.toString(response.getEntity());
	  }
	  
		return text;
	}
	
	/**
	 * 连接服务器,并获取响应内容
	 */
	public static JSONObject postJson(Context context, String url, String jsonString) {
	    JSONObject jsonObject = null;
	    try {
	    	// Only spaces are escaped; for example, "a b" becomes "a%20b", and every other
	    	// character is passed on as given.
	    	String str = url.replaceAll(" ", "%20");
	        final HttpPost httpPost = new HttpPost(str);
	        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
	        httpPost.setEntity(new StringEntity(jsonString));

	        final HttpParams httpParameters = new BasicHttpParams();
	        HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
	        HttpConnectionParams.setSoTimeout(httpParameters, 15000);
	        HttpProtocolParams.setUserAgent(httpParameters, "com.dragon.android.pandaspace");
	        // A proxy is set only off Wi-Fi, and only when the system reports a non-empty default
	        // host.
	        if (!DeviceUtil.isWifiConnected(context)) {
		        String proxyHost = android.net.Proxy.getDefaultHost();
		        if (proxyHost != null && !proxyHost.equals("")) {
		            HttpHost proxy = new HttpHost(proxyHost, Proxy.getDefaultPort());
		            httpParameters.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		        }
	        }
	        
	        httpPost.setParams(httpParameters);
	        httpPost.addHeader("Accept-Encoding", "gzip");

	        // 获取HttpClient相关参数
	        DefaultHttpClient httpclient1 = new DefaultHttpClient();
	        // A throwaway client supplies the default params and scheme registry. These then back
	        // a ThreadSafeClientConnManager for the client that actually runs the request.
	        ClientConnectionManager cm1 = httpclient1.getConnectionManager();
	        HttpParams params1 = httpclient1.getParams();
	        SchemeRegistry sr1 = cm1.getSchemeRegistry();
	        // 创建HttpClient对象
	        ClientConnectionManager cm2 = new ThreadSafeClientConnManager(params1, sr1);
	        HttpClient httpclient2 = new DefaultHttpClient(cm2, params1);
	        
	        final HttpResponse response = httpclient2.execute(httpPost);
	        final String result = readResponseBody(response);
	        // A body that is not valid JSON throws here and, like any other failure, makes the
	        // method return null.
	        jsonObject = new JSONObject(result);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }

	    return jsonObject;
	}
	
	/*
	 * 下载文件
	 */
	public static boolean downloadFile(Context context, String url, String file, Handler hander, IUpdateCallback callback) {
        InputStream is = null;
        FileOutputStream fos = null;
        DefaultHttpClient httpclient = null;
        try {
        	// Unlike postJson, the URL is not space-escaped, and a plain DefaultHttpClient is used
        	// and shut down in finally.
        	HttpGet httpGet = new HttpGet(url);
        	HttpParams httpParameters = new BasicHttpParams();
        	HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
        	HttpConnectionParams.setSoTimeout(httpParameters, 15000);
        	HttpProtocolParams.setUserAgent(httpParameters, "com.dragon.android.pandaspace");
            if (!DeviceUtil.isWifiConnected(context)) {
            	String proxyHost = android.net.Proxy.getDefaultHost(); 
            	if (proxyHost != null && !proxyHost.equals("")) {
            		HttpHost proxy = new HttpHost(proxyHost, Proxy.getDefaultPort());
            		httpParameters.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            	}         	
            }

            // 创建HttpClient对象
            httpclient = new DefaultHttpClient();	
           
            httpGet.setParams(httpParameters);
            HttpResponse response = httpclient.execute(httpGet);

    		// Only a 200 status with an entity gets written to the file; any other status falls
    		// through to the failure message.
    		if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
	    		HttpEntity entity = response.getEntity();   	
	    		if (entity != null) {	    	    	
	    			is = entity.getContent();
	    	    	fos = new FileOutputStream(file);           
	    	    	
	    	    	// A length of 0 returns false at once, and finally still runs, but no what 2
	    	    	// message is sent. An unknown length of -1 is not rejected: onDownloadStart
	    	    	// receives -1, percent comes out negative, and so no progress is reported at
	    	    	// all.
	    	    	long totalSize = entity.getContentLength();
	    	    	long processcount = 0;
	    	    	int percent = 0; int percent2 = 0;
	    	    	byte[] buff = new byte[1204];
	    	    	if (totalSize == 0) 
	    	    		return false;
	    	    	else if (callback != null) 
	    	    		callback.onDownloadStart(totalSize);

                     
	    	    	while (true) {
	    	    		int n = is.read(buff);
	    	    		if (n == -1) break;
	    	    		
	    	    		processcount += n;
	    	    		fos.write(buff, 0, n);
	    	    		
	    	    		// 计算下载百分比
	    	    		percent = (int)(100 * processcount / totalSize);
 
	    	    		// 下载进度改变了, 更新状态
	    	    		if (percent2+5 < percent || processcount == totalSize) {
	    	    			// Progress is reported only when percent has risen more than 5 past
	    	    			// the last report, or on the final byte. For example, reports go out
	    	    			// at about 6, 12 and 18 percent, and then at 100 when processcount
	    	    			// equals totalSize.
	    	    			percent2 = percent;	    	    			
	    	    			Message m = Message.obtain();
	    	    			m.what = 0;
	    	    			// The int is autoboxed, and ProgressHandler casts it back to Integer.
	    	    			m.obj = percent;
	    	    			if (hander != null) 
	    	    				hander.sendMessage(m);
	    	    			
	    	    			if (callback != null)
	    	    				callback.onDownloadProgress(processcount, totalSize);
	    	    		}
		    		}
	    	    	
	    	    	// 下载完成
	    	    	if (callback != null) 
	    	    		callback.onDownloadSuccess();
	    	    	
	    	    	// 下载完成
						Message m = Message.obtain(); 
						// This is sent after onDownloadSuccess. return true then skips the failure
						// message below, while finally still closes the streams and shuts the
						// client down.
						m.what = 1;
						if (hander != null) 
							hander.sendMessage(m);
	    	                        		    	    	
						return true;
	    		} 
    		}
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close checks for null because a failure can come before the stream, file or
            // client exists. An exception in one close skips the ones after it.
            try {
            	if (null != fos) {
            		fos.close();
            	}
            	if (null != is) {
            		is.close();
            	}
            	if (null != httpclient) {
            		httpclient.getConnectionManager().shutdown();
            	}
            } catch (Exception ex) {
            	ex.printStackTrace();
            }
        }

        // 下载失败
        Message m = Message.obtain();
        // Reached after any exception, a non-200 status or a missing entity; what 2 makes
        // ProgressHandler show the failure text.
        m.what = 2;
        if (hander != null) 
        	hander.sendMessage(m);		    		   

        return false;
    }
}

/*
 * Sends short HTTP requests through an ApiHttpClient asynchronously, with results delivered to a
 * callback. shortConnect picks the target URL and whether the reply is read as bytes.
 * executeRequest turns a query string plus optional binary content into a parameter map and
 * dispatches GET or POST. The base URL starts as WeimiInfo.serverIpShort and resetBaseUrl replaces
 * it with the manager's URL.
 */
package matrix.sdk;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import matrix.sdk.util.ApacheHttpClient;
import matrix.sdk.util.ApiHttpClient;
import matrix.sdk.util.ManagerCenter;

public class ShortConnect {
	protected ManagerCenter managerCenter;
	private String baseUrl;
	private ApiHttpClient httpClient;
	public ShortConnect(){
		baseUrl = WeimiInfo.serverIpShort;
		httpClient = new ApacheHttpClient();
		managerCenter = ManagerCenter.getInstance();
	}
	/**
	 * Always returns true; the outcome reaches callback asynchronously.
	 */
	private boolean executeRequest(String url,Map header,String parameter,RequestType requestType,String key,byte[] content,ApiHttpClient.HttpCallback callback,boolean ifReciveBlob,int timeout){
		Map <String, Object> postBody = new HashMap<String, Object> ();
		if(parameter != null && parameter.length() > 0){
			String[] params = parameter.split("&");
			for(int i = 0 ; i<params.length ; i++){
				String[] tempStr = params[i].split("=");
				// A pair without '=' maps its name to "". For "a=1&b", a decodes to "1" and b to
				// "", and "a=1=2" keeps only "1".
				if(tempStr.length < 2 && tempStr.length > 0){
					postBody.put(tempStr[0], "");
				}else{
					postBody.put(tempStr[0], URLDecoder.decode(tempStr[1]));
				}
			}
		}
		// Binary content goes under key next to the string parameters; empty content is skipped.
		if(content != null && content.length > 0){postBody.put(key,content);}
		ApiHttpClient.RequestBuilder requestBuilder = null;
		// Any type other than GET, including MUTIPART and null, is sent as POST.
		if(requestType == RequestType.GET){
			requestBuilder = httpClient.buildGet(url);
		}else{
			requestBuilder = httpClient.buildPost(url);
		}
		if(!ifReciveBlob){
			requestBuilder.withHeader(header).withParam(postBody).withTimeout(timeout).executeAsync(callback);
		}else{
			requestBuilder.withHeader(header).withParam(postBody).withTimeout(timeout).executeAsyncWithByteReturn(callback);
		}
		return true;
	}
	public void resetBaseUrl(){
		baseUrl = managerCenter.getUrl();
	}
	public boolean shortConnect(String url,Map header,String parameter,RequestType requestType,String key,byte[] content,ApiHttpClient.HttpCallback callback,int timeout){
		boolean ret = false;
		if(url.contains("http://") && url.contains("getHistoryMessage")){
			ret = executeRequest(url,header,parameter,requestType,key,content,callback,true,timeout);
			return ret;
		}else if(url.contains("http://")){
			ret = executeRequest(url,header,parameter,requestType,key,content,callback,false,timeout);
			return ret;
		}
		ret = executeRequest(baseUrl+url,header,parameter,requestType,key,content,callback,false,timeout);
		return ret;
	}

}

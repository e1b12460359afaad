/*
 * Shows a single clickable advertisement image fetched over HTTP. getAdInfo sends a GET with page
 * and city parameters. The response handler takes the first element of the entry array, keeps its
 * link, click and show addresses, and loads its image into this view; when an image address is
 * present, it also requests the show address. A click opens the link, in WebViewAct for http links
 * or through an implicit intent otherwise, and then reports the click. hasDownLoad becomes true
 * once the image download callback reports status 1.
 */
package com.ralsanex.microestate.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.preferential.WebViewAct;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.util.StringConstants;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdView extends ImageView implements View.OnClickListener {

      /**
       * Built once per instance from the AD base URL, the ad path and a trailing '?', so getAdInfo
       * can append the encoded parameters directly.
       */
      String url = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.AD)+StringConstants.CMD_PAGE_AD+"?";
      String linkUrl = null;
      String clickUrl = null;
      String showUrl = null;
      Context mContext = null ;
      boolean hasDownLoad = false;
      
      FinalBitmap.DownLoadBitmapCallBack downLoadBitmapCallBack = new FinalBitmap.DownLoadBitmapCallBack() {
        
        @Override
        public void callBack(int status, int totalCount, int currentCount) {
            // Only status 1 sets the flag. Other statuses leave it as it was, and nothing here
            // resets it to false.
            if(status == 1){
                hasDownLoad = true;
            }
        }
    };
      public boolean hasDownLoad(){
          return hasDownLoad;
      }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    public AdView(Context context, AttributeSet attrs ){
        super(context, attrs);
        init(context);
    }
    
    public AdView(Context context){
        super(context);
        init(context);
    }
    
    private void init(Context context ){
        mContext = context ;
        setOnClickListener(this);
    }

    JsonHttpResponseHandler handler = new JsonHttpResponseHandler(){
        @Override
        public void onSuccess(JSONObject response) {
            if(response.has(StringConstants.FIELD_ENTRY)){
                JSONArray array = response.optJSONArray(StringConstants.FIELD_ENTRY);
                if(array != null && array.length() > 0 ){
                    // Only the first ad is used; any further elements in the entry array are
                    // ignored.
                    JSONObject object  = array.optJSONObject(0);
                    linkUrl = object.optString("link");
                    clickUrl = object.optString("click_url");
                    showUrl = object.optString("show_url");
                    String picUrl = object.optString("image");
                    // setImageUrl runs even for an empty image address, which hides the view, so a
                    // response without a picture collapses the ad.
                    setImageUrl(picUrl);
                    // The show address is requested only when there is a picture to display, and
                    // its response is ignored.
                    if(!TextUtils.isEmpty(picUrl)){
                        HttpUtils.get(showUrl, null, null);
                    }
                }
            }
            super.onSuccess(response);
        }
        
        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
        }
    };
    
    public void getAdInfo(String page,String city){
        RequestParams params = AppContext.creatBasicRequestParams();
        // replaceKey sets page and city on top of the basic parameters, so each call sends the
        // values given here.
        params.replaceKey(StringConstants.FIELD_PAGE, page);
        params.replaceKey(StringConstants.FIELD_CITY, city);
        
        HttpUtils.get(url+params.toString(), null, handler);
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(linkUrl)){
            Intent intent = new Intent();
            Uri uri = Uri.parse(linkUrl);
            // The match is exact and case-sensitive, so only the scheme http opens WebViewAct.
            // https or any other scheme goes to the implicit intent below, which an installed app
            // must handle.
            if ("http".equals(uri.getScheme())) {
                intent.setClass(mContext, WebViewAct.class);
                intent.putExtra("url", linkUrl);
            } else {
                intent.setData(uri);
            }
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return;
            }
            // This runs only after a non-empty link has been opened, so an ad with no link, or
            // one that no app opens, is never reported as clicked.
            feedBack();
        }
    }
    
    private void feedBack(){
        DataCollectionUtil.sendUMengData(mContext, "tax_ad_click", "税费计算器广告点击统计");
        // The click URL is requested on every click, with no response handler.
        HttpUtils.get(clickUrl, null, null);
    }
    
    /**
     * An empty address hides the view with GONE, so it takes no layout space. A non-empty one
     * makes it visible and starts the asynchronous load, whose callback sets hasDownLoad.
     */
    private void setImageUrl(String url){
        if(!TextUtils.isEmpty(url)){
            this.setVisibility(View.VISIBLE);
            ImageViewAsyncLoadingTask task = new ImageViewAsyncLoadingTask();
            task.execute(this, url, downLoadBitmapCallBack);
        }else{
            this.setVisibility(View.GONE);
        }
    }
    
    
    

}

/*
 * Stacks three full-size panels in one FrameLayout: personal center, more, and the main view on
 * top. The main view's scroll-start callback decides which lower panel shows beneath it. A
 * left-direction scroll shows the more panel, hides the personal center and calls loadAppList,
 * while any other direction does the reverse. Unread-message counts that arrive through the
 * message listener are pushed to both the personal center and the main view.
 */
package com.ralsanex.microestate.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.personalcenter.util.Message;
import com.ralsanex.microestate.personalcenter.util.MessageCenterUtil;

public class MainContentViewContainer extends FrameLayout implements MessageCenterUtil.OnMessageChangeListener {
	
	private Context context;
	
	private MainView mainView;
	
	private MoreView moreView;
	
	private PersonalCenterView myPersonalCenterView;
	
	private boolean isLeftDirection;
	private boolean isRightDirection;
	
	public MainContentViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		init();
	}
	public MainContentViewContainer(Context context) {
		super(context);

		this.context = context;
		init();
	}

	private void init(){
		myPersonalCenterView = new PersonalCenterView(context);
		moreView = new MoreView(context);
		mainView = new MainView(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The order of adding sets the stacking: mainView is added last, so it is drawn on top and
		// covers the other panels until it slides aside.
		addView(myPersonalCenterView, layoutParams);
		addView(moreView, layoutParams);
		addView(mainView, layoutParams);
		mainView.setStartScrollListener(new MainSlideBaseView.StartScrollListener() {
			
			@Override
			public void startScroll(int direction) {
				if(direction == MainSlideBaseView.LEFT_DIRECTION){//left
					if(moreView.getVisibility() == View.GONE){
						moreView.setVisibility(View.VISIBLE);
					}
					
					if(myPersonalCenterView.getVisibility() == View.VISIBLE){
						myPersonalCenterView.setVisibility(View.GONE);
					}
					// This runs on every left-direction callback, and MainSlideBaseView can fire
					// that repeatedly during one drag.
					moreView.loadAppList();
				}else{
					if(myPersonalCenterView.getVisibility() == View.GONE){
						myPersonalCenterView.setVisibility(View.VISIBLE);
					}
					
					if(moreView.getVisibility() == View.VISIBLE){
						moreView.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	
	public void updateCity(String cityCN) {
		mainView.updateCityCN(cityCN); 
	}
	
	
	/**
	 * message:未读消息更新时回调，主要处理小红点显示
	 */
	@Override
	public void onMessageChange(Message[] msgs, int unreadNum, String errorMsg) {
		// errorMsg appears in the log only when msgs is null.
		Logger.i("message:未读消息数量：" + unreadNum + (msgs != null ? "新增消息条数：" + msgs.length : errorMsg));
		myPersonalCenterView.updateMsgUnreadNum(unreadNum);
		mainView.updateMsgUnreadNum(unreadNum);
	}
	
	
}

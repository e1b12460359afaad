/*
 * Binds one NewLookHouseParentItemInfo into an inflated layout. The header holds the title,
 * content, sign-up count, line time and a map drawn into a WebView; below it are the child entries
 * in a list, and the footer has a phone number and a call button. setData is the entry point: it
 * fills the adapter and header, then attaches click listeners that close over the bound entry and
 * start the detail, map or sign-up activity, or open a phone or content dialog. The view is
 * reused, so each bind resets the adapter and map and replaces every listener; callers obtain the
 * layout through fetchView.
 */
package com.ralsanex.microestate.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.NewLookHouseItemAdapter;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.custominterface.GenericItemViewListener;
import com.ralsanex.microestate.custominterface.OnFindFinishRefreshListener;
import com.ralsanex.microestate.dialog.AlertDialogPhone;
import com.ralsanex.microestate.info.Entry;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseChildItemInfo;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseParentItemInfo;
import com.ralsanex.microestate.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.microestate.newlookhouse.ImmediatelySignUpActivity;
import com.ralsanex.microestate.newlookhouse.NewLookHouseMapActivity;
import com.ralsanex.microestate.util.LJFindDataByIDUtils;

import java.util.List;

public class NewLookHouseCollectItemView extends LinearLayout implements GenericItemViewListener{
	private Context context;
	private View mView;
	private NewLeJuListView mListView;
	private NewLookHouseItemAdapter mNewLookHouseItemAdapter;
	private View headerView;
	private View footerView;
	private NewLeJuDialog nDialog = null;
	private LJFindDataByIDUtils utils = null;
	private WebView mapView = null;
	
	public NewLookHouseCollectItemView(Context context) {
		this(context,null);
	}
	
	public NewLookHouseCollectItemView(Context context,AttributeSet as){
		super(context,as);
		init(context);
	}
	
	/**
	 * @param context
	 */
	private void init(Context context){
		this.context = context;
		// Inflated with no parent, so mView is not a child of this LinearLayout and hosts must
		// take it from fetchView; headerView, footerView and the WebView are all looked up inside
		// it.
		mView = View.inflate(context,R.layout.new_lookhouse_collect_item_list, null);
		mListView = (NewLeJuListView) mView.findViewById(R.id.customer_list);
		mListView.setItemsCanFocus(false);
		headerView = mView.findViewById(R.id.headerView);
		footerView = mView.findViewById(R.id.footerView);
		mapView = (WebView) headerView.findViewById(R.id.lookhouse_mapview);
		mNewLookHouseItemAdapter = new NewLookHouseItemAdapter(context);
		mListView.setAdapter(mNewLookHouseItemAdapter);
	}
	
	/**
	 * 绘制地图
	 * @param childInfolist
	 */
	void initMapView(List<NewLookHouseChildItemInfo> childInfolist){
		// Width is the screen width divided by the density, e.g. 1080 and 3.0 give 360; height is
		// the fixed 95, and both go with the child list to NewLookHouseMapUitls, which draws into
		// the shared WebView.
		int width = (int) (AppContext.screenWidth/AppContext.density);
		int height = 95;
		NewLookHouseMapUitls.getMapImageView(width, height, childInfolist, mapView);
	}
	
	/**
	 * 路线监听
	 * @param entry
	 */
	private void initSeeRouteListener(final NewLookHouseParentItemInfo entry){
		List<NewLookHouseChildItemInfo> mList = entry.getListOfNewLookHouseChildInfoList();
		if(mList.isEmpty()){
			return;
		}
	}
	
	/**
	 * 添加拨打电话监听
	 * @param entry
	 */
	private void initCallListener(final NewLookHouseParentItemInfo entry){
		Button btnCall =  (Button) footerView.findViewById(R.id.btn_call);
		btnCall.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty covers both null and "", and either case dials the fixed
				// literal instead; this reads getPhone, while the footer text reads
				// getPhone_number.
				String tel = entry.getPhone();
				if(TextUtils.isEmpty(tel)){
					tel = "400-000-0000";
				}
				AlertDialogPhone callDialog = new AlertDialogPhone(context, tel);
				callDialog.setMessage(tel);
				callDialog.show();
			}
		});
	}

	@Override
	public View fetchView() {
		return mView;
	}

	@Override
	public void setData(Entry entry) {
		// Any other Entry type is ignored, leaving the previous content in place.
		if(entry instanceof NewLookHouseParentItemInfo){
			//添加Items
			mNewLookHouseItemAdapter.clear();
			if(!((NewLookHouseParentItemInfo) entry).getListOfNewLookHouseChildInfoList().isEmpty()){
				// When the child list is empty, the adapter stays empty and the map is blanked.
				mNewLookHouseItemAdapter.add(((NewLookHouseParentItemInfo) entry).getListOfNewLookHouseChildInfoList());
				initMapView(((NewLookHouseParentItemInfo) entry).getListOfNewLookHouseChildInfoList());
			}else{
				// Loading about:blank clears a map left by an earlier entry, since the same
				// WebView is reused.
				mapView.loadUrl("about:blank");
			}
			//更新头部
			refreshHeaderView((NewLookHouseParentItemInfo) entry);
			//给item添加监听事件
			initOnItemClickListener((NewLookHouseParentItemInfo) entry);
			// When the number is empty the footer TextView is not touched and keeps its previous
			// text; otherwise the formatted resource string goes through toDBC first.
			if(!TextUtils.isEmpty(((NewLookHouseParentItemInfo) entry).getPhone_number())){
				((TextView) footerView.findViewById(R.id.tv_phone_no)).setText(
						toDBC(context.getString(R.string.str_sign_tel_no,
								((NewLookHouseParentItemInfo) entry).getPhone_number())));
			}
			//给地图添加监听事件
			initOnLookHouseMapViewListener(entry);
			//给item添加监听事件
			initOnItemClickListener(entry);
			//添加拨打电话监听
			initCallListener((NewLookHouseParentItemInfo) entry);
		}
	}
	
	/**
	 * Maps the ideographic space (12288) to an ASCII space, and shifts each full-width form from
	 * 65281 to 65374 down by 65248 into ASCII 33 to 126; for example 65313, full-width A, becomes
	 * 65. All other characters pass through unchanged.
	 */
	private String toDBC(String input) {//全角转半角
        char[] c = input.toCharArray();
        for (int i = 0; i< c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i]> 65280&& c[i]< 65375)
               c[i] = (char) (c[i] - 65248);
            }
            return new String(c);
     }
	
	private void initOnItemClickListener(final Entry entry){
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes straight into the child list, the same list setData put into
				// the adapter, so row n opens child n.
				if(!((NewLookHouseParentItemInfo) entry).getListOfNewLookHouseChildInfoList().isEmpty()){
					NewLookHouseChildItemInfo childInfo = ((NewLookHouseParentItemInfo) entry).getListOfNewLookHouseChildInfoList().get(position);
					//跳转到户型详情界面
					skipHouseDetailActivity(childInfo);
				}
			}
		});
	}
	
	private void skipHouseDetailActivity(NewLookHouseChildItemInfo mNewLookHouseBean){
		Intent intent = new Intent();
		intent.setClass(context, NewHouseBuildingInfoActivity.class);
		// hid is passed as a String, and the CityBean carries only the city code, set as its
		// city_en.
		intent.putExtra("hid", String.valueOf(mNewLookHouseBean.getHid()));
		intent.putExtra("city", mNewLookHouseBean.getCity_code());
		CityBean mCityBean = new CityBean();
		mCityBean.setCity_en(mNewLookHouseBean.getCity_code());
		intent.putExtra("citybean", mCityBean);
		context.startActivity(intent);
	}
	
	/**
	 * 给地图添加监听事件
	 * @param entry
	 */
	private void initOnLookHouseMapViewListener(final Entry entry){
		// This local view (lookhouse_view) is the clickable header area; it shadows, and is a
		// different view from, the mapView WebView field.
		View mapView = headerView.findViewById(R.id.lookhouse_view);
		mapView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到地图页面
				skip2Map((NewLookHouseParentItemInfo) entry);
			}
		});
	}
	
	private void skip2Map(NewLookHouseParentItemInfo info){
		Intent intent = new Intent();
		intent.setClass(context, NewLookHouseMapActivity.class);
		intent.putExtra("NewLookHouseParentItemInfo", info);
		context.startActivity(intent);
	}
	
	/**
	 * Fills the header texts and attaches the subtitle listener for the current entry; each call
	 * overwrites the listener installed for the previous entry.
	 */
	private void refreshHeaderView(NewLookHouseParentItemInfo entry){
		//更新数据
		setHeaderSubTitleView(entry);
		//给小标题添加监听事件
		initOnSubTitleListener(entry);
		//更新数据
		setHeaderSignUpView(entry);
		//更新数据
		setHeaderTitle(entry);
		//更新数据
		setHeaderTextDate(entry);
		//添加路线到监听事件
		initSeeRouteListener(entry);
	}
	
	private void initOnSubTitleListener(final NewLookHouseParentItemInfo entry){
		TextView tvSubtitle = (TextView) headerView.findViewById(R.id.tv_subtitle);
		tvSubtitle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//显示看房团详情对话框
				View view = View.inflate(context, R.layout.new_lookhouse_detail_dialog, null);
				showLookHouseDetailDialog(view,entry);
			}
		});
	}
	
	private void showLookHouseDetailDialog(View view,NewLookHouseParentItemInfo entry){
		// The dialog is built from the newly inflated view and the given entry whenever it is not
		// already showing.
		if(nDialog == null || !nDialog.isShowing()){
			((Button) view.findViewById(R.id.yh_description_btn)).setVisibility(View.GONE);
			((Button) view.findViewById(R.id.yh_description_cancel)).setLayoutParams(
					new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.btn_call_width),
							LinearLayout.LayoutParams.WRAP_CONTENT));
			// Each opening wraps a view the caller has just inflated, so no text or listener
			// carries over from an earlier dialog; nDialog keeps the latest one so the cancel and
			// sign-up paths can dismiss it.
			nDialog = new NewLeJuDialog(context, view , R.style.NewLuJuDialog);
			//初始化取消对话框的监听
			initDismissDialogListener((Button) view.findViewById(R.id.yh_description_cancel));
			//初始化内容
			initTVContent(view,entry.getContent());
			//初始化我要报名监听事件
			initImmediatelySignUp((Button) view.findViewById(R.id.yh_description_btn),entry);
			nDialog.show();
		}
	}
	
	private void initImmediatelySignUp(View view,final NewLookHouseParentItemInfo entry){
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断id是否存在
				judgeIfExistsId(entry);
			}
		});
	}
	
	/**
	 * 判断id是否存在
	 */
	private void judgeIfExistsId(final NewLookHouseParentItemInfo entry){
		
		// utils is built on the first sign-up request and reused afterwards; findLineById does the
		// lookup, and its listener's onRefreshView closes any showing dialog before starting the
		// sign-up activity.
		if(utils == null){
			utils = new LJFindDataByIDUtils(context, new OnFindFinishRefreshListener() {
				
				@Override
				public void onRefreshView() {
					if(nDialog != null && nDialog.isShowing()){
						nDialog.dismiss();
					}
					//跳转到立即报名界面
					skip2ImmediatelySignUpActivity(entry);
				}
			});
		}
		utils.findLineById(entry);
	}
	
	private void skip2ImmediatelySignUpActivity(final NewLookHouseParentItemInfo entry){
		Intent intent = new Intent();
		intent.setClass(context, ImmediatelySignUpActivity.class);
		intent.putExtra("NewLookHouseParentItemInfo", entry);
		context.startActivity(intent);
	}
	
	/**
	 * ScrollingMovementMethod lets long content scroll inside the TextView.
	 */
	private void initTVContent(View view,String content){
		((TextView) view.findViewById(R.id.yh_description_tv)).setText(content);
		((TextView) view.findViewById(R.id.yh_description_tv))
		.setMovementMethod(ScrollingMovementMethod.getInstance());
		
	}
	
	private void initDismissDialogListener(View view){
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(nDialog != null && nDialog.isShowing()){
					nDialog.dismiss();
				}
			}
		});
	}

	private void setHeaderTitle(NewLookHouseParentItemInfo entry) {
		TextView tvName = (TextView) headerView.findViewById(R.id.tv_name);
		tvName.setText(entry.getTitle());
	}

	private void setHeaderSubTitleView(NewLookHouseParentItemInfo entry) {
		TextView tvName = (TextView) headerView.findViewById(R.id.tv_subtitle);
		tvName.setText(entry.getContent());
	}
	
	private void setHeaderSignUpView(NewLookHouseParentItemInfo entry) {
		TextView tvName = (TextView) headerView.findViewById(R.id.tv_signup);
		// The apply count is turned into text here and passed on as str.
		tvName.setText(createSpannbleString(String.valueOf(entry.getApply_count())));
	}
	
	private SpannableStringBuilder createSpannbleString(String str){
		SpannableStringBuilder span = new SpannableStringBuilder(context.getString(R.string.str_alerady_signup,str));
		// The count is formatted into the resource string, and its first str.length()+1 characters
		// are colored orange: for a count of 12, characters 0 to 2. setSpan throws if the
		// formatted string is shorter than that.
		span.setSpan(new ForegroundColorSpan(
				 context.getResources().getColor(R.color.orange)), 0, str.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
	
	private void setHeaderTextDate(NewLookHouseParentItemInfo entry) {
		TextView tvName = (TextView) headerView.findViewById(R.id.tv_date);
		tvName.setText(entry.getLine_time());
	}
}

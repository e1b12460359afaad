/*
 * Builds one viewing-route card. The header holds the date, title, sign-up count, subtitle and a
 * WebView map; the middle is a list of houses; the footer has call and sign-up buttons. setData
 * binds a NewLookHouseParentItemInfo: it refills the house adapter, draws or blanks the map, fills
 * the header, and reattaches every click listener to the new entry, since one card can be rebound
 * to other routes. Taps open the house detail, map, sign-up or phone dialog, and a call also
 * reports an event through DataCollectionUtil.
 */
package com.ralsanex.microestate.widget;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.NewLookHouseItemAdapter;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.custominterface.GenericItemViewListener;
import com.ralsanex.microestate.dialog.AlertDialogPhone;
import com.ralsanex.microestate.info.Entry;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseChildItemInfo;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseParentItemInfo;
import com.ralsanex.microestate.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.microestate.newlookhouse.ImmediatelySignUpActivity;
import com.ralsanex.microestate.newlookhouse.NewLookHouseMapActivity;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新楼盘新的路线的item的View
 *
 */
public class NewLookHouseItemView extends LinearLayout implements GenericItemViewListener {
	private Context context;
	private View mView;
	private NewLeJuListView mListView;
	private View headerView;
	private View footerView;
	private NewLookHouseItemAdapter mNewLookHouseItemAdapter;
	private NewLeJuDialog nDialog = null;
	private WebView mapView = null ;
	public NewLookHouseItemView(Context context,AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public NewLookHouseItemView(Context context){
		  this(context,null);
	}
	
	private void init(Context context){
		this.context = context ;
		mView = View.inflate(context, R.layout.new_lookhouse_item_list, null);
		mListView = ((NewLeJuListView) mView.findViewById(R.id.customer_list));
		headerView = mView.findViewById(R.id.headerView);
		footerView = mView.findViewById(R.id.footerView);
		mapView = (WebView) headerView.findViewById(R.id.lookhouse_mapview);
		mNewLookHouseItemAdapter = new NewLookHouseItemAdapter(context);
		mListView.setAdapter(mNewLookHouseItemAdapter);
	}
	
	/**
	 * The width is the screen width divided by density, for example 1080 / 3.0 = 360, and the
	 * height is fixed at 95. Both go with the houses and the WebView to
	 * NewLookHouseMapUitls.getMapImageView.
	 */
	void  initMapView(List<NewLookHouseChildItemInfo> childItemInfolist){
		int width = (int)(AppContext.screenWidth / AppContext.density);
		int height = 95;
		NewLookHouseMapUitls.getMapImageView(width, height, childItemInfolist, mapView);
	}
	
	private void initSeeRouteListener(final NewLookHouseParentItemInfo entry){
		List<NewLookHouseChildItemInfo> mList = entry.getListOfNewLookHouseChildInfoList();
		if( mList.isEmpty() )	{
			return  ;
		}
	}
	
	private void initImmediatelySignUp(View view ,final NewLookHouseParentItemInfo entry){
		
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				skip2ImmediatelySignUpActivity(entry);
			}
		});
	}
	
	/**
	 * The passed entry itself is changed: its from_where is set before it goes into the intent, so
	 * the object bound to this card keeps that value.
	 */
	private void skip2ImmediatelySignUpActivity(NewLookHouseParentItemInfo entry){
		Intent intent = new Intent();
		intent.setClass(context, ImmediatelySignUpActivity.class);
		entry.setFrom_where("NewLookHouseActivity");
		intent.putExtra("NewLookHouseParentItemInfo", entry);
		context.startActivity(intent);
	}
	
	private void initCallListener(final NewLookHouseParentItemInfo info ){
		Button callbtn = (Button) footerView.findViewById(R.id.btn_call);
		callbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty phone falls back to a fixed number. The dialog is shown and the
				// call event is sent on every tap.
				String phone = info.getPhone();
				if(TextUtils.isEmpty(phone)){
					phone = "400-000-0000";
				}
				AlertDialogPhone callDialog = new AlertDialogPhone(context, phone);
				callDialog.setMessage(phone);
				callDialog.show();
				sendData2Umeng(info);
			}
		});
	}
	
	/**
	 * The city_name key takes getCity_cn and the city key takes getCity_name, with the route title
	 * as kft_line.
	 */
	private void sendData2Umeng(NewLookHouseParentItemInfo info){
		Map<String,String> map = new HashMap<String,String>();
		map.put("table", "kft_call");
		map.put("city_name", info.getCity_cn());
		map.put("city", info.getCity_name());
		map.put("kft_line", info.getTitle());
		DataCollectionUtil.sendLejuData(context, map);
	}
	@Override
	public View fetchView() {
		return mView;
	}

	@Override
	public void setData(final Entry entry) {
		// Null and other entry types are ignored, so the previous binding stays.
		if( entry instanceof NewLookHouseParentItemInfo){
			initCallListener((NewLookHouseParentItemInfo)entry);
			// With no houses, the adapter is emptied and the map is blanked.
			mNewLookHouseItemAdapter.clear();
			if(!((NewLookHouseParentItemInfo)entry).getListOfNewLookHouseChildInfoList().isEmpty()){
				mNewLookHouseItemAdapter.add(((NewLookHouseParentItemInfo)entry).getListOfNewLookHouseChildInfoList());
				initMapView(((NewLookHouseParentItemInfo)entry).getListOfNewLookHouseChildInfoList());
			}else{
				mapView.loadUrl("about:blank");
			}
			refreshHeaderView((NewLookHouseParentItemInfo)entry);
			refreshFooterView((NewLookHouseParentItemInfo)entry);
			initOnLookHouseMapViewListener(entry);
			initOnItemClickListener(entry);
		}
		
	}
	  
	  /**
	   * The tap position indexes the entry's house list directly. An empty list does nothing.
	   */
	  private void initOnItemClickListener(final Entry entry){
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if( !((NewLookHouseParentItemInfo)entry).getListOfNewLookHouseChildInfoList().isEmpty()){
						NewLookHouseChildItemInfo childInfo = ((NewLookHouseParentItemInfo)entry).getListOfNewLookHouseChildInfoList().get(position);
						skipHouseDetailActivity(childInfo);
					}
				}
			});
		}
	  
	  /**
	   * The city code goes out twice: as the "city" extra and inside a CityBean that has only
	   * city_en set.
	   */
	  private void skipHouseDetailActivity(NewLookHouseChildItemInfo mNewLookHouseBean){
		    Intent intent = new Intent();
		    intent.setClass(context, NewHouseBuildingInfoActivity.class);
		    intent.putExtra("hid", String.valueOf(mNewLookHouseBean.getHid()));
		    intent.putExtra("city", mNewLookHouseBean.getCity_code());
		    CityBean  mCityBean = new CityBean();
		    mCityBean.setCity_en(mNewLookHouseBean.getCity_code());
		    intent.putExtra("citybean", mCityBean);
		    context.startActivity(intent);
	  }
	  
	  private void initOnLookHouseMapViewListener(final Entry entry){
			  headerView.findViewById(R.id.lookhouse_view).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						skip2Map((NewLookHouseParentItemInfo)entry);
					}
				});
	  }
	  
	  private void skip2Map(NewLookHouseParentItemInfo info){
		  Intent intent = new Intent();
		  intent.setClass(context, NewLookHouseMapActivity.class);
		  // The from_where flag is true here, which separates this launch from the one in the
		  // collect view that sends no flag.
		  intent.putExtra("from_where", true);
		  intent.putExtra("NewLookHouseParentItemInfo", info);
		  context.startActivity(intent);
	  }
	  
	  private void refreshFooterView(NewLookHouseParentItemInfo entry){
		  Button immediately_signUpBtn = (Button) footerView.findViewById(R.id.btn_signup_now);
		  initImmediatelySignUp(immediately_signUpBtn,entry);
	  }
	  
	  /**
	   * Every header field is rewritten on each bind, so a recycled card shows none of the
	   * previous route's text.
	   */
	  private void refreshHeaderView(NewLookHouseParentItemInfo entry ){
		  setHeaderTextDate(entry);
		  setHeaderTitle(entry);
		  setHeaderSignUpView(entry);
		  setHeaderSubTitleView(entry);
		  initOnSubTitleListener(entry);
		  initSeeRouteListener(entry);
	  }
	  
	  private void initOnSubTitleListener(final NewLookHouseParentItemInfo entry){
		  TextView tvSubTitle = (TextView) headerView.findViewById(R.id.tv_subtitle);
		  tvSubTitle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh layout is inflated on every tap and used when a new dialog is built.
				showLookHouseDetailDialog(View.inflate(context, R.layout.new_lookhouse_detail_dialog ,null), entry);
			}
		  });
	  }
	  
	  private void showLookHouseDetailDialog(View view , NewLookHouseParentItemInfo entry ){
		  // The dialog, its text and its sign-up target are set each time a dialog is built. A tap
		  // while it is showing keeps the current one.
		  if( nDialog == null || !nDialog.isShowing() ){
			  nDialog = new NewLeJuDialog(context, view, R.style.NewLuJuDialog);
			  initDismissDialogListener((Button) view.findViewById(R.id.yh_description_cancel));
			  initTVContent(view, entry.getContent());
			  initImmediatelySignUp((Button) view.findViewById(R.id.yh_description_btn),entry);
			  
			  nDialog.show();
		  }
	  }
	  
	  private void initTVContent(View view , String content){
		  ((TextView)view.findViewById(R.id.yh_description_tv)).setText(content);
		  ((TextView)view.findViewById(R.id.yh_description_tv)).setMovementMethod(ScrollingMovementMethod.getInstance());
	  }
	  
	  /**
	   * Dismisses only a dialog that is currently showing, so extra taps do nothing.
	   */
	  private void initDismissDialogListener(View view ){
		    view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if( nDialog != null && nDialog.isShowing() ){
						nDialog.dismiss();
					} 
				}
			});
	  }
	  
	  private void  setHeaderTitle(NewLookHouseParentItemInfo entry){
		  ((TextView)headerView.findViewById(R.id.tv_name)).setText(entry.getTitle());
	  }
	  
	  private void setHeaderSubTitleView(NewLookHouseParentItemInfo entry){
		   // The subtitle shows the same content text that the detail dialog opens with when the
		   // subtitle is tapped.
		   String subTitle = entry.getContent();
		  ((TextView)headerView.findViewById(R.id.tv_subtitle)).setText(subTitle);
	  }
	  
	  private void setHeaderSignUpView(NewLookHouseParentItemInfo entry){
		   ((TextView)headerView.findViewById(R.id.tv_signup)).setText( createSpannbleString(String.valueOf(entry.getApply_count()))); 
	  }
	  
	  
	  /**
	   * The orange span always starts at 0 and ends at count.length()+1. For a count of "12" it
	   * covers characters 0 to 2, so it only highlights the count when the formatted string begins
	   * with it.
	   */
	  private SpannableStringBuilder createSpannbleString(String count){
		  SpannableStringBuilder sBuilder = new SpannableStringBuilder(context.getString(R.string.str_alerady_signup,count));
		  sBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), 0, count.length()+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		  return sBuilder ;
	  }
	  private void setHeaderTextDate(NewLookHouseParentItemInfo entry){
		  ((TextView)headerView.findViewById(R.id.tv_date)).setText(entry.getLine_time());
	  }
}

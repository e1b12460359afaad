/*
 * Shows a viewing route's houses on a map, with buttons to call or sign up for the route. onCreate
 * inflates the layout and runs getData before initView. getData reads the parent item from the
 * intent and converts its child list into map item beans. initView then fills the title, date and
 * sign-up count, and hands those beans with the parent item to a map fragment placed in
 * linear_fragment. A boolean extra decides whether the sign-up button is wired or its area is
 * hidden with the call button centred. Sign-up opens ImmediatelySignUpActivity only after
 * LJFindDataByIDUtils reports back through its refresh callback.
 */
package com.ralsanex.microestate.newlookhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.custominterface.OnFindFinishRefreshListener;
import com.ralsanex.microestate.dialog.AlertDialogPhone;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.info.NewLookHouseMapBean;
import com.ralsanex.microestate.info.NewLookHouseMapItemBean;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.LJFindDataByIDUtils;
import com.ralsanex.microestate.widget.NewLookHouseMapFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新看房 地图形式展示
 * 
 */
public class NewLookHouseMapActivity extends TitleActivity implements
		View.OnClickListener {

	/**
	 * 地图形式数据封装javabean
	 */
	private NewLookHouseMapBean mNewLookHouseMapBean = null;
	/**
	 * 本地javabean
	 */
	private NewLookHouseInfo.NewLookHouseParentItemInfo mInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View parent_view = View.inflate(this,
				R.layout.new_lookhouse_map_parent_view, null);
		//获取从上个页面传过来的数据
		getData(parent_view);
		// initView reads both mInfo and mNewLookHouseMapBean, so it must follow getData; the
		// filled view is then attached through addView.
		initView(parent_view);
		addView(parent_view);
	}

	private void getData(View view) {
		// A missing extra counts as false, which hides the sign-up area.
		boolean isFromWhere = getIntent().getBooleanExtra("from_where", false);
		if (isFromWhere){
			initSignUpView(view);
		}else{
			inVisibleignUpView(view);
		}
		// The extra must be present, because wrapperData is given mInfo's child list directly.
		mInfo = (NewLookHouseInfo.NewLookHouseParentItemInfo) getIntent().getSerializableExtra(
				"NewLookHouseParentItemInfo");
		mNewLookHouseMapBean = wrapperData(mInfo
				.getListOfNewLookHouseChildInfoList());
	}
	
	
	/**
	 * 初始化报名按钮的点击事件
	 * @param view
	 */
	private void initSignUpView(View view){
		view.findViewById(R.id.btn_signup_now).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				judgeIfSkip();
			}
		});
	}
	
	/**
	 * Does nothing while mInfo is null. The sign-up screen is opened from the listener's
	 * onRefreshView, not right after findLineById returns.
	 */
	private void judgeIfSkip() {
		if (null != mInfo) {
			//初始化工具类
			if (utils == null) {
				utils = new LJFindDataByIDUtils(NewLookHouseMapActivity.this,
						new OnFindFinishRefreshListener() {

							@Override
							public void onRefreshView() {
								skip2SignUp();
							}
						});
			}
			//检测更新数据
			utils.findLineById(mInfo);
		}
	}
	/**
	 * Created on the first sign-up tap and reused on later taps, so the same refresh listener
	 * stays attached.
	 */
	private LJFindDataByIDUtils utils = null;
	
	private void skip2SignUp() {
		Intent intent = new Intent();
		intent.setClass(NewLookHouseMapActivity.this,
				ImmediatelySignUpActivity.class);
		// The sign-up screen receives mInfo tagged with this activity's name, unlike the right
		// title button path in onClick.
		mInfo.setFrom_where("NewLookHouseMapActivity");
		intent.putExtra("NewLookHouseParentItemInfo", mInfo);
		startActivity(intent);
	}
	
	
	/**
	 * 隐藏报名区域，只显示居中的电话按钮
	 * @param view
	 */
	private void inVisibleignUpView(View view){
		((RelativeLayout)view.findViewById(R.id.relative_sign)).setVisibility(View.GONE);
		// The new params replace the call button's earlier layout rules: width comes from
		// btn_call_width, height wraps its content, and the button is centred in its parent.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.btn_call_width),RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		((TextView)view.findViewById(R.id.btn_call)).setLayoutParams(layoutParams);
	}

	/**
	 * 数据封装 NewLookHouseChildItemInfo=》》NewLookHouseMapItemBean
	 * 
	 * @return NewLookHouseMapBean
	 */
	private NewLookHouseMapBean wrapperData(
			List<NewLookHouseInfo.NewLookHouseChildItemInfo> mList) {
		// The local bean shadows the field; getData assigns the return value to the field. Each
		// child copies eight values into one map item, in list order, so an empty list gives an
		// empty bean.
		NewLookHouseMapBean mNewLookHouseMapBean = new NewLookHouseMapBean();
		for (int i = 0, length = mList.size(); i < length; i++) {
			NewLookHouseInfo.NewLookHouseChildItemInfo childInfo = mList.get(i);
			NewLookHouseMapItemBean mNewLookHouseMapItemBean = new NewLookHouseMapItemBean();
			mNewLookHouseMapItemBean.setHouse_id(childInfo.getHid());
			mNewLookHouseMapItemBean.setHouse_name(childInfo.getName());
			mNewLookHouseMapItemBean.setHouse_price(childInfo.getPrice());
			mNewLookHouseMapItemBean.setImg_url(childInfo.getPic_s320());
			mNewLookHouseMapItemBean.setPrivilege_info(childInfo.getBuy());
			mNewLookHouseMapItemBean.setCity_code(childInfo.getCity_code());
			mNewLookHouseMapItemBean.setX(childInfo.getX());
			mNewLookHouseMapItemBean.setY(childInfo.getY());
			mNewLookHouseMapBean.getListOfNewLookHouseMapItemBean().add(
					mNewLookHouseMapItemBean);
		}
		return mNewLookHouseMapBean;
	}

	private void initView(View view) {
		if (null != mInfo) {
			// 标题过长时截断并加省略号
			if (mInfo.getTitle().length() > 10) {
				titleView.setText(mInfo.getTitle().substring(0, 9)
						+ getString(R.string.str_ellipsis));
			} else {
				titleView.setText(mInfo.getTitle());
			}
			((TextView) view.findViewById(R.id.date_info)).setText(mInfo
					.getLine_time());
			((TextView) view.findViewById(R.id.signup_num)).setText(String
					.valueOf(mInfo.getApply_count()));
			/*
			 * 监听拨打电话点击事件
			 */
			((TextView) view.findViewById(R.id.btn_call))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// An empty or null phone falls back to a fixed hotline number, and the
							// dialog shows whichever number is used.
							String phoneCode = mInfo.getPhone();
							if (TextUtils.isEmpty(phoneCode)) {
								phoneCode = "400-000-0000";
							}
							AlertDialogPhone callDialog = new AlertDialogPhone(
									NewLookHouseMapActivity.this, phoneCode);
							callDialog.setMessage(phoneCode);
							callDialog.show();
							// A statistics record is sent on every tap, after the dialog is shown.
							sendData2Umeng(mInfo);
						}
					});
		}
		hideButton(btnRight2);
		hideButton(btnRight1);
		btnLeft.setOnClickListener(this);
		//添加地图fragment
		NewLookHouseMapFragment mNewLookHouseMapFragment = new NewLookHouseMapFragment();
		// The fragment gets its item list and the parent item before it is added to the
		// transaction.
		mNewLookHouseMapFragment.setData(mNewLookHouseMapBean
				.getListOfNewLookHouseMapItemBean(), mInfo);
		fragmentTransaction.add(R.id.linear_fragment,
				mNewLookHouseMapFragment);
		fragmentTransaction.show(mNewLookHouseMapFragment);
		fragmentTransaction.commit();
	}

	/** 发送统计数据
	 * */
	private void sendData2Umeng(NewLookHouseInfo.NewLookHouseParentItemInfo info) {

		// Record keys: table is kft_call, city takes getCity_name, city_name takes getCity_cn, and
		// kft_line takes the route title.
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "kft_call");
		map.put("city", info.getCity_name());
		map.put("city_name", info.getCity_cn());
		map.put("kft_line", info.getTitle());

		DataCollectionUtil.sendLejuData(this, map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_right1:
			// This path passes mInfo without setting from_where.
			Intent intent = new Intent();
			intent.setClass(NewLookHouseMapActivity.this,
					ImmediatelySignUpActivity.class);
			intent.putExtra("NewLookHouseParentItemInfo", mInfo);
			startActivity(intent);
			break;
		case R.id.title_btn_left:
			finish();
			break;
		default:
			break;
		}
	}
}

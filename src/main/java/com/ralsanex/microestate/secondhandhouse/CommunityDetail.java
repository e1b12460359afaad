/*
 * Shows the details of one residential community. On create it checks the network, shows a loading
 * dialog and builds a CommunityDetailHandler with a callback. It then takes the community either
 * from the intent's data URI (the "id" and "city" query parameters) or from a serialized
 * "community" extra, and requests its data. When the callback gets a non-null bean, it inflates
 * the layout and binds the prices, address, badges, agents, map and houses; the loading dialog is
 * closed in either case. Binding also fills the shared Community object, which onClick passes to
 * other screens. Every registered click goes through one onClick that switches on the view id.
 */
package com.ralsanex.microestate.secondhandhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.dialog.PhoneDialog;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.renthouse.RentHouseLookRoutAct;
import com.ralsanex.microestate.secondhandhouse.bean.Agent;
import com.ralsanex.microestate.secondhandhouse.bean.Community;
import com.ralsanex.microestate.secondhandhouse.bean.CommunityDetailBean;
import com.ralsanex.microestate.secondhandhouse.bean.GoldAgent;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;
import com.ralsanex.microestate.secondhandhouse.request.CommunityDetailHandler;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommunityDetail extends TitleActivity implements View.OnClickListener {
	WebView mapView = null; 
	TextView titleView=null,addresstView=null,priceView=null,housenumView=null;
	ImageView isSchoolView=null,isSubWayView=null,zoushituView=null;
	View bottomView=null;
	/**
	 * Created or read in initDate, then given price, title, address and coordinates in
	 * bindingDate; onClick reads it when it starts other screens or logs calls.
	 */
	Community community=null;
	String address=null;
	/**
	 * Set in bindingDate and joined with a comma for the phone dialog opened by the btn_phone
	 * button.
	 */
	String unit_extnumber1=null,unit_extnumber2=null;
	LinearLayout layouthouse;
	/**
	 * Dynamically added house rows get this id (0) so that onClick reaches the ID_HOUSE case; the
	 * default case also skips id 0.
	 */
	private final int ID_HOUSE=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("小区详情");
		hideButton(btnRight2);
		btnRight1.setVisibility(View.GONE);	
		btnLeft.setOnClickListener(this);
		// Without a network only a toast is shown: no request is made and initView never runs, so
		// the content layout is never added.
		if(!(Utils.ConnectNetwork.checkNetwork(getApplicationContext()))){
			showToast("没有可用的连接，请检查网络！");
		}else{
			showLoadDialog();
			setBackgroudResouce(R.drawable.bg); 
			// The handler must exist before initDate, because pullDate calls handler.requestData
			// straight away.
			handler = new CommunityDetailHandler(getApplicationContext(), mCallBack);
			initDate();		
		}	
	}	
	/**
	 * Called only from the callback on a non-null response, so the view fields stay null until
	 * then; bindingDate depends on this having run first.
	 */
	void initView(){	
			addView(getLayoutInflater().inflate(R.layout.secondhouse_community_details, null));
			btnRight1.setOnClickListener(this);
			titleView = (TextView) findViewById(R.id.secondhouse_community_details_title);
			addresstView = (TextView) findViewById(R.id.secondhouse_community_details_address);
			priceView = (TextView) findViewById(R.id.secondhouse_community_details_price);
			isSchoolView = (ImageView) findViewById(R.id.secondhouse_community_details_isschool);
			isSubWayView = (ImageView) findViewById(R.id.secondhouse_community_details_issubway);
			
			housenumView = (TextView) findViewById(R.id.secondhouse_community_details_housenum);
	
			//经纪人电话
			findViewById(R.id.btn_phone).setOnClickListener(this);
			//全部房源
			findViewById(R.id.secondhouse_community_housenumbutton).setOnClickListener(this);
			findViewById(R.id.secondhouse_community_housenumtitle).setOnClickListener(this);
	
			mapView = (WebView) findViewById(R.id.secondhouse_community_mapview);
	}
	void initMapView(double x,double y){
		// Converts the screen width from pixels to density-independent units, and the height is
		// two thirds of that width with integer division. For example, 1080 px at density 3 gives
		// a width of 360 and a height of 240; a width of 361 also gives 240.
		int width = (int)(AppContext.screenWidth/AppContext.density);
		int height = ((int)width/3)*2;
		Utils.MapUitls.getMapImageView(width,height, x, y, mapView);
	}
	/***
	 * 参数处理
	 */
	void initDate(){
		Intent intent = getIntent();
		if(intent!=null){
			Uri uri = intent.getData();
			if(uri!=null){
				community = new Community();
				// The id comes from Integer.parseInt, so a missing or non-numeric "id" parameter
				// throws NumberFormatException.
				community.id = Integer.parseInt(uri.getQueryParameter("id"));
				community.city_en = uri.getQueryParameter("city");
				pullDate();
			}else {
				// If the intent has neither a data URI nor a "community" extra, no request is
				// made.
				community = (Community) intent.getSerializableExtra("community");
				if(community!=null){
					pullDate();
				}
			}
		}
	}
	
	//拉取数据
	private void pullDate(){	
		handler.requestData(community);
	}
	//绑定数据到界面上
	private void bindingDate(CommunityDetailBean data) {	
		titleView.setText(data.title);
		unit_extnumber1 = data.unit_extnumber1;
		unit_extnumber2 = data.unit_extnumber2;
		// The label prefix "市场均价：" is five characters long, so colouring from index 5 to the end
		// tints only the value, in semi-transparent red (ARGB 0xaf alpha).
		String price = "市场均价："+data.avgPrice;
		// The average price is copied to community even when it is empty.
		community.price = data.avgPrice ;
		community.title = data.title;
		if(!TextUtils.isEmpty(data.avgPrice)){
			priceView.setText(price);
			Utils.StringUitls.setTextIntervalColor(5, price.length(), 0xafff0000, priceView);
		}else{
			priceView.setVisibility(View.GONE);
		}
		
		// With district "A", block "B" and address "C", this gives "[AB]C". The map title below
		// uses the district and address without brackets.
		address="["+data.district+data.block+"]"+ data.address;
		TextView titleView = (TextView) findViewById(R.id.secondhouse_community_mapviewtitle);
		titleView.setText("小区位置："+data.district+data.address);
		community.addres = address;
		addresstView.setText(address);
		if(!TextUtils.isEmpty(data.houseCount)){
			housenumView.setText("二  手  房："+data.houseCount+"套");
		}else{
			housenumView.setVisibility(View.GONE);
		}
		TextView housenumtitleView = (TextView) findViewById(R.id.secondhouse_community_housenumtitle);
		housenumtitleView.setText("小区在售房源(共"+data.houseCount+"套)");

		// The badge row is shown when either flag is 1; each badge is then shown or hidden on its
		// own flag.
		if(data.subwayType==1||data.isschool==1){
			findViewById(R.id.secondhouse_community_details_type_layout).setVisibility(View.VISIBLE);
			if(data.isschool==1){
				isSchoolView.setVisibility(View.VISIBLE);
			}else{
				isSchoolView.setVisibility(View.GONE);
			}
			
			if(data.subwayType==1){
				isSubWayView.setVisibility(View.VISIBLE);
			}else{
				isSubWayView.setVisibility(View.GONE);
			}
		}else{
			findViewById(R.id.secondhouse_community_details_type_layout).setVisibility(View.GONE);
		}
		
		//金牌经纪人
		if(data.goldAgent!=null&&!TextUtils.isEmpty(data.goldAgent.getExt_number1())&&!TextUtils.isEmpty(data.goldAgent.getExt_number2())){
			findViewById(R.id.secondhouse_community_gold_agent_title).setVisibility(View.VISIBLE);
			LinearLayout agentlayLayout = (LinearLayout) findViewById(R.id.secondhouse_community_gold_agentlist);
			View view = getLayoutInflater().inflate(R.layout.second_house_gold_agent, null);
			view.setId(R.layout.second_house_gold_agent);
			GoldAgent goldAgent = data.goldAgent;
			ImageViewAsyncLoadingTask imageTask = new ImageViewAsyncLoadingTask();
			imageTask.execute((ImageView)view.findViewById(R.id.gold_agent_photo),goldAgent.getFacephoto());
			view.setTag(goldAgent);
			view.setOnClickListener(this);
			
			TextView agentNameView = (TextView) view.findViewById(R.id.gold_agent_name);
			TextView phoneNumView = (TextView) view.findViewById(R.id.gold_agent_successphone);
			// Clicks on the phone text reach the gold_agent_successphone case, which reads the
			// GoldAgent from this tag.
			phoneNumView.setOnClickListener(this);
			phoneNumView.setTag(goldAgent);
			
			if(!TextUtils.isEmpty(goldAgent.getAgentcompany())){
				agentNameView.setText("["+goldAgent.getAgentcompany()+"]"+goldAgent.getRealname());
			}else{
				agentNameView.setText(goldAgent.getRealname());
			}
			// The number is shown as ext1-ext2, joined by a hyphen.
			phoneNumView.setText(goldAgent.getExt_number1()+(TextUtils.isEmpty(goldAgent.getExt_number2())?"":"-"+goldAgent.getExt_number2()));
			
			view.setTag(goldAgent);
			// This replaces the id set earlier. gold_agent_photo matches no case in onClick, so
			// clicks on the row go to the default branch.
			view.setId(R.id.gold_agent_photo);
			view.setOnClickListener(this);
			agentlayLayout.addView(view);
		}else{
			findViewById(R.id.secondhouse_community_gold_agentlist).setVisibility(View.GONE);
			findViewById(R.id.secondhouse_community_gold_agent_title).setVisibility(View.GONE);
		}
		
		//认证经纪人
		int agentLength = data.agents.size();
		if(agentLength>0){
			LinearLayout agentlayLayout = (LinearLayout) findViewById(R.id.secondhouse_community_agentlist);
			// The first three agents, by list position, get the level-one to level-three
			// backgrounds; later agents keep the layout's default background.
			int[] bgpic = new int[]{R.drawable.agent_level_one,R.drawable.agent_level_two,R.drawable.agent_level_three};
			for(int i=0;i<agentLength;i++){
				View view = getLayoutInflater().inflate(R.layout.second_house_agent_item, null);
				view.setId(R.layout.second_house_agent_item);
				Agent agent = data.agents.get(i);
				View photolayout = view.findViewById(R.id.agent_photo_layout);
				if(i<3){
					photolayout.setBackgroundResource(bgpic[i]);
				}
				ImageViewAsyncLoadingTask imageTask = new ImageViewAsyncLoadingTask();
				imageTask.execute((ImageView)view.findViewById(R.id.agent_photo),agent.getPic());
				view.setTag(agent);
				view.setOnClickListener(this);
				
				// Clicks on the photo reach the agent_photo_layout case, which opens that agent's
				// house list.
				photolayout.setTag(agent);
				photolayout.setOnClickListener(this);
				
				TextView freeNameView = (TextView) view.findViewById(R.id.agent_name);
				TextView phoneView = (TextView) view.findViewById(R.id.agent_successphone);
				phoneView.setOnClickListener(this);
				phoneView.setTag(agent);
				
				TextView sucessedView = (TextView) view.findViewById(R.id.agent_successnum); 
				if(agent.getCompany()!=null&&!agent.getCompany().equals("")){
					freeNameView.setText("["+agent.getCompany()+"]"+agent.getName());
				}else{
					freeNameView.setText(agent.getName());
				}
				phoneView.setText(agent.getMobile());
				sucessedView.setText(agent.successRecord);
				
				view.setTag(agent);
				// The final row id is R.id.agent_photo, which has no case in onClick, so row
				// clicks go to the default branch and open AgentHousesListActivity for the tagged
				// agent.
				view.setId(R.id.agent_photo);
				view.setOnClickListener(this);
				agentlayLayout.addView(view);
			}
		}else{
			
			findViewById(R.id.secondhouse_community_agentlist_title).setVisibility(View.GONE);
			findViewById(R.id.secondhouse_community_agentlist).setVisibility(View.GONE);
		}
		// The reference-price section is hidden only when both prices are empty; each price line
		// below is shown only if its own value is set.
		if(TextUtils.isEmpty(data.zhiyePrice)&&TextUtils.isEmpty(data.rencPrice)){
			findViewById(R.id.secondhouse_community_details_kercontent).setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(data.zhiyePrice)){
			TextView gujiaView = (TextView) findViewById(R.id.secondhouse_community_details_gujia);
			gujiaView.setText("参考售价："+data.zhiyePrice);
			// "参考售价：" is also five characters, so only the value after it is coloured; the rent
			// line below works the same way.
			Utils.StringUitls.setTextIntervalColor(5, gujiaView.getText().toString().length(), 0xafff0000, gujiaView);
			gujiaView.setVisibility(View.VISIBLE);
		}
		
		if(!TextUtils.isEmpty(data.rencPrice)){
			TextView rentView = (TextView) findViewById(R.id.secondhouse_community_details_rentprice);
			rentView.setText("参考租价："+data.rencPrice);
			Utils.StringUitls.setTextIntervalColor(5, rentView.getText().toString().length(), 0xafff0000, rentView);
			rentView.setVisibility(View.VISIBLE);
		}
		
		
		community.x = data.x;
		community.y = data.y;
		// A zero value for either coordinate counts as no location, so the map and its title are
		// hidden. Otherwise the map image is loaded and the title opens the route screen.
		if(data.x==0||data.y==0){
			findViewById(R.id.secondhouse_community_mapviewtitle).setVisibility(View.GONE);
			findViewById(R.id.secondhouse_community_mapview).setVisibility(View.GONE);
		}else{
			initMapView(data.x, data.y);
			findViewById(R.id.secondhouse_community_mapviewtitle).setOnClickListener(this);
		}
		
		layouthouse = (LinearLayout) this.findViewById(R.id.secondhouse_community_housenumcontenner);
		ArrayList<SecondHouse> houses = data.houses;
		// Each house row gets id ID_HOUSE, its 1-based position under the key title_btn_left (used
		// in the analytics label), and the SecondHouse as its plain tag.
		for(int i=0;i<houses.size();i++){
			View listitemView = getHouseItemView(houses.get(i));
			listitemView.setId(ID_HOUSE);
			listitemView.setTag(R.id.title_btn_left,i+1);
			listitemView.setTag(houses.get(i));
			listitemView.setOnClickListener(this);
			
			layouthouse.addView(listitemView);
		}
	}
	/**
	 * Builds one house row and hides its per-unit price. For example, direction "南" and style "3室"
	 * give "[南]  3室  " followed by the area.
	 */
	private View getHouseItemView(SecondHouse secondHouse){
		View listitemView = getLayoutInflater().inflate(R.layout.second_house_houselistitem, null);				
		ImageView imageView=(ImageView) listitemView.findViewById(R.id.second_list_item_houseimageview);
		imageView.setImageBitmap(null);
		ImageViewAsyncLoadingTask imageTask = new ImageViewAsyncLoadingTask();
		imageTask.execute(imageView,secondHouse.pic,R.drawable.assessment_list_image_default);
		TextView titTextView = (TextView) listitemView.findViewById(R.id.secondhouse_houselist_item_title);		
		titTextView.setText(secondHouse.title);
		
		TextView priceView = (TextView) listitemView.findViewById(R.id.second_houselist_item_price);
		priceView.setVisibility(View.GONE);
		String housestyle= secondHouse.style;
		String direction = secondHouse.direction;
		if(!(direction==null||direction.equals(""))){
			housestyle ="["+direction+"]  "+housestyle;
		}
		TextView houseTypeView = (TextView) listitemView.findViewById(R.id.second_houselist_item_housestyle);		
		houseTypeView.setText(housestyle +"  "+secondHouse.are);
		
		TextView totlePriceView = (TextView) listitemView.findViewById(R.id.second_houselist_item_housestotleprice);
		totlePriceView.setText(secondHouse.totlePrice);	
		listitemView.setTag(secondHouse);
		return listitemView;
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		// Dynamically added rows depend on the ids set in bindingDate. The default case sits in
		// the middle, but Java matches cases by value rather than by position, and the default
		// ends with a break, so it never falls through into the gold-agent case.
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.btn_phone:
			// Both office extension numbers are passed as one comma-separated string.
			PhoneDialog unitCall = new PhoneDialog(this, unit_extnumber1+","+unit_extnumber2);
			unitCall.disDialog();
			unitCall.callPhone();
			unitCall.show();
			break;
		case R.id.secondhouse_community_housenumbutton:
			DataCollectionUtil.sendUMengData(getApplicationContext(), "xiaoqu_detail_total_fangyuan", "查看小区在售全部房源 ");
			intent = new Intent(getApplicationContext(),CommunityHousesActivity.class);
			intent.putExtra("city", community.city_en);
			intent.putExtra("community", community);
			startActivity(intent);
			break;
		case R.id.secondhouse_community_mapviewtitle:
			intent = new Intent(getApplicationContext(),RentHouseLookRoutAct.class);
    		Bundle bundle = new Bundle();
    		bundle.putDouble("x", community.x);
    		bundle.putDouble("y", community.y);
    		bundle.putString("address", address);
    		bundle.putInt("index", 0);
    		intent.putExtras(bundle);
    		intent.putExtra("city", community.city_en);
    		startActivity(intent);
			break;
		case R.id.agent_photo_layout:
			Agent agent = (Agent) v.getTag();
			if(agent!=null){
				intent = new Intent(getApplicationContext(),AgentHousesListActivity.class);
				intent.putExtra("agent", agent);
				startActivity(intent);
			}
			break;
		case R.id.agent_successphone:
			Agent agentPhone =(Agent)v.getTag();
			
			String phone=agentPhone.getMobile();
			String realtor =agentPhone.getName();
			
			// Before the dialog opens, the call is logged as a record whose "table" is esf_call;
			// it holds the agent's mobile and name and the community's id, title and city.
			Map<String,String> map = new HashMap<String,String>();
			map.put("table", "esf_call");
			map.put("call_source_page", "SecondHouseCommunityDetail");
			map.put("esf_call_sjh", phone);
			map.put("realtor", realtor);
			map.put("esf_call_xqid", String.valueOf(community.id));
			map.put("esf_call_xqname", community.title);
			map.put("esf_call_time", Utils.getCurFormatDate());
			map.put("city", community.city_en);
			map.put("city_name", community.city_cn);
			DataCollectionUtil.sendLejuData(getApplicationContext(), map);

			// The dialog dials the agent's extension numbers, joined by a comma, not the mobile
			// number that was logged.
			PhoneDialog pd = new PhoneDialog(this, agentPhone.ext_number1+","+agentPhone.ext_number2);
			pd.setTipText(null);
			pd.disDialog();
			pd.callPhone();
			pd.show();
			break;
		default:
			try {
				// A tag that is not an Agent throws ClassCastException, which is caught and
				// ignored; a view with no tag yields null, and nothing happens.
				agent = (Agent) v.getTag();
				if(agent!=null&&v.getId()!=0){
					intent = new Intent(getApplicationContext(),AgentHousesListActivity.class);
					intent.putExtra("agent", agent);
					startActivity(intent);
				}
			} catch (Exception e) {
				 
			}
			break;
		case R.id.gold_agent_successphone:
			GoldAgent goldAgent =(GoldAgent)v.getTag();
			Map<String,String> communityMap = new HashMap<String,String>();
			communityMap.put("table", "esf_xiaoqu_detail_call");
			communityMap.put("city", community.city_en);
			communityMap.put("city_name", community.city_cn);
			communityMap.put("xiaoqu_id", String.valueOf(community.id));
			communityMap.put("xiaoqu_name", community.title);
			// The logged number uses a hyphen, as on screen, while the dialog below receives the
			// two numbers joined by a comma.
			communityMap.put("call_number", goldAgent.getExt_number1()+(TextUtils.isEmpty(goldAgent.getExt_number2())?"":"-"+goldAgent.getExt_number2()));
			communityMap.put("click_time", Utils.getCurFormatDate());
			DataCollectionUtil.sendLejuData(getApplicationContext(), communityMap);
			PhoneDialog call = new PhoneDialog(this, goldAgent.getExt_number1()+(TextUtils.isEmpty(goldAgent.getExt_number2())?"":","+goldAgent.getExt_number2()));
			call.setTipText("买房/卖房/租房推荐认证经纪人为您服务");
			call.disDialog();
			call.callPhone();
			call.show();
			break;
		case ID_HOUSE:
			SecondHouse houe = (SecondHouse) v.getTag();
			if(houe != null) {
				// The label includes the row's 1-based position, which was stored under the
				// title_btn_left tag key.
				DataCollectionUtil.sendUMengData(getApplicationContext(), "xiaoqu_detail_recommendation", "小区详情_房源推荐  "+v.getTag(R.id.title_btn_left)+"  点击");
				
				intent = new Intent(getApplicationContext(),SecondHouseDetail.class);
				intent.putExtra("secondHouse",houe);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check matters because initView never runs when there is no network or the
		// response is null.
		if(mapView!=null)
		mapView.destroy();
	}
	
	
	// -- Call back	
	CommunityDetailHandler handler = null;
	CommunityDetailHandler.CallBack mCallBack = new CommunityDetailHandler.CallBack() {
		
		@Override
		public void onResponse(CommunityDetailBean data) {
			// A null bean means the request failed: a retry toast is shown and no layout is
			// inflated. closeLoadDialog runs on both paths.
			if(data!=null){
				initView();
				bindingDate(data);
			}else{
				showToast("加载失败 ，请重试！");
			}
			closeLoadDialog();
		}
	};
	
}

/*
 * Search screen for three listing kinds: new homes, second-hand homes and rentals. The radio group
 * picks the kind, and the string field type holds it. On create, the screen builds its views and
 * greys out the second-hand and rental buttons when unsupported. It then reads the "entrance"
 * extra and asks SearchConditionsHandler for the filter conditions; the callback stores the map
 * and refreshes the filter list. Tapping a filter row opens ConditonsSelectView, whose callback
 * writes the chosen indexes back into that row's bean. Typing updates the static keyWord and pulls
 * suggestions into WordsListView. Picking a suggestion opens its detail screen directly, while
 * Enter or the search button sends the filters and the keyword to the list screen and reports them
 * through DataCollection.
 */
package com.ralsanex.microestate.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.KeyWordBean;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.newhouse.NewHouseActivity;
import com.ralsanex.microestate.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.microestate.renthouse.RentHouseListActivity;
import com.ralsanex.microestate.search.adapter.SearchConditonsAdapter;
import com.ralsanex.microestate.search.handler.SearchConditionsHandler;
import com.ralsanex.microestate.secondhandhouse.CommunityDetail;
import com.ralsanex.microestate.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.microestate.secondhandhouse.bean.Community;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.view.ConditonsSelectView;

import java.util.Collection;
import java.util.HashMap;

public class SearchActivity extends TitleActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		WordsListView.OnShowListener, RadioGroup.OnCheckedChangeListener,
		View.OnKeyListener {

	ListView listView = null;
	WordsListView wordsListView = null;
	SearchConditonsAdapter adapter = null;
	SearchConditionsHandler handler = null;
	EditText keyWordsEditText = null;
	/**
	 * Assigned only in the conditions callback. Until the first response it stays null, so search
	 * sends no "map" extra and reSet does nothing.
	 */
	HashMap<String, SearchConditionBean> conditionBeanMap = null;
	// new_house
	// second_hand_house
	// rent_house
	public static String keyWord = null;
	/**
	 * Holds "new_house", "second_hand_house" or "rent_house". Methods compare it with equals, so
	 * it must be non-null once initData has run.
	 */
	String type = null;
	Button btnCancelWordList = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView has to run first, because checkRentEnable and initData use the radio buttons
		// and views it looks up.
		initView();
		checkRentEnable();
		initData();
	}

	RadioGroup mRadioGroup = null;

	private void initView() {
		// The screen's layout goes into the TitleActivity container. The title bar buttons
		// btnLeft, btnRight1 and btnRight2 come from that parent.
		addView(getLayoutInflater().inflate(R.layout.activity_search, null));
		listView = (ListView) findViewById(R.id.listFilter);
		adapter = new SearchConditonsAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		keyWordsEditText = (EditText) this.findViewById(R.id.search_edit);
		keyWordsEditText.setOnKeyListener(this);
		keyWordsEditText.addTextChangedListener(textWatcher);
		// The field starts empty, and so does keyWord.
		keyWord = null;

		wordsListView = (WordsListView) this.findViewById(R.id.search_keyword);
		wordsListView.setItemClickCallBack(itemClickCallBack);
		wordsListView.setOnShowListenner(this);
		btnCancelWordList = (Button) findViewById(R.id.btnCancel);
		mRadioGroup = (RadioGroup) findViewById(R.id.search_radiogroup);
		mRadioGroup.setOnCheckedChangeListener(this);

		// One popup is created here and reused for every filter row; onItemClick loads the tapped
		// row's bean into it before each showing.
		selectView = new ConditonsSelectView(this);
		selectView.setCallBack(selectViewCallBack);
		// 添加信息
		btnSearchNewHouse = (RadioButton) findViewById(R.id.search_btnNewHouse);
		btnSearchRentHouse = (RadioButton) findViewById(R.id.search_btnRent);
		btnSearchsecondHandHouse = (RadioButton) findViewById(R.id.search_btnSecondHand);
		// 添加信息
		btnLeft.setOnClickListener(this);
		btnRight1.setVisibility(View.GONE);
		btnRight2.setVisibility(View.GONE);
	}

	/**
	 * Only Enter typed in the search field is handled, and it returns true so the key is consumed.
	 * Every other key returns false and goes through normal handling.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// 如果是软键盘上的回车事件
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_ENTER && v.getId() == R.id.search_edit) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			// toggleSoftInput hides the keyboard when it is showing.
			if (imm.isActive()) {
				imm.toggleSoftInput(
						InputMethodManager.SHOW_IMPLICIT,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// The field gives up focus so the keyboard stays down. onResume makes it focusable by
			// touch again when the user comes back.
			keyWordsEditText.setFocusable(false);
			search();
			flag = true;
		}
		return flag;
	};

	@Override
	protected void onResume() {
		super.onResume();
		keyWordsEditText.setFocusableInTouchMode(true);
	}

	RadioButton btnSearchNewHouse = null;
	RadioButton btnSearchsecondHandHouse = null;
	RadioButton btnSearchRentHouse = null;

	void checkRentEnable() {
		// When second-hand support is off, both non-new-house buttons turn dark grey and stop
		// taking clicks, which leaves new homes as the only choice.
		if (!AppContext.isSupportSecondHouse) {
			btnSearchRentHouse.setBackgroundColor(Color.DKGRAY);
			btnSearchsecondHandHouse.setBackgroundColor(Color.DKGRAY);
			btnSearchRentHouse.setClickable(false);
			btnSearchsecondHandHouse.setClickable(false);
		}
	}

	private void initData() {

		type = getIntent().getStringExtra("entrance");
		// With no "entrance" extra, the screen opens on new homes.
		if (type == null)
			type = "new_house";
		if (type.equals("new_house")) {
			// The group listener is already registered, so checking a button here also runs
			// onCheckedChanged.
			btnSearchNewHouse.setChecked(true);
		} else if (type.equals("second_hand_house")) {
			btnSearchsecondHandHouse.setChecked(true);
		}
		// An unrecognised entrance value checks no button.
		if (type.equals("rent_house")) {
			btnSearchRentHouse.setChecked(true);
		}
		setTitle();
		getConditions();
	}

	private void setTitle() {
		// The title is the city name plus a label for the type. For an unrecognised type it stays
		// null.
		String title = null;
		if (type.equals("new_house")) {
			title = AppContext.cityCN + "-新房搜索";
		} else if (type.equals("second_hand_house")) {
			title = AppContext.cityCN + "-二手房搜索";
		} else if (type.equals("rent_house")) {
			title = AppContext.cityCN + "-租房搜索";
		}
		titleView.setText(title);
	}

	/**
	 * 
	 * 请求筛选条件
	 */

	private void getConditions() {
		// Maps the type to the handler's number: 0 for new homes, 2 for rentals, 1 for anything
		// else. The handler passes this number back in onRequest for adapter.upData.
		int searchType = 0;
		if (type.equals("new_house")) {
			searchType = 0;
		} else if (type.equals("rent_house")) {
			searchType = 2;
		} else {
			searchType = 1;
		}
		SearchConditionsHandler handler = new SearchConditionsHandler(
				getApplicationContext(), AppContext.cityEN, searchType,
				callBack);
		handler.requestConditions();
	}

	private int intType() {
		// Gives the adapter's number for the current type: 0 for new homes, 1 for second-hand and
		// 2 for anything else.
		return type.equals("new_house") ? 0 : type
				.equals("second_hand_house") ? 1 : 2;
	}

	/**
	 * 重置条件,
	 */
	private void reSet() {
		if (conditionBeanMap != null) {
			// init is called on every bean; the adapter is then redrawn with the current type's
			// number so each row shows its initial value again.
			Collection<SearchConditionBean> beans = conditionBeanMap.values();
			for (SearchConditionBean bean : beans) {
				bean.init();
			}
			adapter.upData(conditionBeanMap, intType());
		}
	}

	/**
	 * 跳转到列表页面
	 */
	public void search() {
		Intent intent = null;
		if (type.equals("new_house")) {
			intent = new Intent(this, NewHouseActivity.class);
		} else if (type.equals("second_hand_house")) {
			intent = new Intent(this, SecondHandHouseActivity.class);
			// SINGLE_TOP is used, and the static flag SecondHandHouseActivity.isFormSearch is set
			// before the activity starts.
			intent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
			SecondHandHouseActivity.isFormSearch=true;
		} else if (type.equals("rent_house")) {
			intent = new Intent(this, RentHouseListActivity.class);
		}
		if (conditionBeanMap != null) {
			// The whole condition map goes in as a Serializable extra, with the selected indexes
			// written by the popup callback.
			intent.putExtra("map", conditionBeanMap);
		}
		// keyWord follows the field's text and is null when the field is empty.
		intent.putExtra("keyword", keyWord);
		startActivity(intent);
		// Reporting runs after startActivity. DataCollection reads the static keyWord itself
		// rather than taking it as an argument.
		DataCollection.collection(getApplicationContext(), conditionBeanMap,
				type);
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.search_btn_clearkeywords: {
			// 删除键盘搜索关键字
			keyWordsEditText.setText("");
			wordsListView.clear();
			btnCancelWordList.setVisibility(View.GONE);
			break;
		}
		case R.id.search_btnSearch: {
			search();
			break;
		}
		case R.id.search_btnReset: {
			reSet();
			break;
		}
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.btnCancel:
			// Hides the suggestions but keeps the typed text and keyWord.
			wordsListView.clear();
			btnCancelWordList.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Each non-empty edit asks for suggestions for the current type. The results come back through
	 * WordsListView's handler callback and fill its adapter.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// 如果不为空则是进行网络请求相关联的关键字
			if (!TextUtils.isEmpty(s)) {
				// Empty text clears keyWord and requests no suggestions.
				keyWord = s.toString();
				wordsListView.pullData(s.toString(), type);
			} else {
				keyWord = null;
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * 弹出回调
	 */
	ConditonsSelectView.SelectViewCallBack selectViewCallBack = new ConditonsSelectView.SelectViewCallBack() {

		// relevanceBean and relevanceTextView must already be set by onItemClick; they hold the
		// row whose popup is open.
		@Override
		public void onCallBack(String key, int parentIndex, int childIndex) {
			relevanceBean.index = parentIndex;
			String result = relevanceBean.values.get(parentIndex);
			// A bean with a mapArea has a second level. The parent's key at parentIndex picks the
			// child bean, and the label joins both values, so parent "A" with child "B" shows
			// "A/B".
			if (relevanceBean.mapArea != null
					&& relevanceBean.mapArea.size() > 0) {
				String same = relevanceBean.keys.get(parentIndex);
				SearchConditionBean childBean = relevanceBean.mapArea.get(same);
				if (childBean != null) {
					childBean.index = childIndex;
					result = result + "/" + childBean.values.get(childIndex);
				}
			}
			// 设置显示值
			relevanceTextView.setText(result);
		}
	};

	/**
	 * listview item点击触发Dialog
	 */
	TextView relevanceTextView = null;
	SearchConditionBean relevanceBean = null;
	ConditonsSelectView selectView = null;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each filter row's tag holds its SearchConditionBean. Rows without a tag are ignored.
		Object object = view.getTag();
		SearchConditionBean bean = null;
		if (object != null) {
			bean = (SearchConditionBean) object;
		} else {
			return;
		}
		if (bean != null) {
			relevanceBean = bean;
			relevanceTextView = (TextView) view.findViewById(R.id.tvCondition);
			selectView.setConditionBean(null, bean); // 设置数据切记调用
			// The popup opens at the bottom-left of the window that holds the filter list.
			selectView.showAtLocation(listView, Gravity.BOTTOM
					| Gravity.LEFT, 0, 0);
		}
	}

	/**
	 * 条件改变处理回调
	 */
	SearchConditionsHandler.SearchCallBack callBack = new SearchConditionsHandler.SearchCallBack() {

		@Override
		public void onStart() {
			// Shown when a conditions request starts and closed in onRequest.
			showLoadDialog();
		}

		@Override
		public void onRequest(HashMap<String, SearchConditionBean> map,
				int searchType) {
			Logger.e("callback");
			closeLoadDialog();
			// The new map replaces any earlier one; the adapter uses the searchType the handler
			// returns.
			conditionBeanMap = map;
			adapter.upData(conditionBeanMap, searchType);
		}
	};

	/**
	 * 键盘提示 Item点击回调
	 */
	WordsListView.ItemClickCallBack itemClickCallBack = new WordsListView.ItemClickCallBack() {
		// This type argument is the one the suggestions were loaded for, and it hides the
		// activity's type field.
		@Override
		public void onCallBack(KeyWordBean bean, String type) {
			String mode_search="";
			String lxc_search = bean.getTitle();
			Intent intent = null;
			if(type.equals("new_house")){
				mode_search="新房";
				intent = new Intent(getApplicationContext(),
						NewHouseBuildingInfoActivity.class);
				
				intent.putExtra("hid", bean.getHid());
				intent.putExtra("name", bean.getName());
				intent.putExtra("city", bean.site);
			}else if(type.equals("second_hand_house")){
				mode_search="二手房";
				intent = new Intent(getApplicationContext(),
						CommunityDetail.class);
				Community community = new Community();
				community.city_en = AppContext.cityEN;
				community.city_cn = AppContext.cityCN;
				// getUnitid must be a decimal integer, because parseInt throws on anything else.
				community.id = Integer.parseInt(bean.getUnitid());
				intent.putExtra("community", community);
			}else if(type.equals("rent_house")){
				mode_search="租房";
				intent = new Intent(getApplicationContext(),
						RentHouseListActivity.class);
				intent.putExtra("unitid", bean.getUnitid());
			}
			// A usage record with the city, the mode label and the suggestion title is sent before
			// the detail screen starts.
			HashMap<String, String> dataMap=new HashMap<String, String>();
			dataMap.put("table", "lxc_use");
			dataMap.put("city", AppContext.cityEN);
			dataMap.put("mode_search", mode_search);
			dataMap.put("lxc_search", lxc_search);
			dataMap.put("v", Utils.getVersion(getApplicationContext()));
			DataCollectionUtil.sendLejuData(getApplicationContext(), dataMap);
			startActivity(intent);
		}
	};

	@Override
	public void onShow(int itemTotle) {
		// The cancel button appears when suggestions arrive. A count of zero does not hide it;
		// only the clear and cancel clicks do.
		if (itemTotle > 0) {
			btnCancelWordList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An unmatched id leaves type unchanged, yet the lists are still cleared and conditions
		// requested again.
		switch (checkedId) {
		case R.id.search_btnNewHouse: {
			type = "new_house";
			break;
		}
		case R.id.search_btnSecondHand: {
			type = "second_hand_house";
			break;
		}
		case R.id.search_btnRent: {
			type = "rent_house";
			break;
		}
		}
		// The old filters and suggestions are cleared at once, so rows from the previous type are
		// not shown while the new request runs.
		adapter.clear();
		wordsListView.clear();
		setTitle();
		getConditions();
	}

}

/*
 * A custom LinearLayout that builds a ListView of parent items, which callers obtain through
 * fetchView, with a transparent spacer header and a footer form made of a route spinner, name and
 * number fields and a submit button. setData refills ParentAdapter, whose rows are drawn by
 * NewLookHouseItemView, and loads the district list into the spinner, which sets _id and _name. It
 * also reinstalls the scroll and row-click listeners and binds the submit button to the first
 * parent item. A valid submit sends collection data and then asks the hosting NewLookHouseActivity
 * to add the visit. Tapping a row that has children opens NewLookHouseMapActivity for that row.
 */
package com.ralsanex.microestate.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.custominterface.GenericItemViewListener;
import com.ralsanex.microestate.info.Entry;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseChildItemInfo;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseDistrictItemInfo;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseParentItemInfo;
import com.ralsanex.microestate.newlookhouse.NewLookHouseActivity;
import com.ralsanex.microestate.newlookhouse.NewLookHouseMapActivity;
import com.ralsanex.microestate.renthouse.CustomSpinner;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLookHouseMainView extends LinearLayout implements GenericItemViewListener {

	/**
	 * The view handed out by fetchView; it is inflated on its own and is never added as a child of
	 * this layout.
	 */
	private ListView list_main;

	private Context mContext;

	private ParentAdapter pAdapter;

	private View footerView;

	/**
	 * Created once in initSpinner and placed inside the footer's linear_parent; its choices and
	 * selection are replaced on each setData that has districts.
	 */
	private CustomSpinner spinner_see_route; // 带看路线

	/**
	 * Id of the selected district route; stays empty until setData receives a non-empty district
	 * list, and the submit button refuses to send while it is empty.
	 */
	private String _id = "";

	/**
	 * Name of the selected route, sent as line_advice in the collected data.
	 */
	private String _name = "";

	public NewLookHouseMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NewLookHouseMainView(Context context) {
		this(context, null);
	}

	private void init(Context context) {
		mContext = context;
		// Header and footer are added before setAdapter, which older Android releases require for
		// ListView.
		list_main = (ListView) LinearLayout.inflate(context,
				R.layout.new_lookhouse_collect_main, null);
		addHeadView();
		addFooterView();
		pAdapter = new ParentAdapter(context);
		list_main.setAdapter(pAdapter);
	}

	private void addHeadView() {
		View extraView = new View(mContext);
		// A 10-pixel transparent spacer that takes list position 0, which is why row clicks
		// subtract one.
		extraView
				.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.WRAP_CONTENT, 10));
		extraView.setBackgroundColor(mContext.getResources().getColor(
				R.color.transparent));
		list_main.addHeaderView(extraView);
	}

	public void removeFooterView() {
		// Removing is skipped when no footer is attached, so calling this twice is harmless.
		if (list_main.getFooterViewsCount() > 0 && footerView != null) {
			list_main.removeFooterView(footerView);
		}
	}

	public void setLoadFromBottom() {
		list_main.setStackFromBottom(true);
	}

	private void addFooterView() {
		footerView = View.inflate(mContext,
				R.layout.new_lookhouse_normal_footer, null);
		// On displays narrower than 480 pixels the two footer labels switch to shorter strings.
		if (getDisplsy().widthPixels < 480) {
			((TextView) footerView.findViewById(R.id.tv02)).setText(mContext
					.getString(R.string.str_user_name_low));
			((TextView) footerView.findViewById(R.id.tv03)).setText(mContext
					.getString(R.string.str_user_no_low));
		}
		initSpinner();
		list_main.addFooterView(footerView);
	}

	private DisplayMetrics getDisplsy() {
		// Fresh metrics of the default display are read on every call.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		Display display = ((WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(displayMetrics);
		return displayMetrics;
	}

	private void initSpinner() {
		// The spinner wraps its own inflated layout and is appended to the footer's container, so
		// it must run after footerView is inflated.
		spinner_see_route = new CustomSpinner(mContext,
				(LinearLayout) LinearLayout.inflate(mContext,
						R.layout.new_lookhouse_spinner, null));
		((LinearLayout) footerView.findViewById(R.id.linear_parent))
				.addView(spinner_see_route);
	}

	/**
	 * setData calls this each time it gets a parent item. setOnClickListener replaces the previous
	 * listener, so the submit button only ever uses the latest parent item.
	 */
	private void initSubmitBtnListener(
			final NewLookHouseParentItemInfo mNewLookHouseParentItemInfo) {
		final EditText et_user_name = (EditText) footerView
				.findViewById(R.id.et_user_name);
		final EditText et_user_no = (EditText) footerView
				.findViewById(R.id.et_user_no);
		Button bt_submit = (Button) footerView.findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// All three values must be present: a name, a number, and a route chosen through
				// setFooterContentView.
				if (!TextUtils.isEmpty(et_user_name.getText().toString())
						&& !TextUtils.isEmpty(et_user_no.getText().toString())
						&& !TextUtils.isEmpty(_id)) {
					sendAddLineData2UMeng(mNewLookHouseParentItemInfo,
							et_user_name.getText().toString(), et_user_no
									.getText().toString());
					// Only a NewLookHouseActivity host receives the request; in any other context
					// the click just records collection data.
					if (mContext instanceof NewLookHouseActivity) {
						((NewLookHouseActivity) mContext)
								.requestForAddLookhouse(_id, et_user_name
										.getText().toString(), et_user_no
										.getText().toString());
					}
				} else {
					Toast.makeText(mContext,
							mContext.getString(R.string.str_submit_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void sendAddLineData2UMeng(
			NewLookHouseParentItemInfo mNewLookHouseParentItemInfo,
			String user_name, String user_no) {
		// Keys here are the field names the collection endpoint receives; city comes from the
		// bound parent item and the route name from _name.
		Map<String, String> map = new HashMap<String, String>();

		map.put("table", "kft_advice");

		map.put("city_user", mNewLookHouseParentItemInfo.getCity_name());

		map.put("line_advice", _name);

		map.put("name", user_name);

		map.put("phone_number", user_no);

		DataCollectionUtil.sendLejuData(mContext, map);
	}

	@Override
	public View fetchView() {
		return list_main;
	}

	@Override
	public void setData(Entry entry) {
		// Any other Entry type is ignored, leaving the current rows and listeners in place.
		if (entry != null && entry instanceof NewLookHouseInfo) {
			// Clearing first makes each call replace the rows instead of appending to them.
			pAdapter.clear();
			pAdapter.add(((NewLookHouseInfo) entry)
					.getListOfNewLookHouseParentItemInfo());
			setFooterContentView((NewLookHouseInfo) entry);
			// Listeners are set again on every call, each replacing the previous one.
			initOnScrollListener();
			initOnItemClickListener((NewLookHouseInfo) entry);
			// With no parent items the submit button keeps its earlier listener, or has none on
			// the first call.
			if (!((NewLookHouseInfo) entry)
					.getListOfNewLookHouseParentItemInfo().isEmpty()) {
				initSubmitBtnListener(((NewLookHouseInfo) entry)
						.getListOfNewLookHouseParentItemInfo().get(0));
			}
		}
	}

	private void initOnScrollListener() {
		list_main.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change of scroll state drops focus from whichever footer field holds it.
				if (footerView != null) {
					footerView.clearFocus();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * The entry passed in is captured, so clicks read the list from the latest setData call.
	 */
	private void initOnItemClickListener(final NewLookHouseInfo entry) {
		list_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the header view
				if (position > 0
						&& entry.getListOfNewLookHouseParentItemInfo().size() >= position) {
					NewLookHouseParentItemInfo mInfo = entry
							.getListOfNewLookHouseParentItemInfo().get(
									position - 1);
					List<NewLookHouseChildItemInfo> mList = mInfo
							.getListOfNewLookHouseChildInfoList();
					// Rows without children do not navigate.
					if (!mList.isEmpty()) {
						skip2Map(mInfo);
					}
				}
			}
		});
	}

	private void skip2Map(NewLookHouseParentItemInfo mInfo) {
		Intent intent = new Intent();
		intent.setClass(mContext, NewLookHouseMapActivity.class);
		// The map screen gets a flag plus the whole parent item, which NewLookHouseParentItemInfo
		// must allow as an extra.
		intent.putExtra("from_where", true);
		intent.putExtra("NewLookHouseParentItemInfo", mInfo);
		mContext.startActivity(intent);
	}

	private void setFooterContentView(NewLookHouseInfo mInfo) {
		final List<NewLookHouseDistrictItemInfo> list = mInfo
				.getListOfNewLookHouseDistrictItemInfo();
		// With an empty district list, _id, _name and the spinner keep whatever the previous call
		// set.
		if (!list.isEmpty()) {
			_id = list.get(0).getId();
			_name = list.get(0).getName();
			spinner_see_route.setDefalut(list.get(0).getName());
			spinner_see_route.setData(wrapperNameData(list));
			// The callback captures this call's list, so positions index into the districts shown
			// now.
			spinner_see_route.setClickCallBack(new CustomSpinner.ClickCallBack() {

				@Override
				public void onItemSelectedCallBack(DialogInterface dialog,
						int position) {
					// A position past the end of the list is ignored and the selection stays as it
					// was.
					if (position < list.size()) {
						_id = list.get(position).getId();
						_name = list.get(position).getName();
						spinner_see_route.setDefalut(list.get(position)
								.getName());
					}
				}
			});
		}
	}

	/**
	 * Copies names in list order so spinner position i matches list index i; districts A and B
	 * give {"A", "B"}.
	 */
	private String[] wrapperNameData(List<NewLookHouseDistrictItemInfo> list) {
		String[] str_array = new String[list.size()];
		for (int i = 0, len = list.size(); i < len; i++) {
			str_array[i] = list.get(i).getName();
		}
		return str_array;
	}

	/**
	 * Each row is a NewLookHouseItemView bound to one parent item.
	 */
	class ParentAdapter extends ArrayAdapter<NewLookHouseParentItemInfo> {

		private Context mContext;

		public void add(List<NewLookHouseParentItemInfo> mList) {
			// A null or empty list adds nothing; the list is locked while its items are copied one
			// by one.
			if (mList != null && !mList.isEmpty()) {
				synchronized (mList) {
					for (NewLookHouseParentItemInfo mNewLookHouseParentItemInfo : mList) {
						add(mNewLookHouseParentItemInfo);
					}
				}
			}
		}

		public ParentAdapter(Context context) {
			this(context, 0);
		}

		public ParentAdapter(Context context, int textViewResourceId) {
			// A resource id of 0 is passed because getView builds its own views and never uses
			// ArrayAdapter's default layout.
			super(context, textViewResourceId);
			init(context);
		}

		private void init(Context context) {
			this.mContext = context;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ViewHolder mViewHolder = null;
			// A new item view is built only when there is nothing to recycle; recycled views carry
			// their holder in the tag.
			if (convertView == null) {
				mViewHolder = new ViewHolder();
				mViewHolder.mNewLookHouseItemView = new NewLookHouseItemView(
						mContext);
				convertView = mViewHolder.mNewLookHouseItemView.fetchView();
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			// Recycled rows are rebound to the item at this position every time.
			mViewHolder.mNewLookHouseItemView.setData((Entry) getItem(position));

			return convertView;
		}

		class ViewHolder {
			NewLookHouseItemView mNewLookHouseItemView;
		}

	}

}

/*
 * Binds rental listings to rows with a picture, title, rent type, room type, community, price,
 * optional distance and a call button. getView fills the row from the list position, starts a
 * picture load through the task created in the constructor, and attaches a touch listener. That
 * listener gives press feedback and, on release, calls showCallDialog. showCallDialog records a
 * zf_call event and shows a PhoneDialog, or shows a toast when the listing has no mobile number.
 */
package com.ralsanex.microestate.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.RentHouseZWSearchBean;
import com.ralsanex.microestate.dialog.PhoneDialog;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RentHoustListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<RentHouseZWSearchBean> list;
	/**
	 * Created once in the constructor and used for the picture of every row.
	 */
	private ImageViewAsyncLoadingTask imageLoadingTask;

	public RentHoustListAdapter(Context context,
			ArrayList<RentHouseZWSearchBean> list) {
		super();
		this.context = context;
		this.list = list;
		imageLoadingTask = new ImageViewAsyncLoadingTask();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.rent_house_list_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.rent_house_list_item_imageview);
			holder.name = (TextView) convertView
					.findViewById(R.id.rent_house_list_item_name);
			holder.style1 = (TextView) convertView
					.findViewById(R.id.rent_house_list_item_style1);
			holder.style2 = (TextView) convertView
					.findViewById(R.id.rent_house_list_item_style2);
			holder.style4 = (TextView) convertView
					.findViewById(R.id.rent_house_list_item_style4);
			holder.price = (TextView) convertView
					.findViewById(R.id.rent_house_list_item_price);
			holder.distance = (TextView) convertView
					.findViewById(R.id.rent_house_list_item_distance);
			holder.callBtn = (Button) convertView
					.findViewById(R.id.rent_house_list_item_call);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position).getTitle());
		holder.style1.setText(list.get(position).getRenttype());

		// 判断定位城市与选择城市是否一致，如果一致显示距离，如果不一致，隐藏距离
		if (AppContext.CURRENT_LOCATION_CITY_EN != null && AppContext.cityEN != null && AppContext.CURRENT_LOCATION_CITY_EN.equals(AppContext.cityEN)) {
			holder.distance.setText(list.get(position).getDistance());
			if (TextUtils.isEmpty(list.get(position).getDistance()))
				holder.distance.setVisibility(View.GONE);
			else
				holder.distance.setVisibility(View.VISIBLE);
		} else {
			holder.distance.setVisibility(View.GONE);
		}

		// The literal 室厅卫 is shown as an empty style2; any other value is shown as is, and
		// getRoomtype must not be null.
		if (list.get(position).getRoomtype().equals("室厅卫"))
			holder.style2.setText("");
		else
			holder.style2.setText(list.get(position).getRoomtype());
		holder.style4.setText(list.get(position).getUnit());
		holder.price.setText(list.get(position).getPrice());

		// 渲染图片
		holder.image.setTag(list.get(position).getPic());
		imageLoadingTask.execute(holder.image, list.get(position).getPic(), R.drawable.assessment_list_image_default);

		// A new listener replaces the previous one on each bind, so the captured position always
		// matches the row's current item.
		holder.callBtn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(R.drawable.rent_house_call_image_hover);
					break;
				// No break: after the dialog opens, control falls into ACTION_CANCEL, so the
				// normal background is restored on release as well as on cancel.
				case MotionEvent.ACTION_UP:
					// 拨打电话
					showCallDialog(context, list.get(position));
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundResource(R.drawable.rent_house_call_image);
					break;

				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the button's own press and click
				// handling still runs.
				return false;
			}
		});
		return convertView;
	}

	/**
	 * 显示拨打电话的dialog
	 */
	private void showCallDialog(Context context, RentHouseZWSearchBean bean) {
		// isNotBlank guards the split calls below; a blank or missing number goes straight to the
		// toast.
		if (Utils.StringUitls.isNotBlank(bean.getMobile())) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("table", "zf_call");
			map.put("call_source_page", "RentHouseListActivity");
			map.put("zf_call_time", Utils.getCurFormatDate());// 呼叫时间
			// getMobile must contain a colon: the part before the first colon is logged as
			// zf_call_sjh, and the part after it goes to PhoneDialog, e.g. "a:b" logs a and passes
			// b.
			map.put("zf_call_sjh", bean.getMobile().split(":")[0]);
			map.put("zf_call_xqid", bean.getId());
			map.put("zf_call_xqname", bean.getUnit());
			map.put("city", AppContext.cityEN);
			map.put("city_name", AppContext.cityCN);
			// The event is sent before the dialog appears, so it records the dialog opening rather
			// than a finished call.
			DataCollectionUtil.sendLejuData(context, map);
			PhoneDialog callDialog = new PhoneDialog(context, bean.getMobile().split(":")[1]);
			// disDialog and callPhone are called on the dialog before show.
			callDialog.disDialog();
			callDialog.callPhone();
			callDialog.show();
		} else {
			Toast.makeText(context, "没有电话号码！", Toast.LENGTH_LONG).show();
		}
	}

	class ViewHolder {
		TextView name, style1, style2, style4, price, distance;
		ImageView image;
		Button callBtn;
	}
}

/*
 * Binds a growing list of SecondHouse beans to list rows. update appends a page and clear empties
 * the list, and each calls notifyDataSetChanged so the ListView redraws. getView fills a reused or
 * newly inflated row with an asynchronously loaded picture, the title, an optional unit price, the
 * style with direction and area, and the total price, then tags the row with its bean. The
 * showUnitPrice flag is fixed at construction and decides for every row whether the price line
 * appears.
 */
package com.ralsanex.microestate.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;

import java.util.ArrayList;

/**
 * 二手房列表适配器
 */
public class SecondHouseAdapter extends BaseAdapter {
	/**
	 * 上下文对象context，XXXXXctivity.this
	 */
	Context mContext = null;

	/**是否显示单价*/
	boolean isShowUnitPrice = false;
	
	/**
	 * 显示listview详情数组
	 */
	ArrayList<SecondHouse> houses = new ArrayList<SecondHouse>();

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文对象context，XXXXXctivity.this
	 * @param showUnitPrice
	 * 		是否显示单价
	 */
	public SecondHouseAdapter(Context context,boolean showUnitPrice) {
		mContext = context;
		this.isShowUnitPrice = showUnitPrice;
	}

	/**
	 * BaseAdapter的更新方法，把新条目追加到listview的数据中
	 * 
	 * @param houses
	 *            要追加显示的条目
	 */
	public void update(ArrayList<SecondHouse> houses) {
		// Appends rather than replaces, so successive pages accumulate; call clear first to start
		// over.
		this.houses.addAll(houses);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return houses.size();
	}

	@Override
	public SecondHouse getItem(int position) {
		return houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever clear and update rebuild the list.
		return position;
	}

	public void clear() {
		houses.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SecondHouse secondHouse = houses.get(position);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.second_house_houselistitem, null);
		}

		// 房产图片
		ImageView picView = (ImageView) convertView
				.findViewById(R.id.second_list_item_houseimageview);
		// A recycled row still holds the previous house's picture, and clearing it keeps that
		// image from showing while the new one loads.
		picView.setImageBitmap(null);
		ImageViewAsyncLoadingTask task = new ImageViewAsyncLoadingTask();

		task.execute(picView, secondHouse.pic, R.drawable.assessment_list_image_default);// 加载图片

		// 标题
		TextView titTextView = (TextView) convertView
				.findViewById(R.id.secondhouse_houselist_item_title);
		titTextView.setText(secondHouse.title);

		// 单价
		TextView priceView = (TextView) convertView
				.findViewById(R.id.second_houselist_item_price);
		if(isShowUnitPrice){
			priceView.setVisibility(View.VISIBLE);
			priceView.setText("单价：" + secondHouse.unitPrice);
			// 单价数字设置颜色
			Utils.StringUitls.setTextIntervalColor(3, priceView.getText().toString().length(), 0xAF000000, priceView);
		}else{
			priceView.setVisibility(View.GONE);
		}

		// 房产类型（几室几厅）
		String housestyle = secondHouse.style;
		String direction = secondHouse.direction;
		// Only a non-empty direction is prefixed: direction 南 and style 3室2厅 give [南]  3室2厅, and
		// the area is then appended after two spaces.
		if(direction != null && !direction.equals("")){
			housestyle = "[" + direction + "]  " +housestyle;
		}
		// 房产类型,房产面积
		TextView houseTypeView = (TextView) convertView
				.findViewById(R.id.second_houselist_item_housestyle);
		houseTypeView.setText(housestyle + "  " + secondHouse.are);

		// 总价
		TextView totlePriceView = (TextView) convertView
				.findViewById(R.id.second_houselist_item_housestotleprice);
		totlePriceView.setText(secondHouse.totlePrice);

		// The bean is stored on the row so click handlers can read it back from the view.
		convertView.setTag(secondHouse);
		return convertView;
	}

}

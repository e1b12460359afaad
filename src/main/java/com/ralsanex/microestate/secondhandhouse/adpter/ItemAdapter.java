/*
 * Feeds a list view with community rows that callers load through clear and upDate, and getView
 * binds each Community to one inflated row. Rows are recycled through a ViewHolder stored as the
 * view's tag, so the child views are looked up only when a row is first inflated. Each bind starts
 * an async picture load, builds the address from two AppContext city values, colours the house
 * count, picks the rate arrow and shows or hides the subway label.
 */
package com.ralsanex.microestate.secondhandhouse.adpter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.secondhandhouse.bean.Community;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends BaseAdapter {
	

	Bitmap schoolBitmap=null;
	Bitmap subwayBitmap=null;
	BitmapDrawable schoolDrawable=null;
	BitmapDrawable subwayDrawable=null;
	Context mContext=null;
	/**
	 * Backing list owned by the adapter; both clear and upDate change it and then call
	 * notifyDataSetChanged so the list view redraws.
	 */
	List<Community> communities=new ArrayList<Community>();
	public ItemAdapter(Context context) {
		super();
		this.mContext = context;
		Resources mResources=mContext.getResources();
		
		schoolBitmap=BitmapFactory.decodeResource(mResources, R.drawable.icon_school);
		subwayBitmap=BitmapFactory.decodeResource(mResources, R.drawable.icon_subway);
		
		schoolDrawable=new BitmapDrawable(schoolBitmap);
		subwayDrawable=new BitmapDrawable(subwayBitmap);
	}
	
	public void clear(){
		communities.clear();
		this.notifyDataSetChanged();
	}
	
	/**
	 * Appends rather than replaces, so successive pages accumulate; call clear first to show a
	 * fresh result.
	 */
	public void upDate(List<Community> data){
		communities.addAll(data);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return communities.size();
	}

	@Override
	public Community getItem(int position) {
		return communities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the community's own id, not its position.
		return communities.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Community bean=this.getItem(position);
		ViewHolder holder=null;
		if (convertView==null) {
			LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.second_house_listitem, null);
			holder=new ViewHolder();
			holder.picView=(ImageView) convertView.findViewById(R.id.second_list_item_imageview);
			holder.titleView=(TextView) convertView.findViewById(R.id.secondhouse_list_item_title);
			holder.addressView=(TextView) convertView.findViewById(R.id.second_list_item_adress);
			holder.priceView=(TextView) convertView.findViewById(R.id.second_list_item_price);
			holder.houseNumView=(TextView) convertView.findViewById(R.id.second_list_item_housenum);
			holder.huanbiView=(ImageView) convertView.findViewById(R.id.second_list_item_huanbi);
			holder.percentView=(TextView) convertView.findViewById(R.id.second_list_item_percent);
			holder.subwayView=(TextView) convertView.findViewById(R.id.second_list_item_subway);
			holder.schoolView=(TextView) convertView.findViewById(R.id.second_list_item_school);
		}else {
			// A recycled row carries the holder stored by setTag at the end of this method, which
			// runs on every path.
			holder=(ViewHolder) convertView.getTag();
		}
		ImageViewAsyncLoadingTask mImageViewAsyncLoadingTask=new ImageViewAsyncLoadingTask();
		// A new task is started on every bind, given the target view, the picture URL and a
		// placeholder resource.
		mImageViewAsyncLoadingTask.execute(holder.picView,bean.pic,R.drawable.assessment_list_image_default);
		
		
		String addressStr=null;
		// Distance is shown only when the selected city equals the current location city, e.g.
		// distance "1.2km" and district "D" give "1.2km D"; otherwise just "D".
		if (AppContext.cityEN.equals(AppContext.CURRENT_LOCATION_CITY_EN)) {
			//是当前城市
			addressStr=bean.distance+" "+bean.district;
		}else {
			addressStr=bean.district;
		}
		holder.addressView.setText(addressStr);
		
		holder.titleView.setText(bean.title);
		holder.houseNumView.setText("房源"+bean.hcount+"套");
		// For hcount 12 the text "房源12套" has 5 characters, so the bounds passed are 2 and 4,
		// spanning the digits between the two-character prefix and the trailing unit.
		int lenght=holder.houseNumView.getText().toString().length()-1;
		Utils.StringUitls.setTextIntervalColor(2, lenght, 0xaaff0000, holder.houseNumView);
		// Only the exact string "↓" shows the down icon; any other rate shows the up icon.
		if (bean.rate.equals("↓")) {
			holder.huanbiView.setImageResource(R.drawable.icon_huanbi_down);
		}else {
			holder.huanbiView.setImageResource(R.drawable.icon_huanbi_up);
		}
		holder.percentView.setText(bean.percent);
		holder.priceView.setText("均价"+bean.price);
		
		// The school label is hidden on every row; the subway label shows only when bean.subway
		// equals 1.
		holder.schoolView.setVisibility(View.GONE);
		if (bean.subway==1) {
			holder.subwayView.setVisibility(View.VISIBLE);
		}else {
			holder.subwayView.setVisibility(View.GONE);
		}	

		
		convertView.setTag(holder);
		return convertView;
	}
	
	/**
	 * Holds a row's child views so that a recycled row skips the findViewById lookups.
	 */
	class ViewHolder{
		ImageView picView;
		TextView titleView;
		TextView addressView;
		TextView priceView;
		TextView houseNumView;
		ImageView huanbiView;//环比
		TextView percentView;
		//配套设施
		TextView subwayView;
		TextView schoolView;
		
	}

}

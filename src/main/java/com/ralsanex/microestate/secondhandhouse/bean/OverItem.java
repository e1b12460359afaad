/*
 * Builds a map overlay with one item per Community, placed at its y/x coordinates, and reports
 * taps to a listener by item index. The first constructor draws each marker itself, writing the
 * house count and "套" onto a fresh copy of the map_mark image; the second relies on one marker
 * handed to the base class. Both fill GeoList and then call populate, after which the base class
 * reads items through size and createItem.
 */
package com.ralsanex.microestate.secondhandhouse.bean;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.microestate.R;

import java.util.ArrayList;
import java.util.List;

public class OverItem  extends ItemizedOverlay<OverlayItem>{
	OnMarkClickListenner mOnMarkClickListenner=null;
	private List<OverlayItem> GeoList = new ArrayList<OverlayItem>();

	public OverItem(OnMarkClickListenner listenner,Resources mResources,List<Community> communities) {
		// No default marker is given here; every item gets its own drawable below.
		super(null);
		
		GeoList.clear();
		Paint mPaint=new Paint();
		mPaint.setColor(Color.RED);//房源套数颜色
		this.mOnMarkClickListenner=listenner;
		for(Community data:communities) {
			// decodeResource returns an immutable bitmap, so it is copied as mutable ARGB_8888
			// before a Canvas can draw on it; one copy per community keeps each count on its own
			// image.
			Bitmap markBitmap=BitmapFactory.decodeResource(mResources,R.drawable.map_mark).copy(Config.ARGB_8888, true);
			Canvas mCanvas=new Canvas(markBitmap);
			int bitmapWith=markBitmap.getWidth();
			int bitmpaHeight=markBitmap.getHeight();
			// Coordinates are passed as microdegrees, with y as latitude and x as longitude; e.g.
			// 31.2 becomes 31200000.
			GeoPoint geoPoint = new GeoPoint((int) (data.y * 1e6), (int) (data.x * 1e6));
			
			OverlayItem overlayItem = new OverlayItem(geoPoint, data.title,"");

			// 在标记图上画出房源套数
			int startWith=(bitmapWith-(int)mPaint.measureText(data.hcount+""))/2;
			mPaint.setTextSize(bitmpaHeight/4);
			// For a 70-pixel-high marker the text size is 17, so the count sits at 70/7*3 - 17/4 =
			// 25.75 and "套" at 35 + 4.25 = 39.25, stacking the number above the unit.
			mCanvas.drawText(data.hcount+"", startWith, bitmpaHeight/7*3-mPaint.getTextSize()/4, mPaint);
			mCanvas.drawText("套", (int)((bitmapWith-mPaint.measureText("套"))/2), bitmpaHeight/2+mPaint.getTextSize()/4, mPaint);
			overlayItem.setMarker(new BitmapDrawable(markBitmap));
			GeoList.add(overlayItem);
		}
		// populate runs after the list is complete, so the base class sees the final size.
		populate();
	}

	public OverItem(OnMarkClickListenner listenner,Drawable mark,List<Community> communities) {
		super(mark);
		GeoList.clear();
		this.mOnMarkClickListenner=listenner;
		for(Community data:communities) {
			GeoPoint geoPoint = new GeoPoint((int) (data.y * 1e6), (int) (data.x * 1e6));
			OverlayItem overlayItem2 = new OverlayItem(geoPoint, data.title,"");
			overlayItem2.setMarker(null);
		
			GeoList.add(new OverlayItem(geoPoint, data.title,""));
		}
		populate();

	}

	public interface OnMarkClickListenner{
		public void onItemClilck(int index);
	}
	public GeoPoint getGeoPoint(int i) {
		return GeoList.get(i).getPoint();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return GeoList.get(i);
	}

	@Override
	public int size() {
		return GeoList.size();
	}

	/**
	 * The listener gets the same index that getGeoPoint accepts, and the base handling still runs
	 * afterwards.
	 */
	@Override
	protected boolean onTap(int index) {
		//在此处理item点击事件
		if (mOnMarkClickListenner!=null) {
			mOnMarkClickListenner.onItemClilck(index);	
		}
		return super.onTap(index);
	}


}

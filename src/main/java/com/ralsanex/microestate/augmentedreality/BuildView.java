/*
 * An absolute layout that lays out community labels on a horizontal strip repeating every 360
 * degrees, and scrolls it to follow the device heading. AddPoi builds two labels per community.
 * initView places one set in ring 0 and the other in ring 1. setSensorData then counts full turns
 * and smoothly scrolls to the heading's pixel position. When the heading nears 0 or 360, it moves
 * the off-ring set into the neighbouring ring so labels are already in place across the wrap.
 * setVisualWidth must run before initView, or every x position is zero.
 */
package com.ralsanex.microestate.augmentedreality;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.secondhandhouse.CommunityDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class BuildView extends AbsoluteLayout {
	ArrayList<Poi> pois = new ArrayList<Poi>();
	ArrayList<Float> recordPoint = new ArrayList<Float>();
	ArrayList<TextView> poiViews = new ArrayList<TextView>();
	ArrayList<TextView> bufferpoiViews = new ArrayList<TextView>();
	ArrayList<Integer> positionY = new ArrayList<Integer>();
	Scroller mScroller = null;
	TextView mTextView = null;
	int visualWidth = 0, visualHeight = 0;
	Context mContext = null;
	float horizontalViewAngle = 0, unitPix = 0;
	/**
	 * Tapping a label opens the community detail screen for the label's Poi. The Activity from
	 * setActivity must be set first.
	 */
	OnClickListener onClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Poi poi = (Poi) v.getTag();
			if (poi != null) {
				Intent intent = new Intent(mContext,
						CommunityDetail.class);
				intent.putExtra("community", poi);
				intent.putExtra("cityen", AppContext.CURRENT_LOCATION_CITY_EN);
				activity.startActivity(intent);
			}
		}
	};
	Activity activity;
	public BuildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mScroller = new Scroller(context);
		// A red text view fixed at (200, 200); nothing in this class writes to it after creation.
		mTextView = new TextView(context);
		mTextView.setTextColor(Color.RED);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 200, 200);
		addView(mTextView, layoutParams);
	}
	
	public void setActivity(Activity activity){
		this.activity=activity;
	}

	public void setVisualWidth(float ViewHorizontal) {
		this.horizontalViewAngle = ViewHorizontal;
		// Pixels per degree and the width of one full 360-degree ring. With screenWidth 1080 and a
		// 60-degree view angle, unitPix is 18 and visualWidth is 6480.
		unitPix=AppContext.screenWidth/horizontalViewAngle;
		visualWidth =(int) (AppContext.screenWidth*(360/ViewHorizontal));
	}

	public void AddPoi(Poi poi) {
		// The distance truncated to an int becomes the key getPositionY searches for, in insertion
		// order.
		positionY.add((int) poi.distance);
		pois.add(poi);
		int [] bgs={R.drawable.augmentedreally_bg_blue,R.drawable.augmentedreally_bg_green,R.drawable.augmentedreally_bg_yellow};
		Random random=new Random();
		TextView textView = new TextView(mContext);
		TextView bufferTextView = new TextView(mContext);
		// nextInt() % 3 lies in -2..2, so its absolute value always indexes bgs in 0..2.
		textView.setBackgroundResource(bgs[Math.abs(random.nextInt()%3)]);
		bufferTextView.setBackgroundResource(bgs[Math.abs(random.nextInt()%3)]);
		textView.setText(poi.title);
		bufferTextView.setText(poi.title);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		bufferTextView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(Color.WHITE);
		bufferTextView.setTextColor(Color.WHITE);
		textView.setTextSize(mContext.getResources().getDimension(R.dimen.ar_text_size));
		bufferTextView.setTextSize(mContext.getResources().getDimension(R.dimen.ar_text_size));
		int padding=(int)mContext.getResources().getDimension(R.dimen.ar_text_padding);
		textView.setPadding(padding, 0, padding*2, 0);
		bufferTextView.setPadding(padding, 0, padding*2, 0);
		textView.setTag(poi);
		bufferTextView.setTag(poi);
		if(onClickListener!=null)
		{
			textView.setOnClickListener(onClickListener);
			bufferTextView.setOnClickListener(onClickListener);
		}
		poiViews.add(textView);
		bufferpoiViews.add(bufferTextView);
	}

	public void smoothScrollTo(int fx, int fy) {
		// Deltas are taken from the scroller's final position, so a new target replaces the
		// pending one rather than adding to it.
		int dx = fx - mScroller.getFinalX();
		int dy = fy - mScroller.getFinalY();
		smoothScrollBy(dx, dy);
	}

	/**
	 * Like {@link View#scrollBy}, but scroll smoothly instead of immediately.
	 * 
	 * @param dx
	 *            the number of pixels to scroll by on the X axis
	 * @param dy
	 *            the number of pixels to scroll by on the Y axis
	 */
	public void smoothScrollBy(int dx, int dy) {
		mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx,
				dy);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Each frame applies the scroller's current offset and schedules another frame until the
		// animation ends.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public void setSensorData(float[] values) {
		// Keeps the eight newest azimuths with the newest at index 0; checkdirection reads this
		// history.
		recordPoint.add(0, values[0]);
		if (recordPoint.size() > 8) {
			recordPoint.remove(8);
		}
		// A jump of more than 300 degrees between consecutive readings means the heading wrapped
		// past 0/360. The recent trend decides the direction. For example, readings 3, 2, 1 then
		// 359 count as decreasing, so checkdirection returns 1 and ringCount drops to -1, giving a
		// total angle of -1.
		if (Math.abs(values[0] - recordAngle) > 300 && recordAngle != -100) {
			if (checkdirection() == 1) {
				ringCount--;
			} else {
				ringCount++;
			}
		}

		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("value[0]=" + values[0]);
		stringBuffer.append("\nvalue[1]=" + values[1]);
		stringBuffer.append("\nvalue[2]=" + values[2]);
		stringBuffer.append("\n当前倍数=" + ringCount);
		stringBuffer.append("\n当前角度=" + (ringCount * 360 + values[0]));
		if (AugmentedReality.mTextView != null) {
			AugmentedReality.mTextView.setText(stringBuffer.toString());
		}
		recordAngle = values[0];
		// Target scroll x is the heading within the ring plus whole rings. With unitPix 18,
		// visualWidth 6480, heading 10 and ringCount 1, this gives 6660.
		int tempX = (int) (values[0] * unitPix + ringCount * visualWidth);
		// The two label sets leapfrog. On even rings the buffer set is the spare, on odd rings the
		// main set is. Within 60 degrees of either edge, the spare set moves to the ring about to
		// come into view.
		if (ringCount % 2 == 0) {
			if (values[0] >= 300) {
				addPoiViews(bufferpoiViews, ringCount + 1);
			} else if (values[0] <= 60) {
				addPoiViews(bufferpoiViews, ringCount - 1);
			}
		} else {
			if (values[0] >= 300) {
				addPoiViews(poiViews, ringCount + 1);
			} else if (values[0] <= 60) {
				addPoiViews(poiViews, ringCount - 1);
			}
		}
		// The vertical target is the scroller's current y, so only horizontal scrolling is
		// requested here.
		smoothScrollTo(tempX, mScroller.getCurrY());
	}

	public void addPoiViews(ArrayList<TextView> scrollViews, int ringCount) {
		for (TextView view : scrollViews) {
			Poi poi = (Poi) view.getTag();
			// x is the bearing in pixels plus the offset of the requested ring; y comes from the
			// Poi's distance.
			addPoiView(view, (int) (poi.angle * unitPix + visualWidth
							* ringCount), getPositionY((int) poi.distance));
		}
	}

	public void initView() {
		int[] array = new int[positionY.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = positionY.get(i);
		}
		Arrays.sort(array);
		addPoiViews(poiViews, 0);
		addPoiViews(bufferpoiViews, 1);
	}

	private void addPoiView(View view, int scrollBy, int positionY) {
		// Detaching first lets a view that is already a child be re-added with new absolute
		// coordinates; addView rejects a view that still has a parent.
		removeView(view);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				scrollBy, positionY);
		addView(view, layoutParams);
	}

	/**
	 * -100 marks that no reading has been recorded yet, so the first reading never counts as a
	 * wrap.
	 */
	float recordAngle = -100;
	int ringCount = 0;

	int checkdirection() {
		int left = 0;
		int right = 0;
		// recordPoint is newest-first, so a positive change means the heading was decreasing.
		// Steps of 5 degrees or more, including the wrap jump itself, are ignored. A tie returns
		// 1.
		for (int i = 1; i < recordPoint.size(); i++) {
			float change = recordPoint.get(i) - recordPoint.get(i - 1);
			if (Math.abs(change) < 5) {
				if (change > 0.0f) {
					right++;
				} else if (change < 0.0f) {
					left++;
				}
			}
		}
		return left > right ? 0 : 1;
	}

	private int getPositionY(int currengDistance) {

		// Rows span the middle 60% of the screen in ten steps. With screenHeight 1000, the first
		// row is at 200, the step is 60, and index 2 gives 320. The first matching distance wins,
		// and no match gives 100.
		int starPosition = (int) (AppContext.screenHeight * 0.2f);
		int endPosition = (int) (AppContext.screenHeight * 0.8f);
		int step = (endPosition - starPosition) / 10;
		int currentDistace = currengDistance;
		for (int index = 0; index < positionY.size(); index++) {
			if (currentDistace == positionY.get(index)) {
				return index * step + starPosition;
			}
		}
		return 100;
	}

	float currentAngle = 0;

	private int getVecScrollDistace(int currengAngle) {
		// Gives an offset of just over one screen height upward or downward at the two angle
		// thresholds, and 0 in between.
		if (currengAngle > -30) {
			return AppContext.screenHeight + 50;
		} else if (currengAngle < -150) {
			return -AppContext.screenHeight - 50;
		}
		return 0;
	}

	/**
	 * Only labels created by later AddPoi calls get the new listener, because AddPoi attaches it
	 * at creation.
	 */
	public void setOnClickListenner(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

}

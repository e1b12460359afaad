/*
 * Draws the overlay for a QR-code scanning screen. The surroundings are dimmed, a square frame is
 * outlined, and a hint line sits under the frame. Both squares are computed once in the
 * constructor from the display size: the outlined frame, and a slightly wider one that callers
 * fetch through getClipRect as the crop area. setClipBitmap stores a bitmap and decode result and
 * requests a redraw.
 */
package com.ralsanex.microestate.preferential.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.zxing.Result;

public class FrontView extends View {

	/**
	 * Full display size in pixels, read once in the constructor, not the view's own measured size.
	 */
	int width = 0;
	int height = 0;

	private Paint mPaint;
	private Rect mScreenRect;
	private Rect mDrawRect;
	private Rect mClipRect;
	private Bitmap mBitmap;
	private Result mResult;

	public FrontView(Context context) {
		this(context, null);
	}

	public FrontView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;

		mScreenRect = new Rect(0, 0, width, height);

		// Square frame centred on screen with one-seventh horizontal margins. For 1080x1920:
		// margin 154, side 772, top (1920-772)/2 = 574, giving rect (154,574,926,1346).
		int paddingWidth = width / 7;
		int paddingHeight = (height - (width - paddingWidth * 2)) / 2;
		mDrawRect = new Rect(paddingWidth, paddingHeight, width - paddingWidth, height - paddingHeight);

		// Wider square using one-ninth margins. For 1080x1920: margin 120, side 840, top 540,
		// giving (120,540,960,1380), which is larger than the outlined frame.
		paddingWidth = width / 9;
		paddingHeight = (height - (width - paddingWidth * 2)) / 2;
		mClipRect = new Rect(paddingWidth, paddingHeight, width - paddingWidth, height - paddingHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.clipRect(mScreenRect);
		// Subtracting the frame from the full screen leaves everything outside it, so the grey fill dims only
		// the surroundings.
		canvas.clipRect(mDrawRect, Region.Op.DIFFERENCE);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.GRAY);
		mPaint.setAlpha(100);
		canvas.drawRect(mScreenRect, mPaint);

		// The one Paint is reused for the fill, stroke and text passes, so each pass resets style,
		// colour and alpha. Alpha is set after setColor because setColor also overwrites alpha.
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.BLACK);
		mPaint.setAlpha(255);
		mPaint.setStrokeWidth(3);
		canvas.drawRect(mDrawRect, mPaint);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(23);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// The hint is centred horizontally on the frame, with its baseline two text sizes (46 px
		// at size 23) below the frame's bottom edge.
		canvas.drawText("将二维码置于方框内进行扫描获取信息", mDrawRect.left + mDrawRect.width() / 2,
				mDrawRect.bottom + (float) mPaint.getTextSize() * 2, mPaint);

		mPaint.setColor(Color.RED);
		canvas.drawLine(mDrawRect.left, (mDrawRect.bottom + mDrawRect.top) / 2, mDrawRect.right,
				(mDrawRect.bottom + mDrawRect.top) / 2, mPaint);

	}

	// 获取镂空View的矩形
	public Rect getClipRect() {
		// Returns the wider one-ninth-margin square, not the outlined frame, so the area a caller
		// crops is a bit larger than what the user sees.
		return mClipRect;
	}

	public void setClipBitmap(Bitmap bitmap, Result r) {
		// A null bitmap is ignored and keeps the previous bitmap and result. postInvalidate allows
		// calling this from a non-UI thread.
		if (bitmap == null) {
			return;
		}

		mBitmap = bitmap;
		mResult = r;
		postInvalidate();
	}

}

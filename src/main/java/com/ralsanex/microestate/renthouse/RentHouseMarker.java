/*
 * Draws rent-house markers for the map search grid. Each marker is the background drawable painted
 * into a new bitmap, with the item's rent count and "套" centred on it in bold white text. The
 * constructor sets the text size, paint and background size once, and createMarker reuses them for
 * every item.
 */
package com.ralsanex.microestate.renthouse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.RentHouseMapDataBean;
import com.ralsanex.microestate.map.utils.MapBaseDrawable;

/**
 * <p><Strong>RentHouseMarker</Strong> <br>
 * 租房地图搜索方格的图标和数字， <br>
 * <br>
 */
public class RentHouseMarker extends MapBaseDrawable<RentHouseMapDataBean>{
    private Drawable drawable;
    private TextPaint paint;
    private Context context;
    
    private int width, height;
    private int textSize;
    private int textLeft,textTop;

    /**
     * The background's intrinsic size sets each bitmap's size, and its bounds are set so it fills
     * that bitmap.
     */
    RentHouseMarker(Context context,Drawable drawable) {
        super();
        this.context = context;
        this.drawable = drawable;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.result_recommand_textSize);
        paint = new TextPaint();
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        
        width	= drawable.getIntrinsicWidth();
        height	= drawable.getIntrinsicHeight();
        
        drawable.setBounds(0, 0, width, height);
    }

    @Override
    public Drawable createMarker(RentHouseMapDataBean item) {
        Rect rect = new Rect();
        String string = item.getRentcount() + "套";
        paint.getTextBounds(string, 0, string.length(), rect);
        // Centres the text horizontally and puts the baseline half the text height below the
        // middle. For example, a width of 60 with text 30 wide gives a left of 15, and a height of
        // 40 with text 12 tall gives a baseline of 26.
        textLeft = (width - rect.width()) / 2;
        textTop = height / 2 + rect.height() / 2;
        
        Bitmap bitm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitm);
        drawable.draw(canvas);
        canvas.drawText(string, textLeft, textTop, paint);
        Drawable bitmapDrawable = new BitmapDrawable(bitm);
        return bitmapDrawable;
    }

}

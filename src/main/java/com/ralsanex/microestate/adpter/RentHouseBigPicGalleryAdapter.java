/*
 * Same adapter as RentHouseDetailGalleryAdapter, with the full-size page layout and image view
 * passed to its protected constructor.
 */
package com.ralsanex.microestate.adpter;

import android.content.Context;

import com.ralsanex.microestate.R;

import java.util.ArrayList;

/**
 * Full-size rental pictures, one per gallery page.
 */
public class RentHouseBigPicGalleryAdapter extends RentHouseDetailGalleryAdapter {
	public RentHouseBigPicGalleryAdapter(Context context, ArrayList<String> list) {
		super(context, list, R.layout.rent_house_big_pic_item, R.id.rent_house_big_pic_image);
	}
}

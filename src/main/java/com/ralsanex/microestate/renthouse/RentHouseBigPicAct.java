/*
 * Full-size picture viewer built on a gallery widget. It reads a start index plus full-size and
 * thumbnail URL lists from the intent, and the title shows "position/total". Arrow buttons step
 * the selection and are hidden at the ends. The right title button opens the thumbnail grid for a
 * result, and a returned result or a new intent carrying "curPosition" moves the gallery to that
 * index.
 */
package com.ralsanex.microestate.renthouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.RentHouseBigPicGalleryAdapter;
import com.ralsanex.microestate.impl.TitleActivity;

import java.util.ArrayList;

import leju.common.widget.GalleryView;

public class RentHouseBigPicAct extends TitleActivity implements View.OnClickListener {

	private GalleryView gallery;
	private ArrayList<String> list;
	private RentHouseBigPicGalleryAdapter adapter;
	private int curPosition;// 当前位置
	private ImageButton left;
	private ImageButton right;
	private View container;
	private ArrayList<String> smallPicList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The index defaults to 0. list must be present because its size is used for the title
		// immediately. Example: index 2 with 10 pictures shows "3/10".
		curPosition = intent.getIntExtra("curPosition", 0);
		list = intent.getStringArrayListExtra("piclist");
		smallPicList = intent.getStringArrayListExtra("smallpiclist");
		setTitle((curPosition + 1) + "/" + list.size());
		btnRight2.setVisibility(View.GONE);
		btnRight1.setBackgroundResource(R.drawable.rent_house_big_pic_all_btn);
		container = View.inflate(this, R.layout.rent_house_big_pic, null);
		this.addView(container);
		initView();
		setLintener();
	}

	private void initView() {
		gallery = (GalleryView) container.findViewById(R.id.rent_house_big_pic_imageflow);
		left = (ImageButton) container.findViewById(R.id.rent_house_big_pic_leftbtn);
		right = (ImageButton) container.findViewById(R.id.rent_house_big_pic_rightbtn);
		adapter = new RentHouseBigPicGalleryAdapter(this, list);
		gallery.setAdapter(adapter);
		gallery.setSelection(curPosition);
	}

	private void setLintener() {
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				setTitle((position + 1) + "/" + list.size());
				// The left arrow is hidden at the first picture and the right at the last, and
				// each is shown again whenever a neighbour exists. Example: 10 pictures at
				// position 9 hides right and shows left.
				if (position == 0) {
					left.setVisibility(View.GONE);
				} else if (position == list.size() - 1) {
					right.setVisibility(View.GONE);
				}
				if (position > 0) {
					left.setVisibility(View.VISIBLE);
				}
				if (position < list.size() - 1) {
					right.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		btnRight1.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a cancelled result that still carries an intent moves the gallery. A missing extra
		// keeps the current index.
		if ((data == null ? false : true) & (resultCode == RESULT_CANCELED ? true : false)) {
			curPosition = data.getIntExtra("curPosition", curPosition);
			gallery.setSelection(curPosition);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			curPosition = intent.getIntExtra("curPosition", curPosition);
			// Unlike the result path, this one checks the index against list before selecting.
			if (curPosition < list.size() && curPosition >= 0) {
				gallery.setSelection(curPosition);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			Intent intent = new Intent(this, RentHouseAllPicAct.class);
			// Thumbnails are preferred. Without them the full-size list is sent, so the grid still
			// has pictures to show.
			if (smallPicList != null) {
				intent.putStringArrayListExtra("smallpiclist", smallPicList);
			} else if (list != null) {
				intent.putStringArrayListExtra("smallpiclist", list);
			}
			startActivityForResult(intent, 0);
			break;
		case R.id.rent_house_big_pic_leftbtn:
			// The empty-list guard keeps the step logic below from running with nothing to show.
			if (list == null || list.size() == 0) {
				return;
			}
			// Clamped at 0, so on the first picture the left button leaves the selection where it
			// is.
			gallery.setSelection(Math.max(gallery.getSelectedItemPosition() - 1, 0), true);
			break;
		case R.id.rent_house_big_pic_rightbtn:
			if (list == null || list.size() == 0) {
				return;
			}
			// The upper bound is the gallery's own count minus one. For 10 items at position 9 the
			// selection stays at 9.
			gallery.setSelection(Math.min(gallery.getSelectedItemPosition() + 1, gallery.getCount() - 1), true);
			break;

		}
	}
}

/*
 * Grid of thumbnail pictures shown inside the titled activity's content area. The thumbnail list
 * arrives in the "smallpiclist" extra. Tapping a cell opens RentHouseBigPicAct with only that
 * index as "curPosition" and then closes this screen. The left title button also closes it, and
 * the grid is refreshed on each resume.
 */
package com.ralsanex.microestate.renthouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.RentHouseGridViewAdapter;
import com.ralsanex.microestate.impl.TitleActivity;

import java.util.ArrayList;

public class RentHouseAllPicAct extends TitleActivity implements View.OnClickListener {

	private ArrayList<String> list;
	private GridView gridView;
	private Intent intent;
	private RentHouseGridViewAdapter adapter;
	private View container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		// The list goes straight to the adapter. The big-picture screen sends thumbnails here, or
		// its full-size list when it has no thumbnails.
		list = intent.getStringArrayListExtra("smallpiclist");
		setTitle(getString(R.string.all_pic));
		btnRight1.setVisibility(View.GONE);
		btnRight2.setVisibility(View.GONE);
		btnLeft.setOnClickListener(this);
		container = View.inflate(this, R.layout.rent_house_all_pic, null);
		this.addView(container);
		gridView = (GridView) findViewById(R.id.rent_house_big_pic_gridview);
		adapter = new RentHouseGridViewAdapter(this, gridView, list);
		gridView.setAdapter(adapter);
		setListener();
	}

	private void setListener() {
		btnLeft.setOnClickListener(this);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the tapped index travels with this intent; no picture list is attached.
				Intent intent = new Intent(RentHouseAllPicAct.this, RentHouseBigPicAct.class);
				intent.putExtra("curPosition", position);
				startActivity(intent);
				// Finishing right after starting the viewer removes the grid from the back stack,
				// so Back from the viewer skips it.
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		}
	}
}

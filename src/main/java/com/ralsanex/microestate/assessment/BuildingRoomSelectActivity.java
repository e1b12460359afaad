/*
 * Three-step picker: building.json returns the roads with their buildings, a building tap asks
 * room_list.json for that building's rooms, and a room tap returns the chosen names and ids to the
 * caller with RESULT_OK. The command prefix, chosen from the isNew extra, is used for both
 * requests. One onRequestSuccess serves both and tells them apart by whether mRoads is still null.
 */
package com.ralsanex.microestate.assessment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.microestate.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks road, building and room of the unit in the "id" extra and returns them as extras road,
 * building, room, building_id and room_id. Extra "isNew" false uses the second-hand (cricesf)
 * commands instead of the new-house (cricxf) ones.
 */
public class BuildingRoomSelectActivity extends AssessmentBaseActivity implements AdapterView.OnItemClickListener {

	private ListView mRoadList, mBuildingList, mRoomList;
	/**
	 * cricxf/ or cricesf/, put in front of both request paths.
	 */
	private String mCmdPrefix;
	private Road[] mRoads;
	/**
	 * The current picks, read again when a room is chosen, so the result names the road and
	 * building whose rooms are shown.
	 */
	private Road mRoad;
	private Building mBuilding;
	private Room[] mRooms;

	/**
	 * Gson targets: field names must match the keys of the entry objects, so they keep the
	 * snake_case names.
	 */
	static class Road {
		String road;
		Building[] building;
	}

	static class Building {
		String building_id, building;
	}

	static class Room {
		String room_id, room;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.assessment_activity_building_room_select);
		setTitle("选择房间");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mRoadList = (ListView) findViewById(R.id.list_road);
		mBuildingList = (ListView) findViewById(R.id.list_building);
		mRoomList = (ListView) findViewById(R.id.list_room);
		mRoadList.setOnItemClickListener(this);
		mBuildingList.setOnItemClickListener(this);
		mRoomList.setOnItemClickListener(this);

		// Defaults to true, so a caller that sends no isNew gets the new-house commands.
		mCmdPrefix = getIntent().getBooleanExtra("isNew", true) ? "cricxf/" : "cricesf/";
		putCity();
		put("unit_id", getIntent().getStringExtra("id"));
		doAsyncRequestGet(mCmdPrefix + "building.json");
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		try {
			// The first successful response is the road list, since no building can be tapped
			// before roads are shown; every later one is a room list.
			if (mRoads == null) {
				mRoads = new Gson().fromJson(obj.getString("entry"), Road[].class);
				String[] labels = new String[mRoads.length];
				for (int i = 0; i < labels.length; i++) {
					labels[i] = mRoads[i].road;
				}
				setItems(mRoadList, labels);
			} else {
				mRooms = new Gson().fromJson(obj.getString("entry"), Room[].class);
				String[] labels = new String[mRooms.length];
				for (int i = 0; i < labels.length; i++) {
					labels[i] = mRooms[i].room;
				}
				setItems(mRoomList, labels);
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			showToast("解析数据失败，请重试!");
		} catch (JSONException e) {
			e.printStackTrace();
			showToast("解析数据失败，请重试!");
		}
	}

	private void setItems(ListView list, String[] labels) {
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.assessment_activity_building_room_select_item, labels));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.list_road:
			mRoad = mRoads[position];
			// A road without a building array gives an empty building list.
			String[] labels = new String[mRoad.building == null ? 0 : mRoad.building.length];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = mRoad.building[i].building;
			}
			setItems(mBuildingList, labels);
			// Clears the rooms of the previous building, so a room can't be taken together with
			// the new road.
			setItems(mRoomList, new String[0]);
			break;
		case R.id.list_building:
			mBuilding = mRoad.building[position];
			// Empties the room list while the new building's rooms load, so an old room can't be
			// picked with the new building.
			setItems(mRoomList, new String[0]);
			put("building_id", mBuilding.building_id);
			doAsyncRequestGet(mCmdPrefix + "room_list.json");
			break;
		case R.id.list_room:
			// mRooms is the latest room response and its list is the one on screen, so position
			// indexes it directly.
			Room room = mRooms[position];
			Intent data = new Intent();
			data.putExtra("road", mRoad.road);
			data.putExtra("building", mBuilding.building);
			data.putExtra("building_id", mBuilding.building_id);
			data.putExtra("room", room.room);
			data.putExtra("room_id", room.room_id);
			// SecondHandBuildingReportActivity stores building_id as its block id and joins road,
			// building and room into the address.
			setResult(Activity.RESULT_OK, data);
			finish();
			break;
		}
	}
}

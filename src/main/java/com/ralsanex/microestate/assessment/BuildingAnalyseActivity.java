/*
 * Shows one building block's analysis report for the unit id passed as the "id" extra. The first
 * response to cricxf/block.json brings the block's details and the list of block options. Choosing
 * another block in a single-choice dialog repeats the same request with that block_id. The options
 * are parsed only once, and mBlockIndex tracks the displayed block so the dialog can mark it and
 * re-picking it does nothing.
 */
package com.ralsanex.microestate.assessment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.bean.BuildingAnalyseBean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildingAnalyseActivity extends AssessmentBaseActivity implements View.OnClickListener {
	private TextView mBlockView;
	/**
	 * Index into mBlocks and mOptions of the block shown; -1 when no option matches.
	 */
	private int mBlockIndex;
	private BuildingAnalyseBean mBean;
	/**
	 * Kept parallel to mOptions: entry i is the label for option i.
	 */
	private String[] mBlocks;
	private Option[] mOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
	}

	private void initViews() {
		addDataLayout(R.layout.assessment_activity_building_analyse);
		
		// title_bar
		setTitle("楼栋分析报告");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		
		// views
		mBlockView = (TextView)findViewById(R.id.block);
		View layout = findViewById(R.id.block_layout);
		layout.setOnClickListener(this);
		
		// request data
		putCity();
		put("unit_id", getIntent().getStringExtra("id"));
		doAsyncRequestGet("cricxf/block.json");
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		if(obj != null){
			try {
				JSONObject entry = obj.getJSONObject("entry");
				// Cleared first so that a response without block_info, or one that fails to parse,
				// ends with the toast below.
				mBean = null;
				if(!entry.isNull("block_info")){
					mBean = new Gson().fromJson(entry.getString("block_info"), BuildingAnalyseBean.class);
					fillData();
				}
				// Only the first response carrying options builds the block list; later per-block
				// responses leave it and mBlockIndex as they are.
				if(mOptions == null  && !entry.isNull("options"))
				{
					mOptions = new Gson().fromJson(entry.getString("options"), Option[].class);
					if(mOptions != null && mOptions.length > 0)
					{
						mBlocks = new String[mOptions.length];
						mBlockIndex = -1;
						for (int i = 0; i < mOptions.length; i++) {
							mBlocks[i] = mOptions[i].block_number;
							// For example, options numbered "1", "2", "3" with a loaded block "2"
							// give mBlockIndex 1.
							if (mBean != null && mBlocks[i] != null && mBlocks[i].equals(mBean.block_number)) {
								mBlockIndex = i;
							}
						}
					}
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(mBean == null){//没有找到数据
				showToast("没有找到数据!");
			}
		}
	}

	private void fillData() {
		if (mBean != null) {
			bindTextView(R.id.block_number, mBean.block_number+"号楼评分：");
			mBlockView.setText(mBean.block_number);
			bindTextView(R.id.score, mBean.score);
			// Layout type and room count are joined by two spaces.
			bindTextView(R.id.conformation_room_total, mBean.conformation+"  "+mBean.room_total);
			bindTextView(R.id.price, mBean.price);
			bindTextView(R.id.range_price, mBean.range_price);
			bindTextView(R.id.superior, mBean.superior);

			// 户型信息
			if (mBean.type_all != null && mBean.type_all.length > 0) {
				findViewById(R.id.housetype_parent).setVisibility(View.VISIBLE);
				LinearLayout layout = (LinearLayout) findViewById(R.id.housetype_layout);
				// Cleared before adding rows so that switching blocks does not pile up earlier
				// rows.
				layout.removeAllViews();
				for (BuildingAnalyseBean.HouseType houseType : mBean.type_all) {
					View v = getLayoutInflater().inflate(R.layout.assessment_activity_building_analyse_item,null);
					((TextView)v.findViewById(R.id.type)).setText(houseType.type_name);
					((TextView)v.findViewById(R.id.area)).setText(houseType.area);
					((TextView)v.findViewById(R.id.price)).setText(houseType.price);
					layout.addView(v);
				}
			} else {
				findViewById(R.id.housetype_parent).setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void bindTextView(int tvid, CharSequence text) {
		((TextView)findViewById(tvid)).setText(text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			// mBlockIndex is set to the option of the first loaded block, so that block is preselected in the dialog.
			break;
		case R.id.block_layout:
			if(mBlocks != null){
				showSingeChoiceDialog(mBlocks, mBlockIndex, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(mBlockIndex != which){
							mBlockIndex = which;
							// No parameter reset happens here, so the request is built on the city
							// and unit_id already put, plus the chosen block_id.
							hideDataLayout();
							put("block_id", mOptions[which].block_id);
							doAsyncRequestGet("cricxf/block.json");
						}
					}
				});
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Gson fills this from each element of the "options" array; the field names must match the
	 * JSON keys.
	 */
	class Option implements Serializable {
		private static final long serialVersionUID = 2942424836520247123L;
		public String block_id;
		public String block_number;
		
		public String getBlock_id() {
			return block_id;
		}
		public void setBlock_id(String block_id) {
			this.block_id = block_id;
		}
		public String getBlock_number() {
			return block_number;
		}
		public void setBlock_number(String block_number) {
			this.block_number = block_number;
		}
	}
}

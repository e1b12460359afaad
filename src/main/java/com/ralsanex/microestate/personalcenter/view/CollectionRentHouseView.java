/*
 * Lists saved rental listings from RentHouseDao using the shared collection flow: loadData creates
 * the DAO and list once and reads rows on a worker thread through getDataFromDb, a long press
 * picks a row for the delete dialog, and a tap opens the rental detail screen.
 * RentHoustListAdapter draws the rows from the same list object that getDataFromDb refills.
 */
package com.ralsanex.microestate.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.RentHoustListAdapter;
import com.ralsanex.microestate.bean.RentHouseZWSearchBean;
import com.ralsanex.microestate.daobean.RentHouseDao;
import com.ralsanex.microestate.renthouse.RentHouseDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectionRentHouseView extends HouseCollectionRecordBaseView {
	private RentHouseDao rentHouseDao;
	private int curPosition=-1;
	private ArrayList<RentHouseZWSearchBean> rentHouseRecordList;
	private RentHoustListAdapter adapter;
	public CollectionRentHouseView(Context context) {
		super(context);
	}
	public CollectionRentHouseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void OnInit() {
		setOptionMenuTextResId(R.array.personal_center_option_menu_collection);
		tipTv.setText(R.string.collection_no_data_tip);
	}
	
	@Override
	protected void setListener() {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Logger.d("onLongClick");
				if(!dialog.isShowing()){
					dialog.show();
					curPosition=position;
				}
				
				return true;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				RentHouseZWSearchBean bean=rentHouseRecordList.get(position);
				if(bean!=null){
					Intent intent=new Intent(mContext,RentHouseDetailActivity.class);
					// The whole bean goes into the intent as one Serializable extra, unlike the
					// new-house view, which sends separate fields.
					intent.putExtra("renthousebean",   (Serializable) rentHouseRecordList.get(position));
	            	intent.putExtra("type", "fromcollection");
	            	mContext.startActivity(intent);
				}
				
			}
		});
	}
	@Override
	protected void contextSeleted(int position) {
		// Acts only on a long-pressed row still inside the list; dialog entry 0 deletes that row
		// by its id, and any other entry deletes every listed row.
		if(rentHouseRecordList!=null&&curPosition!=-1&&curPosition<rentHouseRecordList.size()){
			if(position==0){
				/**单条删除*/
				if(rentHouseDao==null) rentHouseDao=new RentHouseDao(mContext);
				rentHouseDao.delete(rentHouseRecordList.get(curPosition).getId());
			}else{
				/**删除全部*/
				for(int i=0;i<rentHouseRecordList.size();i++){
					rentHouseDao.delete(rentHouseRecordList.get(i).getId());
				}
			}
			isReload=true;
			loadData(isReload);
		}
	}
	
	/**
	 * Once the first call has created the DAO, later calls do nothing unless isReload is true,
	 * which contextSeleted passes after a delete.
	 */
	public void loadData(boolean isReload) {
		listView.requestFocusFromTouch();
		if(rentHouseDao==null){
			rentHouseDao=new RentHouseDao(mContext);
		}	
		else{
			if(!isReload) return;
		}
		tipTv.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		if(rentHouseRecordList==null){
			rentHouseRecordList=new ArrayList<RentHouseZWSearchBean>();
		}
		if(adapter==null){
			adapter=new RentHoustListAdapter(mContext, rentHouseRecordList);
		}
		getDataFromDb(rentHouseDao, rentHouseRecordList, adapter);
	}
	

}

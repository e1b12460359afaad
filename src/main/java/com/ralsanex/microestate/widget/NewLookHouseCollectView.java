/*
 * Shows saved viewing routes in a ListView and lets the user open or delete them. setData refills
 * ParentAdapter with the parent items of a NewLookHouseInfo and binds two handlers to that same
 * object. A tap opens the map for a route that has houses. A long press offers "delete this" or
 * "delete all", which runs DeleteAsyncTask. The task deletes records through the DAOs on a worker
 * thread, then trims the adapter and the shared list on the UI thread. When nothing is left, it
 * asks the host NewLookHouseBusActivity to drop its list view. fetchView hands out the inflated
 * ListView itself, not this layout.
 */
package com.ralsanex.microestate.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.custominterface.GenericItemViewListener;
import com.ralsanex.microestate.daobean.NewLookHouseHouseDao;
import com.ralsanex.microestate.daobean.NewLookHouseLineDao;
import com.ralsanex.microestate.daobean.NewLookHouseSignInfoDao;
import com.ralsanex.microestate.info.Entry;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseChildItemInfo;
import com.ralsanex.microestate.info.NewLookHouseInfo.NewLookHouseParentItemInfo;
import com.ralsanex.microestate.info.NewLookHouseParentSignInfo.NewLookHouseSignInfo;
import com.ralsanex.microestate.newlookhouse.NewLookHouseBusActivity;
import com.ralsanex.microestate.newlookhouse.NewLookHouseMapActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLookHouseCollectView extends LinearLayout implements GenericItemViewListener {
	private Context mContext ;
	private ListView  list_main;
	private ParentAdapter pAdapter;
	private View footerView;
	private AlertDialog tipDialog;
	public NewLookHouseCollectView(Context context) {
		this(context,null);
	}

	public NewLookHouseCollectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * The padding is applied in code to the inflated ListView, which is what fetchView returns,
	 * rather than to this LinearLayout.
	 */
	private void init(Context context){
		mContext = context ;
		list_main = (ListView) View.inflate(mContext, R.layout.new_lookhouse_collect_main, null);
		int dimen = getResources().getDimensionPixelSize(R.dimen.list_main_padding);
		list_main.setPadding(dimen, dimen, dimen, dimen);
		pAdapter = new ParentAdapter(context);
		list_main.setAdapter(pAdapter);
	}
	
	/**
	 * Only acts when the list has a footer and footerView has been set.
	 */
	public void removeFooterView(){
		if(list_main.getFooterViewsCount() > 0  && footerView != null){
			list_main.removeFooterView(footerView);
		}
	}
	
	@Override
	public View fetchView() {
		return list_main;
	}

	@Override
	public void setData(final Entry entry) {
		if(entry == null)
			return ;
		if((entry instanceof NewLookHouseInfo))
		{
			// Clearing first makes a repeated setData replace the rows instead of appending them.
			// The adapter then holds the same parent objects as the entry's list, which the delete
			// task relies on.
			pAdapter.clear();
			pAdapter.add(((NewLookHouseInfo)entry).getListOfNewLookHouseParentItemInfo());
			initOnItemLongClickListener((NewLookHouseInfo) entry);
			initOnItemClickListener((NewLookHouseInfo) entry);
		}
	}
	
	 //初始化设置ListView item的点击事件
	private void initOnItemClickListener(final NewLookHouseInfo entry) {
		list_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The size check skips positions past the data, such as a footer row. Routes with
				// no houses do not open the map.
				if (entry.getListOfNewLookHouseParentItemInfo().size() > position) {
					NewLookHouseParentItemInfo info = entry
							.getListOfNewLookHouseParentItemInfo().get(position);
					List<NewLookHouseChildItemInfo> mList = info.getListOfNewLookHouseChildInfoList();
					if( !mList.isEmpty() ){
						skip2Map(info);
					}
				}
			}
		});
	}
	
	/**
	 * Unlike the card view's map launch, no from_where extra is sent here.
	 */
	private void skip2Map(NewLookHouseParentItemInfo info){
	
		Intent intent = new Intent();
		intent.setClass(mContext, NewLookHouseMapActivity.class);
		intent.putExtra("NewLookHouseParentItemInfo", info);
		mContext.startActivity(intent);
	}

	//初始化Item的长按事件
	private void  initOnItemLongClickListener(final NewLookHouseInfo entry){
		list_main.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, 
					int position, long id) {
				// While a delete dialog is showing, further long presses are ignored. Otherwise a
				// new dialog is built for the pressed position.
				if( tipDialog != null  ){
					if(!tipDialog.isShowing()){
						tipDialog = createDeleteDialog(view, entry ,position);
						tipDialog.show();
					}
				}else{
					tipDialog = createDeleteDialog(view, entry, position);
					tipDialog.show();
				}
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
	}

	private AlertDialog createDeleteDialog(final View footerView,
			final NewLookHouseInfo entry, final int position) {
		// The order of the items sets "which": 0 deletes the pressed record, 1 deletes every
		// record. DeleteAsyncTask branches on these values.
		String[] datas = { mContext.getString(R.string.str_del_record),
				mContext.getString(R.string.str_del_all_record) };
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				mContext).setItems(datas,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							final int which) {
						new DeleteAsyncTask(mContext, which , position).execute(entry);
					}
				});

		return builder.create();
	}
	
	/**
	 * "which" and item_position are fixed at construction. hosue_info is written in doInBackground
	 * and read in onPostExecute, which AsyncTask runs on the UI thread after the background step.
	 */
	class DeleteAsyncTask extends AsyncTask<NewLookHouseInfo, Integer, String> {
		int which = -1 ;
		private int item_position = -1;
		private NewLookHouseInfo hosue_info = null ;
		private Context context;
		public DeleteAsyncTask(Context context, int which , int item_position) {
			this.which = which;
			this.item_position = item_position;
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			((NewLookHouseBusActivity)context).showLoadDialog("");
			if( tipDialog != null && tipDialog.isShowing()){
				tipDialog.dismiss();
			}
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(NewLookHouseInfo... params) {
			// Only the first argument is used. execute is always called with the entry captured by
			// the long-click listener.
			hosue_info = params[0];
			if (which == 0) {
				if (item_position >= 0) {
					NewLookHouseParentItemInfo info = hosue_info
							.getListOfNewLookHouseParentItemInfo().get(
									item_position);
					deleteItemData(info);
				}
			} else if (which == 1) {
				for (NewLookHouseParentItemInfo info : hosue_info
						.getListOfNewLookHouseParentItemInfo()) {
					deleteItemData(info);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			((NewLookHouseBusActivity)context).closeLoadDialog();
			if (which == 0) {
				// The object is fetched before the list removal, so the adapter removes the same
				// instance that the list still holds. Reversing the two steps would shift
				// item_position onto the next record.
				pAdapter.remove(hosue_info
						.getListOfNewLookHouseParentItemInfo().get(
								item_position));
				hosue_info.getListOfNewLookHouseParentItemInfo().remove(
						item_position);
				if (hosue_info.getListOfNewLookHouseParentItemInfo().isEmpty()){
				}
				// The host is notified only when the last route has been deleted, and only if the
				// context is a NewLookHouseBusActivity.
				if(hosue_info.getListOfNewLookHouseParentItemInfo().isEmpty() && mContext instanceof NewLookHouseBusActivity){
					((NewLookHouseBusActivity)mContext).removeListViewInLayout();
				}
			} else if (which == 1) {
				// After "delete all" the adapter and the entry list are not emptied here; the host
				// is only told to remove its list view.
				if(mContext instanceof NewLookHouseBusActivity){
					((NewLookHouseBusActivity)mContext).removeListViewInLayout();
				}
			}
			super.onPostExecute(result);
		}
		
		/**
		 * The line and its houses are removed only if every sign record for the line matched the
		 * route's phone number. For example, with 3 sign records and 2 matches, i is 2 < 3, so the
		 * line and houses stay. With no sign records at all, nothing is deleted.
		 */
		private void deleteItemData(NewLookHouseParentItemInfo entry){
			//删除签到xinxi
			NewLookHouseSignInfoDao signDao = new NewLookHouseSignInfoDao(mContext);
			List<NewLookHouseSignInfo>  listOfInfo  
				= signDao.findBySpecifiedValue("line_id", String.valueOf(entry.id));	
			if(listOfInfo==null || listOfInfo.isEmpty()){
				return ;
			}
			int i = 0 ;
			for(NewLookHouseSignInfo findInfo :listOfInfo){
				if(findInfo.getSign_phone_no().equals(entry.getPhone_number())){
					Map<String,String> map = new HashMap<String, String>();
					map.put("line_id", findInfo.getLine_id());
					map.put("sign_phone_no",findInfo.getSign_phone_no());
					signDao.deleteByParams(map);
					i++;
				}
			}
			if(i >= listOfInfo.size() ){
				//删除路线信息
				NewLookHouseLineDao lineDao = new NewLookHouseLineDao(mContext);
				lineDao.delete(String.valueOf(entry.id));
				//删除房源信息
				NewLookHouseHouseDao houseDao = new NewLookHouseHouseDao(mContext);
				List<NewLookHouseChildItemInfo> list = entry.getListOfNewLookHouseChildInfoList();
				if(!list.isEmpty()){
					for(NewLookHouseChildItemInfo info : list ){
						houseDao.delete(String.valueOf(info.id));
					}
				}
			}
		}

	}
	
	class ParentAdapter extends  ArrayAdapter<NewLookHouseParentItemInfo> {
		private Context mContext ;
		/**
		 * Null or empty lists are ignored. Each item goes through ArrayAdapter.add, so the adapter
		 * is notified once per item.
		 */
		public void add(final List<NewLookHouseParentItemInfo> mList){
			if(mList == null || mList.isEmpty()){
				return ;
			}
			synchronized (mList) {
				for(NewLookHouseParentItemInfo nInfo : mList){
					add(nInfo);
				}
			}
		}
		
		public ParentAdapter(Context context){
			this(context, 0);
		}
		
		/**
		 * A resource id of 0 works because getView builds its own rows and never inflates a text
		 * view resource.
		 */
		public ParentAdapter(Context content , int textViewResourceId){
			super(content, textViewResourceId);
			init(content);
		}
		
		
		private void init(Context context){
			this.mContext = context ;
		}
		
		class ViewHolder{
			NewLookHouseCollectItemView mNewLookHouseItemView;
		}
		
		/**
		 * A new NewLookHouseCollectItemView is created only for a fresh row and is kept in the
		 * tag. A recycled row reuses it and is only rebound to the item at this position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mViewHolder;
			if( convertView == null ){
				mViewHolder = new ViewHolder();
				mViewHolder.mNewLookHouseItemView  = new NewLookHouseCollectItemView(mContext);
				convertView = mViewHolder.mNewLookHouseItemView.fetchView();
				convertView.setTag(mViewHolder);
			}else{
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			mViewHolder.mNewLookHouseItemView.setData(getItem(position));
			return convertView;
		}
		
	}
}

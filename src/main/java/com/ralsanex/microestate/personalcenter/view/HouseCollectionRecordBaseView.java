/*
 * Provides the shared base for the collection list views. The constructor inflates the list and
 * the empty-data tip, runs the subclass hooks, and builds a long-press dialog whose choice is
 * routed back to contextSeleted. getDataFromDb reads all rows from a DAO on a worker thread and
 * hands them to a Handler, which refills the caller's list and switches between the list and the
 * tip.
 */
package com.ralsanex.microestate.personalcenter.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.R;

import java.util.ArrayList;

/**
 * 浏览记录基view
 * 
 * 
 */
public class HouseCollectionRecordBaseView extends LinearLayout {

	public Context mContext;
	public ListView listView;
	public View mRoot;
	private String[] dialogDatas;
	public TextView tipTv;
	public AlertDialog dialog;
	public boolean isReload;
	/**
	 * These equal the dialog entry indexes passed to contextSeleted: the first entry is 0 and the
	 * second is 1.
	 */
	public final int DELETE_SINGLE = 0;
	public final int DELETE_ALL = 1;
	
	public HouseCollectionRecordBaseView(Context context) {
		super(context);
		this.mContext = context;
		init();

	}

	public HouseCollectionRecordBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();

	}

	/**
	 * These hooks run inside the superclass constructor, before subclass field initializers
	 * execute. Overrides must not depend on subclass fields being set yet. The dialog is built
	 * after OnInit, so it takes the menu texts OnInit sets.
	 */
	private void init() {
		isReload = false;
		dialogDatas = this.getResources().getStringArray(
				R.array.personal_center_option_menu_collection);
		mRoot = inflate(mContext, R.layout.collection_record_item, this);
		listView = (ListView) findViewById(R.id.collection_record_item_listview);
		tipTv = (TextView) findViewById(R.id.collect_record_norecord_tip);

		OnInit();
		initDialog();
		setListener();
	}

	/**
	 * 初始化自己的一些设置 子类重写
	 */
	protected void OnInit() {

	}

	/***
	 * 可以长按的上下文菜单，重新定义（string-array）来设置不同的文字引用
	 * 
	 * @param arrResId
	 */
	public void setOptionMenuTextResId(int arrResId) {
		// Zero or negative ids are ignored, so the array already loaded stays. A call made after
		// construction only changes dialogDatas, not the dialog that was already built.
		if (arrResId > 0) {
			dialogDatas = this.getResources().getStringArray(arrResId);
		}
	}

	/***
	 * 设置listview事件 子类重写
	 */
	protected void setListener() {
	}

	private void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setItems(dialogDatas, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the zero-based index of the tapped entry in dialogDatas, so each
				// subclass decides by that index what to delete.
				dialog.dismiss();
				contextSeleted(which);
			}
		});
		dialog = builder.create();

	}

	/**
	 * 长按条目的菜单子类重写
	 * 
	 * @param position
	 */
	protected void contextSeleted(int position) {

	}
	
	
	
	
	
	 /**
	  * Same as the four-argument form with desc false, so the worker calls findAll.
	  */
	 public <T> void getDataFromDb(final BaseDAO<T> dao,final  ArrayList<T> dataList,final BaseAdapter adapter){
		 getDataFromDb(dao, dataList, adapter, false);
	 }
	 public <T> void getDataFromDb(final BaseDAO<T> dao,final  ArrayList<T> dataList,final BaseAdapter adapter,final boolean desc){
    	 // Handler() binds to the Looper of the calling thread, so this method must be called from
    	 // the main thread for the refill and visibility changes to run there.
    	 final Handler getDataFromDb=new Handler(){
        	@Override
        	@SuppressWarnings("unchecked")
        	public void handleMessage(Message msg) {
        		// The rows are swapped here, on the main thread, where the list view reads them; a
        		// null query result leaves the list empty rather than stale.
        		dataList.clear();
        		if (msg.obj != null) {
        			dataList.addAll((ArrayList<T>) msg.obj);
        		}
        		adapter.notifyDataSetChanged();
           	 	// The adapter is set again on every load; together with notifyDataSetChanged this
           	 	// shows the refilled rows even on the first call.
           	 	listView.setAdapter(adapter);
           	 
        		if(dataList==null||dataList.size()==0){
            		tipTv.setVisibility(View.VISIBLE);
            		listView.setVisibility(View.GONE);
            	}else{
            		tipTv.setVisibility(View.GONE);
            		listView.setVisibility(View.VISIBLE);
            	}
        	}
        };
       
         // 在子线程读库，完成后回到主线程刷新列表
         new Thread(){
        	public void run() {
        		 ArrayList<T> list;
        		 // desc chooses findAllByDesc over findAll; the cast assumes the DAO returns an
        		 // ArrayList.
        		 if(desc){
        			list=(ArrayList<T>) dao.findAllByDesc();
        		 }else{
        			list=(ArrayList<T>) dao.findAll(); 
        		 }
        		 getDataFromDb.obtainMessage(0, list).sendToTarget();
        	};
        }.start();
    	 
     }
}

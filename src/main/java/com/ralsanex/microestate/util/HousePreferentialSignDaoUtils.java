/*
 * Seeds the sign table from the tehui records once, on a background thread, and then runs a
 * callback. getInstance returns one shared object and replaces the static callback. doForFirstIn
 * starts a worker that inserts one sign row per tehui bean only when the sign table is empty, then
 * calls doAfter.
 */
package com.ralsanex.microestate.util;

import com.ralsanex.microestate.bean.HousePreferentialSignInfo;
import com.ralsanex.microestate.bean.TeHuiBean;
import com.ralsanex.microestate.daobean.HousePreferentialSignDao;
import com.ralsanex.microestate.daobean.HouseTehuiDao;

import java.util.ArrayList;
import java.util.List;

public class HousePreferentialSignDaoUtils {
	
	private static final HousePreferentialSignDaoUtils utils = new HousePreferentialSignDaoUtils();
	
	private HousePreferentialSignDaoUtils(){}
	
	
	
	public interface DoAfterDBOperationInterface{
		void doAfter();//自定义做完和数据库相关的操作后的动作,例如：刷新ListView
	}
	
	/**
	 * Static and replaced by each getInstance call, so a running worker calls the callback of the
	 * most recent caller.
	 */
	private static DoAfterDBOperationInterface operationInterface = null;
	
	public static HousePreferentialSignDaoUtils getInstance(DoAfterDBOperationInterface operation){
		operationInterface = operation;
		return utils;
	}
	
	
	public void doForFirstIn(HousePreferentialSignDao mHousePreferentialSignDao,HouseTehuiDao tehuiDao){
		// The lock is held only while the thread starts; the database work in run executes after
		// it is released.
		synchronized (mHousePreferentialSignDao) {
			new Thread(new LuJuRunnble(mHousePreferentialSignDao,tehuiDao)).start();
		}
	}
	
	
	class LuJuRunnble implements Runnable{
		private HousePreferentialSignDao mHousePreferentialSignDao ;
		private HouseTehuiDao tehuiDao;
		public LuJuRunnble(HousePreferentialSignDao mHousePreferentialSignDao,HouseTehuiDao tehuiDao){
			this.mHousePreferentialSignDao = mHousePreferentialSignDao;
			this.tehuiDao = tehuiDao;
		}
		@Override
		public void run() {
			// When sign rows already exist, nothing is inserted. Each new row only links to a
			// tehui bean by its id through the foreign key.
			List<HousePreferentialSignInfo> listOfHousePreferentialSignInfo = mHousePreferentialSignDao.findAllByDesc();

			 if(listOfHousePreferentialSignInfo == null || listOfHousePreferentialSignInfo.isEmpty()){
				 List<TeHuiBean> listOfTeHuiBean = (ArrayList<TeHuiBean>) tehuiDao.findAllByDesc();
				 for(TeHuiBean tBean : listOfTeHuiBean){
					 HousePreferentialSignInfo new_info = new HousePreferentialSignInfo();
					 new_info.setForeign_key(tBean.getId());
					 mHousePreferentialSignDao.insert(new_info);
				 }
			 }
			 // Runs on the worker thread whether or not rows were inserted, so any UI refresh in
			 // doAfter is not on the main thread.
			 if(operationInterface!=null){
				 operationInterface.doAfter();
			 }
		}
		
	}
	
	
}

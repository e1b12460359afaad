/*
 * DAO for TeHuiBean records. The context-only constructor adds the is_sort column if it is
 * missing, but only when AppContext.dbVersion is 6 or lower. The named-database constructor does
 * no such check.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.bean.TeHuiBean;

public class HouseTehuiDao extends BaseDAO<TeHuiBean> {
	public HouseTehuiDao(Context context, String dbName) {
		super(context, dbName, AppContext.dbVersion);
	}

	public HouseTehuiDao(Context context) {
		super(context, AppContext.dbVersion);
		if (AppContext.dbVersion <= 6) {
			if (!checkColumnExist("is_sort")) {
				alterTable("is_sort");
				Logger.d("数据库表升级....");
			}
		}
	}

}

/*
 * DAO for CityBean rows. The context-only constructor uses AppContext.dbVersion and, only when
 * that version is 4 or 5, adds the ljd column if it is missing. The other constructor takes the
 * version from the caller and skips that check.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.bean.CityBean;

public class CityDao extends BaseDAO<CityBean> {
	public CityDao(Context context, int dbVersion) {
		super(context, dbVersion);
	}

	public CityDao(Context context) {
		super(context, AppContext.dbVersion);
		if (AppContext.dbVersion >= 4 && AppContext.dbVersion <= 5) {
			if (!checkColumnExist("ljd")) {
				alterTable("ljd");
				Logger.d("数据库城市表升级....");
			}
		}
	}
}

/*
 * DAO over BaseDAO for HousePreferentialSignInfo records. Both constructors end up passing
 * AppContext.dbVersion to BaseDAO.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.bean.HousePreferentialSignInfo;

public class HousePreferentialSignDao extends BaseDAO<HousePreferentialSignInfo> {

	public HousePreferentialSignDao(Context context) {
		this(context, AppContext.dbVersion);
	}

	public HousePreferentialSignDao(Context context, int dbVersion) {
		super(context, AppContext.dbVersion);
	}
}

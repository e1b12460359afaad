/*
 * DAO over BaseDAO for LookHouseSaveBean records, opened at AppContext.dbVersion.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.bean.LookHouseSaveBean;

public class LookHouseDao extends BaseDAO<LookHouseSaveBean> {

	public LookHouseDao(Context context) {
		super(context, AppContext.dbVersion);
	}
}

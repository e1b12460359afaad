/*
 * DAO over BaseDAO for NewLookHouseInfo.NewLookHouseChildItemInfo records, opened at
 * AppContext.dbVersion.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.info.NewLookHouseInfo;

public class NewLookHouseHouseDao extends BaseDAO<NewLookHouseInfo.NewLookHouseChildItemInfo> {

    public NewLookHouseHouseDao(Context context) {
        super(context, AppContext.dbVersion);
    }
}

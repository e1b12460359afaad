/*
 * DAO over BaseDAO for NewLookHouseParentSignInfo.NewLookHouseSignInfo records, opened at
 * AppContext.dbVersion.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.info.NewLookHouseParentSignInfo;

public class NewLookHouseSignInfoDao extends BaseDAO<NewLookHouseParentSignInfo.NewLookHouseSignInfo> {

    public NewLookHouseSignInfoDao(Context context) {
        super(context, AppContext.dbVersion);
    }

}

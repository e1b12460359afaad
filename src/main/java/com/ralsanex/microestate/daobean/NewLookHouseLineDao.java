/*
 * DAO over BaseDAO for NewLookHouseInfo.NewLookHouseParentItemInfo records, opened at
 * AppContext.dbVersion.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.info.NewLookHouseInfo;

public class NewLookHouseLineDao extends BaseDAO<NewLookHouseInfo.NewLookHouseParentItemInfo> {

    public NewLookHouseLineDao(Context context) {
        super(context, AppContext.dbVersion);
    }
}

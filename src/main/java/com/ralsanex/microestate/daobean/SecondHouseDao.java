/*
 * DAO over BaseDAO for SecondHouse records. Both constructors use AppContext.dbVersion, and one of
 * them also names the database.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;

public class SecondHouseDao extends BaseDAO<SecondHouse> {

    public SecondHouseDao(Context context, String dbName) {
        super(context, dbName, AppContext.dbVersion);
    }

    public SecondHouseDao(Context context) {
        super(context, AppContext.dbVersion);
    }

}

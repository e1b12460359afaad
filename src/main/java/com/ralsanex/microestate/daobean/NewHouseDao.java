/*
 * DAO over BaseDAO for NewHouseBean records. Both constructors use AppContext.dbVersion, and one
 * of them also names the database.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.personalcenter.view.NewHouseBean;

public class NewHouseDao extends BaseDAO<NewHouseBean> {

    public NewHouseDao(Context context, String dbName) {
        super(context, dbName, AppContext.dbVersion);
    }

    public NewHouseDao(Context context) {
        super(context, AppContext.dbVersion);
    }
}

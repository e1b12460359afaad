/*
 * DAO over BaseDAO for UsePreferentialBean records. Both constructors use AppContext.dbVersion,
 * and one of them also names the database to open.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.preferential.bean.UsePreferentialBean;

public class UsePreferentialDao extends BaseDAO<UsePreferentialBean> {

    public UsePreferentialDao(Context context, String dbName) {
        super(context, dbName, AppContext.dbVersion);
    }

    public UsePreferentialDao(Context context) {
        super(context, AppContext.dbVersion);
    }

}

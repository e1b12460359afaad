/*
 * DAO over BaseDAO for AssessmentRecordSecondHandHouseBean records. Both constructors pass
 * AppContext.dbVersion, and one of them also names the database to open.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.preferential.bean.AssessmentRecordSecondHandHouseBean;

public class AssessmentSecondHandHouseDao extends BaseDAO<AssessmentRecordSecondHandHouseBean> {

    public AssessmentSecondHandHouseDao(Context context, String dbName) {
        super(context, dbName, AppContext.dbVersion);
    }

    public AssessmentSecondHandHouseDao(Context context) {
        super(context, AppContext.dbVersion);
    }

}

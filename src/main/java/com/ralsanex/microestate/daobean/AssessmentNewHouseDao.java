/*
 * DAO over BaseDAO for AssessmentRecordNewHouseBean records. Both constructors pass
 * AppContext.dbVersion, and one of them also names the database.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.preferential.bean.AssessmentRecordNewHouseBean;

public class AssessmentNewHouseDao extends BaseDAO<AssessmentRecordNewHouseBean> {

    public AssessmentNewHouseDao(Context context, String dbName) {
        super(context, dbName, AppContext.dbVersion);
    }

    public AssessmentNewHouseDao(Context context) {
        super(context, AppContext.dbVersion);
    }

}

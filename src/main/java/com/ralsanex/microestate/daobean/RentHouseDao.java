/*
 * DAO over BaseDAO for RentHouseZWSearchBean records, opened at AppContext.dbVersion.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.bean.RentHouseZWSearchBean;

public class RentHouseDao extends BaseDAO<RentHouseZWSearchBean> {

    public RentHouseDao(Context context) {
        super(context, AppContext.dbVersion);
    }

}

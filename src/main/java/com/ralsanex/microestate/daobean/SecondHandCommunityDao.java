/*
 * DAO over BaseDAO for secondhandhouse Community records, opened at AppContext.dbVersion.
 */
package com.ralsanex.microestate.daobean;

import android.content.Context;

import com.ralsanex.common.dao.base.BaseDAO;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.secondhandhouse.bean.Community;

public class SecondHandCommunityDao extends BaseDAO<Community> {

    public SecondHandCommunityDao(Context context) {
        super(context, AppContext.dbVersion);
    }

}

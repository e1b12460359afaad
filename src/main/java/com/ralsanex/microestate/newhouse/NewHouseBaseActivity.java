/*
 * Adapts the assessment base activity to the new-house section: the city parameter comes from the
 * global AppContext code, and GET requests are sent with the NEW_HOUSE origin.
 */
package com.ralsanex.microestate.newhouse;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.assessment.AssessmentBaseActivity;
import com.ralsanex.microestate.util.HttpRequestUtil;

import java.util.concurrent.Future;

public class NewHouseBaseActivity extends AssessmentBaseActivity {
	@Override
	protected void putCity() {
		put("city", AppContext.cityEN);
	}

	@Deprecated
	@Override
	protected Future<?> doAsyncRequestGet(String cmd, boolean isShowLoadDialog, String loadMessage) {
		return super.doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, cmd, isShowLoadDialog, loadMessage);
	}
}

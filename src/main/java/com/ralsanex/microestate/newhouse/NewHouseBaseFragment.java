/*
 * Adapts the assessment base fragment to the new-house section, taking the city parameter from
 * AppContext and sending GET requests with the NEW_HOUSE origin.
 */
package com.ralsanex.microestate.newhouse;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.assessment.AssessmentBaseFragment;
import com.ralsanex.microestate.util.HttpRequestUtil;

import java.util.concurrent.Future;

public class NewHouseBaseFragment extends AssessmentBaseFragment {
	/**
	 * Label shared by subclasses for the no-restriction option.
	 */
	protected static final String DICT_ALL = "不限";

	@Override
	protected void putCity() {
		put("city", AppContext.cityEN);
	}

	@Deprecated
	@Override
	protected Future<?> doAsyncRequestGet(String cmd) {
		return super.doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, cmd);
	}

}

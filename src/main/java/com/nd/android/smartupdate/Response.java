/*
 * Result of an update query, with a tip text that setTip derives from code_update.
 */
package com.nd.android.smartupdate;

/**
 * 更新查询结果. code_installed：0 未安装91助手，1 版本过低，2 无后台更新服务，3 支持后台更新；
 * code_update：0 无更新，1 全量更新，2 增量更新.
 */
public class Response {
	public int code_installed;
	public int code_update;
	public long incSize;
	public long size;
	public long saveSize;
	public String tip;

	/**
	 * saveSize is divided by 1024 as a long, so 2560 bytes shows as 2KB; code_update 1 and any
	 * other code get the generic tip.
	 */
	void setTip() {
		if (code_update == 0) {
			tip = "已是最新版本";
		} else if (code_update == 2) {
			tip = "通过91助手增量升级，可节省" + (saveSize / 1024) + "KB流量";
		} else {
			tip = "有新版本可以升级";
		}
	}
}

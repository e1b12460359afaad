// Stand-in for the Baidu Map SDK (v2 API) BMapManager. The stand-in map has no engine, key check or
// background work to start or stop, so the manager holds no state.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	public void stop() {
	}

	public void destroy() {
	}
}

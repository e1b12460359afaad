/*
 * Looks up a view id resource by name in the calling app's own package; an unknown name returns 0.
 */
package com.nd.android.smartupdate.util;

import android.content.Context;

/**
 * 获取资源ID
 */
public final class ResourceUtil {
	public static int getResourceId(Context context, String resName) {
		return context.getResources().getIdentifier(resName, "id", context.getPackageName());
	}	
}

/*
 * Builds a Baidu static-map image request and loads it into the given WebView. The request is
 * centered on the first child item's x,y coordinates at zoom 9. One marker goes on the center,
 * plus one for each later child that has both coordinates.
 */
package com.ralsanex.microestate.widget;

import android.webkit.WebView;

import com.ralsanex.microestate.info.NewLookHouseInfo;

import java.util.List;

class NewLookHouseMapUitls {
	public static void getMapImageView(int mapWidth, int mapHeight,
			List<NewLookHouseInfo.NewLookHouseChildItemInfo> childItemInfolist, WebView webView) {
		StringBuffer sb = new StringBuffer();

			sb.append("http://api.map.baidu.com/staticimage?center=");
			// Missing or empty coordinates on the first item default to 0.
			double x_tem = 0;
			double y_tem = 0;
			if (null != childItemInfolist && childItemInfolist.size() > 0) {
				if (null != childItemInfolist.get(0).x && !"".equals(childItemInfolist.get(0).x)) {
					x_tem = Double.parseDouble(childItemInfolist.get(0).x);
				}
				if (null != childItemInfolist.get(0).y && !"".equals(childItemInfolist.get(0).y)) {
					y_tem = Double.parseDouble(childItemInfolist.get(0).y);
				}
			}
			
			
			// The center and first marker use x then y; x "116.4", y "39.9", 300 by 200 gives
			// center=116.4,39.9&width=300&height=200&zoom=9&markers=116.4,39.9.
			sb.append(x_tem).append(",").append(y_tem).append("&width=")
					.append(mapWidth).append("&height=").append(mapHeight)
					.append("&zoom=9").append("&markers=").append(x_tem)
					.append(",").append(y_tem);

			// the first item is already the center marker
			for (int i = 0; null != childItemInfolist && i < childItemInfolist.size(); i++) {
				if (i > 0) {
					NewLookHouseInfo.NewLookHouseChildItemInfo mNewLookHouseChildItemInfo = childItemInfolist
							.get(i);
					// A later item is appended only when both x and y are non-empty, separated
					// from the previous marker by "|".
					if (null != mNewLookHouseChildItemInfo.x
							&& !"".equals(mNewLookHouseChildItemInfo.x)
							&& null != mNewLookHouseChildItemInfo.y
							&& !"".equals(mNewLookHouseChildItemInfo.y)) {
						sb.append("|");
						sb.append(mNewLookHouseChildItemInfo.x);
						sb.append(",");
						sb.append(mNewLookHouseChildItemInfo.y);
					}
				}
			}

			sb.append("&markerStyles=m");
			webView.loadUrl(sb.toString());

	}
}

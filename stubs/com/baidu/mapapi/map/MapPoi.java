// Stand-in for the Baidu Map SDK (v2 API) MapPoi: a tapped map POI. The stand-in map draws no POIs,
// so none is ever created; the type exists for MKMapViewListener.onClickMapPoi.
package com.baidu.mapapi.map;

public class MapPoi {
}

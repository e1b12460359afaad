/*
 * Spherical geometry helpers on degree coordinates: one gives the great-circle distance in metres,
 * the other a compass bearing from one point to another.
 */
package com.ralsanex.microestate.loaction;

/**
 * 经纬度计算工具类
 */
public class LocationUtil {
    private static final double EARTH_RADIUS = 6378137;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
     */
    public static double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        double radLat1 = rad(lat_a);
        double radLat2 = rad(lat_b);
        double a = radLat1 - radLat2;
        double b = rad(lng_a - lng_b);
        // Haversine formula: s is the central angle in radians between the points, later scaled by
        // the radius.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, e.g. 1234.567891 becomes 1234.5679.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * 计算两经纬度直间的夹角
     * 根据上北下南左西右东的规则,确定夹角返回值的分布
     * 北0度 东90度 南180度 西270度,返回以度为单位
     *
     * @param dLon1 第一个点的经度
     * @param dLat1 第一个点的纬度
     * @param dLon2 第二个点的经度
     * @param dLat2 第二个点的纬度
     * @return 第一个点到第二的点的方向夹角,并不是两点间夹角
     */
    public static double angleBetweenCoordinates(double dLon1, double dLat1, double dLon2, double dLat2) {
        double dAngle = 0.0;

        // Points within 0.0001 degrees in longitude are treated as due north or due south.
        if (Math.abs(dLon1 - dLon2) < 0.0001)  // 如果两经度在误差范围内
        {
            if (dLat1 > dLat2) {
                dAngle = 180.0;
            } else {
                dAngle = 0.0;
            }
        } else if (Math.abs(dLat1 - dLat2) < 0.0001) {
            if (dLon1 > dLon2) {
                dAngle = 90.0 * 3.0;
            }
            else {
                dAngle = 90.0;
            }
        } else {
            double dRadLon1 = rad(dLon1);
            double dRadLat1 = rad(dLat1);
            double dRadLon2 = rad(dLon2);
            double dRadLat2 = rad(dLat2);
            // 两点对应球心角的余弦
            double dCos = Math.sin(dRadLat1) * Math.sin(dRadLat2) + Math.cos(dRadLat1) * Math.cos(dRadLat2) * Math.cos(dRadLon2 - dRadLon1);
            // asin yields only -90 to 90 degrees, so the branches below move the result into the
            // right quadrant.
            dAngle = Math.toDegrees(Math.asin(Math.cos(dRadLat2) * Math.sin(dRadLon2 - dRadLon1) / Math.sqrt(1 - dCos * dCos)));

            if (dLat1 > dLat2) {
                dAngle = 180.0 - dAngle;
            }
            else if (dLon1 > dLon2) {
                // Here the angle is negative, e.g. a point to the north-west gives about -45, and
                // 360 - 45 = 315.
                dAngle = 2 * 180.0 + dAngle;
            }
        }
        return dAngle;
    }
}

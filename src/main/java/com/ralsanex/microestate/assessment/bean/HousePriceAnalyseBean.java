/*
 * Carries a city's house-price summary: name, code, average price, change from last week,
 * description, a price-list URL and several dated index fields, all as text.
 */
package com.ralsanex.microestate.assessment.bean;

import java.io.Serializable;

/**
 * 房价解析实体类
 * 
 */
public class HousePriceAnalyseBean implements Serializable {
    private static final long serialVersionUID = -1242166896581091401L;
    public String city_code;
    public String ejindex;// 新房估价指数
    public String eszzgpl;// 二手房住宅获取日期
    public String yesfzzxslb;// 二手房住宅需求量变化日期
    public String csfjzjb;// 商品房价格最近变化日期
    public String csfjsrb;// 商品房市场交易面积指数日期
    public String name;// 城市名称
    public String price_ratio;// 相比上周
    public String price_list_url;
    public String desc;// 城市估价描述
    public String price;// 城市均价

    /**
     * Pairs a region name with a city code; no field of the outer bean holds one.
     */
    public static class Region implements Serializable {

        private static final long serialVersionUID = 1015591242252908803L;
        public String region_name;
        public String city_code;
    }
}

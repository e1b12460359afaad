package com.ralsanex.microestate.assessment.bean;

import java.io.Serializable;

/**
 * 二手房户型报告
 * 
 */
public class SecondHandHouseReportBean implements Serializable {
    /**
     * Changing this id makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 6843699090114780465L;
    public String id;
    public String name;//楼盘名字
    public String address_detail;//楼盘详细地址
    public String eva_time;
    public String area;// 面积
    public String property;// 房屋性质
    public String eva_price;// 参考价
    public String rent;// 租金
    public String unit_price;// 单价
    public String rater;// 报告人
    /**
     * Both coefficients are kept as received strings.
     */
    public String unit_price_ext; //  单价系数
    public String eva_price_ext;// 均价系数
    /**
     * Refers to the price trend chart.
     */
    public String trendpic;//价格走势图
    public String report_id;//报告id
}

/*
 * Holds a new-building guide-price report: identity, address, estimated and guide prices, opening
 * state and time, developer, contact phone, sub-index values, descriptions and an array of named
 * index entries.
 */
package com.ralsanex.microestate.assessment.bean;

import java.io.Serializable;

/**
 * 新房指导价报告
 * 
 */
public class NewBuildingReportBean implements Serializable {
    private static final long serialVersionUID = 6522453251828473873L;
    public String unit_id;// 楼盘id
    public String name;// 楼盘名称
    public String address;// 楼盘地址
    public String biding_price;// 预估报价
    public String price;// 指导价（均价）
    public String is_open;// 否开盘
    public String open_time;// 开盘时间
    public String plan_count;// 报告次数
    public String deliver_time;
    public String main_pic;// 图片封面
    public String developer;//开发商
    public String room_total;//居室数
    public String phone;//置业顾问电话
    public String waibu;//外部指数
    public String neibu;//内部指数
    public String yingxiao;//营销指数
    public String description;//报告描述
    public String ejdescription;// 新二手房房价描述
    public String remark;
    public String ejscore;
    public String conformation;
    public String is_data;
    /**
     * Each EJIndex is a name/value pair; both the array's element type and the report must stay
     * Serializable for the report to serialize.
     */
    public EJIndex[] ejindex;// 指数集合

    public static class EJIndex implements Serializable {
        private static final long serialVersionUID = 2451367314169058000L;
        public String name;
        public String value;

    }
}

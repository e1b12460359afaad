package com.ralsanex.microestate.assessment.bean;

import java.io.Serializable;

/**
 * Flat serializable holder for property description text and coefficients. Every value, numeric
 * ones included, is a string.
 */
public class PropertyDescBean implements Serializable {
    /**
     * Changing this id makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 115694312L;
    public String id;
    public String name;
    public String district_rant_compare;// 区域租售比较
    public String district_ershoufang_quhualv;// 区域二手房成交 可预见按揭
    public String project_ershoufang_compare;// 楼盘二手房成交量情况、可预见按揭
    public String project_plate_compare;// 楼盘板块比较
    public String project_rant_up_compare;// 楼盘租金上涨比较
    public String project_price_compare;// 楼盘综合价格比较
    public String project_quhualv;// 整个区域二手房区划率
    public String district_location;// 区位
    public String p_roomtype;// 户型
    public String unit_jingguan;// 楼盘景观
    public String build_time;// 建筑年限
    public String p_room;// 楼盘总房间数
    public String address;
    public String p_layer;// 楼盘总层数
    public String p_block;// 楼盘总栋数
    /**
     * Floor count of this building, which differs from p_layer for the whole estate.
     */
    public String unit_louceng;// 楼栋层数，和楼盘层数不同
    public String build_area;// 楼宇精度面积
    public String unit_huxing;// 房间户型
    public String unit_chaoxiang;// 房间朝向
    public String district_factor;// 区位系数
    /**
     * Per its comment, this now holds the overall coefficient, not only quality.
     */
    public String project_factor;// 楼盘素质系数（现在变成总系数）
    public String company_factor;// 开发商能力系数
    public String market_factor;// 市场发展系数
    public String unit_factor;// 楼栋房间 系数
    public String company_zhsl;// 公司在售楼盘的总数
    public String project_feature;// 楼盘特色
    public String market_sale_compare;// 整个区域二手房成交量的情况预计
    public String market_rant_compare;// 整个区域租金情况预计
    public String market_income_ratio;// 市场历史投资收益回报率的预计
    public String market_list_price;// 市场楼盘平均价格的预计
}

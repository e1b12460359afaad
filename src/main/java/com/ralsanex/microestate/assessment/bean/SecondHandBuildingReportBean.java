/*
 * Holds a second-hand building report: unit price, estimated price, address, rent, rating,
 * regional and project comparisons, market forecasts and factor values, all as strings.
 */
package com.ralsanex.microestate.assessment.bean;

import java.io.Serializable;

/**
 * 二手房楼盘分析
 * 
 */
public class SecondHandBuildingReportBean implements Serializable {

    /**
     * As in the other report beans, this explicit serialVersionUID decides which serialized forms
     * still deserialize; changing it rejects earlier ones.
     */
    private static final long serialVersionUID = 115232L;
    public String id;
    public String name;// 楼盘名字
    public String price; // 单价
    public String developer_name;// 原公司名
    public String district_rant_compare;// 区域租售比较
    public String district_ershoufang_quhualv;// 区域二手房成交 可预见按揭
    public String compare_block;
    public String project_ershoufang_compare;// 楼盘二手房成交量情况、可预见按揭
    public String project_plate_compare;// 楼盘板块比较
    public String project_rant_up_compare;// 楼盘租金上涨比较
    public String project_price_compare;// 楼盘综合价格比较
    public String district_location;// 区位

    public String address;
    public String rent;
    public String rating;
    public String rating_str;
    public String market_sale_compare;// 整个区域二手房成交量的情况预计
    public String market_rant_compare;// 整个区域租金情况预计
    public String market_income_ratio;// 市场历史投资收益回报率的预计
    public String district_factor;// 区位系数
    public String project_factor;// 楼盘素质系数（现在变成总系数）
    public String company_factor;// 开发商能力系数
    public String market_factor;// 市场发展系数
    public String company_zhsl;// 公司在售楼盘的总数
    public String project_feature;// 楼盘特色
    public String bidding_price;// 预估价
    public String market_list_price;// 市场楼盘平均价格的预计
    /**
     * Held as a string like the other flags, so any check on it compares text, not a boolean.
     */
    public String is_data;//是否有楼盘分析
}

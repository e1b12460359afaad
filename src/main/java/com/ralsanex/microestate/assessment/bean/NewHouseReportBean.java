package com.ralsanex.microestate.assessment.bean;

import java.io.Serializable;

/**
 * 新房户型分析
 * 
 */
public class NewHouseReportBean implements Serializable {
    /**
     * Changing this id makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3671445654249422915L;
    public String name;// 户型名称
    public String price;// 总价
    public String score;// 得分
    public String total_price;// 户型均价
    public String assess;// 一句话描述
    public String time;// 报告时间
    public String room_id;// 户型id
    public String block_room;//栋户型总数
    public String block_score;//栋得分
    public String          block_assess;//栋描述
    public String[] superior_list;// 优势
    public String[] inferior_list;// 不足
    /**
     * The block_ fields describe the building, while the unprefixed ones describe this room type.
     */
    public String[] block_superior_list;// 优势
    public String[] block_inferior_list;// 不足
}

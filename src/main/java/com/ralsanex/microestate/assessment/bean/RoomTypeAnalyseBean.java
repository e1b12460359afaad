/*
 * Describes one room-type analysis: floor-plan image, name, area, average price, block number,
 * count, score, strengths and weaknesses, plus the other room types in the same block.
 */
package com.ralsanex.microestate.assessment.bean;

import java.io.Serializable;

/**
 * 房型分析
 * 
 */
public class RoomTypeAnalyseBean implements Serializable {
    private static final long serialVersionUID = 5546352263610465304L;
    public String image_url;// 图片位置
    public String type_name;// 户型名称
    public String area;// 面积
    public String price;// 均价
    public String block_string;// 楼栋号
    public String room_total;// 户型总数
    public String range_price;// 相比楼盘均价的
    public String score;// 得分
    public RoomType[] room_type;//同楼栋户型集合
    public String[] superior_list;// 优势
    public String[] inferior_list;// 不足

    /**
     * Names one room type in the same block by its display name and code.
     */
    public static class RoomType implements Serializable {
        private static final long serialVersionUID = 1568230513959573092L;
        public String type_name;// 名称
        public String type_code;// 户号
    }
}

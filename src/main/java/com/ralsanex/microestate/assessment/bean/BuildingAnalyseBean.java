/*
 * Holds the analysis of one building block: its number, layout, score, average price and
 * comparison range, short and long descriptions, strength and weakness lists, and a HouseType
 * array of per-layout area and price rise. Each field is public and also has a plain getter and
 * setter, so both routes read and write the same value.
 */
package com.ralsanex.microestate.assessment.bean;

import java.io.Serializable;

/**
 * 楼盘分析
 * 
 */
public class BuildingAnalyseBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps previously serialized instances readable across compatible
     * field changes; altering it makes those instances fail with InvalidClassException on
     * deserialization.
     */
    private static final long serialVersionUID = -8847939087717217620L;
    public String block_id;// 栋号id
    public String block_number;// 栋号
    public String conformation;// 户型
    public String room_total;// 户型总数
    /**
     * Score and price are held as text, so any comparison or arithmetic on them needs parsing
     * first.
     */
    public String score;// 得分
    public String price;// 均价
    public String range_price;// 比照价格区间
    public String superior;// 一句话优势
    public String assess_description;// 描述
    /**
     * The getters and setters store and return arrays as they are, not copies, so a caller that
     * edits a returned array changes the bean's own data; these fields are null until set.
     */
    public String[] superior_list;// 优势栏
    public String[] inferior_list;// 不足栏
    public HouseType[] type_all;

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public String getBlock_number() {
        return block_number;
    }

    public void setBlock_number(String block_number) {
        this.block_number = block_number;
    }

    public String getConformation() {
        return conformation;
    }

    public void setConformation(String conformation) {
        this.conformation = conformation;
    }

    public String getRoom_total() {
        return room_total;
    }

    public void setRoom_total(String room_total) {
        this.room_total = room_total;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRange_price() {
        return range_price;
    }

    public void setRange_price(String range_price) {
        this.range_price = range_price;
    }

    public String getSuperior() {
        return superior;
    }

    public void setSuperior(String superior) {
        this.superior = superior;
    }

    public HouseType[] getType_all() {
        return type_all;
    }

    public void setType_all(HouseType[] type_all) {
        this.type_all = type_all;
    }

    public String getAssess_description() {
        return assess_description;
    }

    public void setAssess_description(String assess_description) {
        this.assess_description = assess_description;
    }

    public String[] getSuperior_list() {
        return superior_list;
    }

    public void setSuperior_list(String[] superior_list) {
        this.superior_list = superior_list;
    }

    public String[] getInferior_list() {
        return inferior_list;
    }

    public void setInferior_list(String[] inferior_list) {
        this.inferior_list = inferior_list;
    }

    /**
     * Must implement Serializable itself: serializing the outer bean with a non-empty type_all
     * writes each element, and a non-serializable element would throw NotSerializableException.
     */
    public static class HouseType implements Serializable {

        private static final long serialVersionUID = 202117495763466891L;
        public String type_name;// 户型名称
        public String area;// 建筑面积
        public String price;// 相比楼盘均价的涨幅值

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }

}

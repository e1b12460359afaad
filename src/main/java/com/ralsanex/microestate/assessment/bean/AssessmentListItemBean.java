/*
 * One row of the assessment list; AssessmentListAdapter reads name, main_pic, price,
 * bidding_price, category and is_open from it to fill and caption each row.
 */
package com.ralsanex.microestate.assessment.bean;

import com.ralsanex.microestate.map.utils.MapBaseBean;

import java.io.Serializable;

/**
 * 估房列表项实体类
 * 
 */
public class AssessmentListItemBean extends MapBaseBean implements Serializable {

    private static final long serialVersionUID = 19456496L;
    public String unit_id;
    public String address;
    public String name;
    public String price;
    public String main_pic;
    public String bidding_price;
    public String ejscore;
    public String category;
    public String is_open;
    public String open_time;

}

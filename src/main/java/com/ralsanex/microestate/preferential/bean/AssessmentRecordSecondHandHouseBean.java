/*
 * Plain serializable holder for one second-hand house valuation record, carrying identifying,
 * contact and location strings plus a long database insert time, with no behaviour of its own.
 */
package com.ralsanex.microestate.preferential.bean;

import java.io.Serializable;

/**
 * description :  我的估价二手房参数
 */
public class AssessmentRecordSecondHandHouseBean implements Serializable {

    private static final long serialVersionUID = -6233226874639887155L;
    public String id;// 记录id

    public String date;// 估价时间

    public String phone;// 手机号

    public String address;// 楼盘地址

    public String name;// 楼盘名称

    public long inserTime; // 插入数据库的时间
    
    public String city;//城市名
}

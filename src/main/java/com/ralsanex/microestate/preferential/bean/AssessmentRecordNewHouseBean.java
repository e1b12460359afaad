package com.ralsanex.microestate.preferential.bean;

import java.io.Serializable;

/**
 * description :  我的估价新房参数
 */
public class AssessmentRecordNewHouseBean implements Serializable {
    /**
     * Fixed serialVersionUID keeps stored instances readable after compatible field changes;
     * change it when fields change incompatibly.
     */
    private static final long serialVersionUID = -6233226874639887155L;
    public String id;// 记录id

    public String date;// 估价时间

    public String phone;// 手机号

    public String address;// 楼盘地址

    public String name;// 楼盘名称

    public long inserTime; // 插入数据库的时间

    public String unit_id;// 楼栋id

    public String room_id;// 楼号id

    public String block_id;// 户号id
    
    public String city;//城市名
}

/*
 * Plain house-listing record with only public string fields and no methods; unlike Agent and
 * Community, it does not implement BeanMark.
 */
package com.ralsanex.microestate.secondhandhouse.bean;

import java.io.Serializable;

/**
 * 二手房房源。Filled by reflection from the JSON keys (JsonParse.parseHouses maps price, unitprice,
 * roomtype and area onto totlePrice, unitPrice, style and are) and stored by SecondHouseDao.
 */
public class SecondHouse implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id, pic, title, style, direction, are, totlePrice, unitPrice;
	public String ciyt_cn, ciyt_en;
	public String communityId, communityTitle;
}

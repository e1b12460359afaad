/*
 * Holds the filter settings for the house list. Each setting is a pair of parallel key and value
 * lists plus an int index that selects the current entry from them.
 */
package com.ralsanex.microestate.secondhandhouse.bean;

import java.util.ArrayList;

/**
 * 
 * @abstract  在首页房源列表，房源查询需要的设置条件，该类是储存本地化的数据
 */
public class HouseConditons {
	//----------设置菜单--------------------
	//户型存储
	public  ArrayList<String> houseStyleKey=null;
	public  ArrayList<String> houseStyleValue=null;
	//获取hiusestyle的值
	public  int styleIndex=0;
	
	//对房源的排序
	public  int orderIndex;
	public  ArrayList<String> orderKey=null;
	public  ArrayList<String> orderValue=null;
	
	//收费范围
	public  ArrayList<String> priceKey=null;
	public  ArrayList<String> priceVale=null;
	//对收费范围的索引，用于获取最后的值
	public  int priceIndex;
	
	
}

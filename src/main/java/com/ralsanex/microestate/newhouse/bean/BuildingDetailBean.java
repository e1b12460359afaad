/*
 * Serializable data holder for a building's detail page. It keeps scalar attributes as public
 * Strings, plus arrays of nested records for gallery types, main layouts, news, sales advisers,
 * offers, showings, layout types and header banners. All values, numbers and coordinates included,
 * are kept as Strings, and every field is null until assigned. Comments reuse
 * BuildingCommentBean.BBSComment rather than a type of their own.
 */
package com.ralsanex.microestate.newhouse.bean;

import java.io.Serializable;

/**
 *
 * 楼盘详情的参数类
 */
public class BuildingDetailBean implements Serializable{

	/**
	 * Fixed so the serialized form stays compatible; changing it makes earlier serialized
	 * instances unreadable, and each nested class carries its own.
	 */
	private static final long serialVersionUID = 1263811224149416323L;
	public String name;
	public String price_display;
	public String price_avg;
	public String phone;
	public String archtype;
	public String plotratio;
	public String greenratio;
	public String property_fee;
	public String property_duration;
	public String property_company;
	public String traffic;
	public String hometype;
	public String fitment;
	public String address;
	public String district;
	public String bmap_coordx2;
	public String bmap_coordy2;
	public String opentime2;

	public String opentime;
	public String delivertime2;
	public String city;
	public String city_cn;
	public String ejprice;
	public String ejdescription;

	public String developer;
	public String forum_id;
	public String house_price_ana;
	public String city_price_ana;
	public String updatedate;
	public String news_url;
	public String pic;
	public String special;
	public String hid;
	public String saletext;
	public String pic_thumb;
	public String advantage;
	public String disadvantage;
	public String vote;
	public String votecount;
	public String clicks;
	public String comments;
	public String ejscore;
	public String kft_apply_count;
	public String plan_user_count;
	/**
	 * Gallery categories use GalleryTypeBean, a key and value pair, as does hx_type_list below.
	 */
	public GalleryTypeBean[] pic_type_list;
	public MainHX[] main_hx;
	public News[] news;
	public Salers[] salers;
	public Sales[] sales;
	public Showings[] lookhouse;
	/**
	 * Layout type options, each a text and hometype pair.
	 */
	public HouseType[] hx_type;
	public GalleryTypeBean[] hx_type_list;
	public Banner[] pic_header;
	/**
	 * Same element type as BuildingCommentBean.bbs_comments, so one comment list can hold entries
	 * from either bean.
	 */
	public BuildingCommentBean.BBSComment[] bbs_comments;

	public static class MainHX implements Serializable{
		private static final long serialVersionUID = 7214969292825415942L;
		public String id;       // 户型id
		public String hometype; // 户型
		public String area;     // 面积
		public String pic;      // 图片
		public String descrip;  // 描述
	}
	
	public static class News implements Serializable{
		private static final long serialVersionUID = 3488487220698650526L;
		public String title;
		public String url;
		public String newsid;
		public String city;
	}
	
	public static class Salers implements Serializable {
		private static final long serialVersionUID = -2410262458070399630L;
		public String name;         // 置业顾问名字
		public String phone;        // 电话
		public String phone400;     // 400电话
		public String weibo;        // 微博
		public String avatar;       // 头像
		public String start_date;   // 启动日期
		public String position;     // 职位
		public String source;       // 来源
	}
	
	public static class Sales implements Serializable {
		private static final long serialVersionUID = 1415926408441656855L;
		public String id;
		public String title;
		public String info;         // 详细信息
		public String price;        // 价格
		public String last_time;    // 时间

		/**
		 * Converting a Sales entry to a string yields only its title, which may be null; list
		 * widgets that call toString therefore show the title.
		 */
		@Override
		public String toString() {
			return this.title;
		}
	}
	
	/**
	 * One house-viewing event with its time window and sign-up fields, all kept as strings.
	 */
	public static class Showings implements Serializable {
		private static final long serialVersionUID = -6087100499685510069L;
		public String title;
		public String id;
		public String start_time;
		public String end_time;
		public String buy;
		public String line_time;            // 开放时间
		public String apply_count;          // 已报名人数
		public String apply_end_time;       // 报名结束时间
		public String apply_end_time_cn;    // 报名结束时间中文
		public String activity_id;          // 活动id
		public String phone;                // 电话
	}

	/** 户型 */
	public static class HouseType implements Serializable {
		private static final long serialVersionUID = 5662798011670415677L;
		public String text;
		public String hometype;
	}

	/** 广告 */
	public static class Banner implements Serializable {
		/**
		 * Header picture entry with a key and value pair besides its picture.
		 */
		private static final long serialVersionUID = -5655524485410343131L;
		public String id;
		public String key;
		public String value;
		public String pic;
	}
}

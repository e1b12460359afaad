/*
 * Serializable result of a building photo album query: a total count kept as a String and the
 * array of photo entries.
 */
package com.ralsanex.microestate.newhouse.bean;

import java.io.Serializable;

/**
 * 
 * 楼盘的相册的参数类
 */
public class GalleryBean implements Serializable {
private static final long serialVersionUID = -2962161418145177959L;
public String total;
public ItemBean[] entry;

	public static class ItemBean implements Serializable{
		private static final long serialVersionUID = -5743942364558354506L;
		public String id;
		public String pic;
		public String pic_s800;
		public String huxing_comment;
		public String descrip;
	}
}

/*
 * Describes a viewing-tour screen as a tree. The root holds lines, districts and one
 * customer-service record, and each line holds its houses. The root lists and the service record
 * are created when the object is built, and their getters return the live objects, so
 * getNewHouseCustomerServiceInfo never returns null and a parser fills the lists in place. Lines
 * and houses also expose public fields next to their accessors. Several of those fields have only
 * a setter, so code reads them straight from the field.
 */
package com.ralsanex.microestate.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 看房团: the lines of a city, its districts and the service phone. Lines and houses are also
 * stored (NewLookHouseLineDao, NewLookHouseHouseDao), so their values are public fields.
 */
public class NewLookHouseInfo extends Entry {
	private static final long serialVersionUID = 3362907518807045193L;
	private List<NewLookHouseParentItemInfo> listOfNewLookHouseParentItemInfo = new ArrayList<NewLookHouseParentItemInfo>();
	private List<NewLookHouseDistrictItemInfo> listOfNewLookHouseDistrictItemInfo = new ArrayList<NewLookHouseDistrictItemInfo>();
	/**
	 * Created up front, so a caller can call setService_phone_no on the result of the getter
	 * without a null check.
	 */
	private NewHouseCustomerServiceInfo newHouseCustomerServiceInfo = new NewHouseCustomerServiceInfo();

	public List<NewLookHouseParentItemInfo> getListOfNewLookHouseParentItemInfo() {
		return listOfNewLookHouseParentItemInfo;
	}

	public List<NewLookHouseDistrictItemInfo> getListOfNewLookHouseDistrictItemInfo() {
		return listOfNewLookHouseDistrictItemInfo;
	}

	public NewHouseCustomerServiceInfo getNewHouseCustomerServiceInfo() {
		return newHouseCustomerServiceInfo;
	}

	/**
	 * A line (线路) of a viewing tour with its houses.
	 */
	public static class NewLookHouseParentItemInfo extends Entry implements Cloneable {
		private static final long serialVersionUID = -5218836017293624655L;
		/**
		 * The houses of this line. A clone shares this list, so adding a house to the copy's list
		 * also adds it to the original.
		 */
		private List<NewLookHouseChildItemInfo> listOfNewLookHouseChildInfoList = new ArrayList<NewLookHouseChildItemInfo>();
		/**
		 * id is an int, while activity_id and house_id are strings. Nothing here converts between
		 * the two forms.
		 */
		public int id;
		public String activity_id;
		public String title;
		public String content;
		/**
		 * line_time, start_time, end_time and the two apply_end_time fields keep the text exactly
		 * as set. start_time, end_time and both apply_end_time fields have no getter, so readers
		 * use the public fields.
		 */
		public String line_time;
		public String start_time;
		public String end_time;
		public String apply_end_time;
		public String apply_end_time_cn;
		public String city_name;
		public String city_cn;
		public String from_where;
		public String house_id;
		public String phone;
		public String phone_number;
		/**
		 * apply_count and count are 0 until they are set. count can be read only through its
		 * public field.
		 */
		public int apply_count;
		public int count;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getActivity_id() {
			return activity_id;
		}

		public void setActivity_id(String activity_id) {
			this.activity_id = activity_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getLine_time() {
			return line_time;
		}

		public void setLine_time(String line_time) {
			this.line_time = line_time;
		}

		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public void setApply_end_time(String apply_end_time) {
			this.apply_end_time = apply_end_time;
		}

		public void setApply_end_time_cn(String apply_end_time_cn) {
			this.apply_end_time_cn = apply_end_time_cn;
		}

		public String getCity_name() {
			return city_name;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public String getCity_cn() {
			return city_cn;
		}

		public void setCity_cn(String city_cn) {
			this.city_cn = city_cn;
		}

		public String getFrom_where() {
			return from_where;
		}

		public void setFrom_where(String from_where) {
			this.from_where = from_where;
		}

		public String getHouse_id() {
			return house_id;
		}

		public void setHouse_id(String house_id) {
			this.house_id = house_id;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getPhone_number() {
			return phone_number;
		}

		public void setPhone_number(String phone_number) {
			this.phone_number = phone_number;
		}

		public int getApply_count() {
			return apply_count;
		}

		public void setApply_count(int apply_count) {
			this.apply_count = apply_count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public List<NewLookHouseChildItemInfo> getListOfNewLookHouseChildInfoList() {
			return listOfNewLookHouseChildInfoList;
		}

		/**
		 * A shallow copy (the house list is shared), or null if it cannot be made.
		 */
		@Override
		public Object clone() {
			try {
				// super.clone copies each field value, so the strings and the house-list reference
				// are shared with the original. Callers must cast the Object result and be ready
				// for null.
				return super.clone();
			} catch (CloneNotSupportedException e) {
				return null;
			}
		}
	}

	/**
	 * A house on a line; id and hid both hold the house id, line_id the id of its line.
	 */
	public static class NewLookHouseChildItemInfo extends Entry {
		private static final long serialVersionUID = 1286017416094435512L;
		/**
		 * id and line_id have only setters, so code reads them through their public fields. hid
		 * has both a getter and a setter.
		 */
		public int id;
		public int hid;
		public String line_id;
		/**
		 * x and y are coordinates kept as strings. This class runs no numeric check on them, so an
		 * empty or malformed value passes through unchanged.
		 */
		public String x;
		public String y;
		public String city_code;
		public String name;
		public String buy;
		/**
		 * pic_s320 is an image address stored as text. price and goldeye_area are plain text, and
		 * goldeye_area has only a setter.
		 */
		public String pic_s320;
		public String price;
		public String goldeye_area;

		public void setId(int id) {
			this.id = id;
		}

		public int getHid() {
			return hid;
		}

		public void setHid(int hid) {
			this.hid = hid;
		}

		public void setLine_id(String line_id) {
			this.line_id = line_id;
		}

		public String getX() {
			return x;
		}

		public void setX(String x) {
			this.x = x;
		}

		public String getY() {
			return y;
		}

		public void setY(String y) {
			this.y = y;
		}

		public String getCity_code() {
			return city_code;
		}

		public void setCity_code(String city_code) {
			this.city_code = city_code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getBuy() {
			return buy;
		}

		public void setBuy(String buy) {
			this.buy = buy;
		}

		public String getPic_s320() {
			return pic_s320;
		}

		public void setPic_s320(String pic_s320) {
			this.pic_s320 = pic_s320;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setGoldeye_area(String goldeye_area) {
			this.goldeye_area = goldeye_area;
		}
	}

	public static class NewLookHouseDistrictItemInfo extends Entry {
		private static final long serialVersionUID = -8006543153237360672L;
		/**
		 * The district id is a string, unlike the int id used by lines and houses.
		 */
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	public static class NewHouseCustomerServiceInfo extends Entry {
		private static final long serialVersionUID = 6639502751862471058L;
		private String service_phone_no;

		public String getService_phone_no() {
			return service_phone_no;
		}

		public void setService_phone_no(String service_phone_no) {
			this.service_phone_no = service_phone_no;
		}
	}
}

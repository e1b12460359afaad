// Stand-in for the app's HTTP API server, part 1: new buildings (xf/*), offers (tehui/*), viewing tours
// (lookhouse/*, and the older v1_lookhouse/*) and news (news/*).
package apiserver;

import static apiserver.ApiServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class NewHouseApi {
	static final String NH_FILTER = "district=district_id|area_id;area=district_id|area_id;pricerange~price_avg;"
			+ "price~price_avg;hometype=hometype;opentime=opentime;fitment=fitment;subway=subway;keyword%name|address|district";

	static Object handle(Req r) {
		switch (r.cmd) {
		case "xf/dict.json":
			return ok(dict(r, r.need("city"), true, "pricerange:xf_price,order:xf_order,hometype,opentime,fitment,subway"));
		case "xf/lists.json":
			return houseList(r);
		case "xf/detail.json":
			return detail(r);
		case "xf/get_comments.json": {
			List<JsonObject> c = comments(building(r));
			JsonObject o = okList(page(c, r.i("page", 1), r.i("count", 10)), c.size());
			return o;
		}
		case "xf/comments.json":
			return addComment(r);
		case "tehui/equan.json": {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject t : all(r, "tehui", "city", r.p("city"))) {
				if (r.p("hid").isEmpty() || r.p("hid").equals(s(t, "hid"))) {
					l.add(tehui(r, t));
				}
			}
			if (l.isEmpty()) {
				throw new Fail(20003, "暂无特惠信息");
			}
			sort(l, "is_sort_asc");
			return ok(arr(l));
		}
		case "tehui/equaninfo.json": {
			JsonObject t = find(r, "tehui", "id", r.p("id"));
			if (t == null) {
				throw new Fail(20003, "该特惠不存在");
			}
			return ok(tehui(r, t));
		}
		case "tehui/equan_apply.json":
		case "tehui/apply.json":
			return applyTehui(r);
		case "tehui/get_msg_code.json": {
			sendCode(r, mobile(r, "mobile"));
			return ok(status("1", "验证码已发送至" + r.p("mobile")));
		}
		case "tehui/checkcode.json":
			return checkTehuiCode(r);
		case "lookhouse/city_line.json":
			return cityLines(r);
		case "lookhouse/line_list.json": {
			JsonArray a = new JsonArray();
			for (String id : r.need("line").split(",")) {
				JsonObject l = find(r, "lines", "id", id.trim());
				if (l != null) {
					a.add(line(r, l));
				}
			}
			return ok(a);
		}
		case "lookhouse/apply.json":
			return applyLine(r);
		case "lookhouse/next_apply.json":
		case "lookhouse/intention_apply.json":
			return intention(r);
		case "v1_lookhouse/info.json":
			return oldActivities(r);
		case "v1_lookhouse/line.json":
			return oldLine(r);
		case "news/news_list_v2_5.json":
			return news(r);
		default:
			return null;
		}
	}

	static JsonObject building(Req r) {
		return found(find(r, "newhouses", "hid", r.need("hid")), "楼盘");
	}

	static String priceDisplay(JsonObject b) {
		return s(b, "price_avg").isEmpty() ? "待定" : s(b, "price_avg") + "元/㎡";
	}

	static List<JsonObject> comments(JsonObject b) {
		List<JsonObject> c = list(b.get("comments"));
		Collections.reverse(c);
		return c;
	}

	/** The average comment score on a 10-point scale, "" without comments. */
	static String score(JsonObject b) {
		double sum = 0;
		List<JsonObject> c = list(b.get("comments"));
		for (JsonObject o : c) {
			sum += num(s(o, "score"));
		}
		return c.isEmpty() ? "" : String.format(java.util.Locale.ROOT, "%.1f", sum * 2 / c.size());
	}

	static JsonObject houseList(Req r) {
		String city = r.need("city");
		List<JsonObject> l = filter(all(r, "newhouses", "city", city), r, NH_FILTER);
		sort(l, r.p("order"));
		Map<JsonObject, Double> d = near(l, r, "coordx", "coordy", "coordx2", "coordy2",
				"nearby".equals(r.p("district")) ? 5000 : num(r.p("distance")) * 1000);
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject b : page(l, r.i("page", 1), r.i("count", 10))) {
			JsonObject o = copy(b, "name hid district saletext address is_top coordx2 coordy2 site=city");
			o.addProperty("pic_s", pic("xf_" + s(b, "hid") + "_1_s"));
			o.addProperty("price_display", priceDisplay(b));
			o.addProperty("distance", km(d, b, false));
			JsonArray t = new JsonArray();
			for (JsonObject th : all(r, "tehui", "hid", s(b, "hid"))) {
				t.add(copy(th, "id title"));
			}
			o.add("tehui", t);
			out.add(o);
		}
		JsonObject res = okList(out, l.size());
		res.addProperty("lookhouse_count", all(r, "lines", "city", city).size());
		res.addProperty("equan_count", all(r, "tehui", "city", city).size());
		return res;
	}

	static JsonObject detail(Req r) {
		JsonObject b = building(r);
		String hid = s(b, "hid"), module = r.p("module");
		List<JsonObject> pics = list(b.get("pics"));
		if (module.equals("pics") || module.equals("allpic")) {
			List<JsonObject> sel = new ArrayList<JsonObject>();
			for (JsonObject p : pics) {
				boolean hx = "hx".equals(s(p, "type"));
				if (module.equals("allpic") ? r.p("pictype").isEmpty() || hx == "hx".equals(r.p("pictype"))
						: "hx".equals(r.p("pictype")) ? hx && s(p, "hometype").equals(r.p("hometype"))
								: s(p, "type").equals(r.p("pictype"))) {
					sel.add(picItem(hid, p));
				}
			}
			return okList(module.equals("allpic") ? page(sel, r.i("page", 1), r.i("count", 27)) : sel, sel.size());
		}
		if (module.equals("circle") || module.equals("sameprice")) {
			return nearby(r, b, module.equals("circle"));
		}
		if (!module.isEmpty() && !module.matches("baseinfo|comment|housetype|location")) {
			throw new Fail(20000, "不支持的module:" + module);
		}
		if (module.equals("baseinfo")) {
			inc(b, "clicks");
		}
		JsonObject e = scalars(b);
		e.addProperty("price_display", priceDisplay(b));
		e.addProperty("city_cn", s(city(r, s(b, "city")), "city_cn"));
		e.addProperty("opentime2", s(b, "opentime"));
		e.addProperty("bmap_coordx2", s(b, "coordx2"));
		e.addProperty("bmap_coordy2", s(b, "coordy2"));
		e.addProperty("pic_thumb", pic("xf_" + hid + "_1_s"));
		e.addProperty("pic", pic("xf_" + hid + "_1"));
		e.addProperty("ejscore", score(b));
		e.addProperty("vote", score(b));
		e.addProperty("comments", String.valueOf(list(b.get("comments")).size()));
		e.addProperty("votecount", s(e, "comments"));
		e.addProperty("house_price_ana", pic("trend_xf_" + hid));
		e.addProperty("city_price_ana", pic("trend_city_" + s(b, "city")));
		e.addProperty("news_url", NEWS + "xf_" + hid + ".html");
		JsonObject types = r.s.data.getAsJsonObject("pictypes"), homes = r.s.data.getAsJsonObject("hometypes");
		Map<String, JsonObject> header = new LinkedHashMap<String, JsonObject>(), hx = new LinkedHashMap<String, JsonObject>();
		JsonArray mainHx = new JsonArray(), hxPics = new JsonArray();
		for (JsonObject p : pics) {
			String t = s(p, "type");
			if ("hx".equals(t)) {
				String ht = s(p, "hometype");
				hx.putIfAbsent(ht, copyKv(ht, s(homes, ht)));
				JsonObject m = copy(p, "id hometype area descrip");
				m.addProperty("pic", pic("xf_" + hid + "_" + s(p, "id")));
				mainHx.add(m);
				if (ht.equals(r.p("hometype")) || r.p("hometype").isEmpty()) {
					hxPics.add(picItem(hid, p));
				}
			} else if (!header.containsKey(t)) {
				JsonObject h = copyKv(t, s(types, t));
				h.addProperty("id", s(p, "id"));
				h.addProperty("pic", pic("xf_" + hid + "_" + s(p, "id")));
				header.put(t, h);
			}
		}
		JsonArray picTypes = new JsonArray(), hxTypes = new JsonArray(), hxType = new JsonArray();
		for (JsonObject h : header.values()) {
			picTypes.add(copy(h, "key value"));
		}
		for (JsonObject h : hx.values()) {
			hxTypes.add(h);
			hxType.add(copy(h, "text=value hometype=key"));
		}
		e.add("pic_header", arr(new ArrayList<JsonObject>(header.values())));
		e.add("pic_type_list", picTypes);
		e.add("hx_type_list", hxTypes);
		e.add("hx_type", hxType);
		e.add("main_hx", mainHx);
		e.add("hx_pics", hxPics);
		JsonArray news = new JsonArray(), salers = new JsonArray(), sales = new JsonArray(), shows = new JsonArray();
		for (JsonObject n : list(b.get("news"))) {
			JsonObject o = copy(n, "title newsid");
			o.addProperty("url", NEWS + s(n, "newsid") + ".html");
			o.addProperty("city", s(b, "city"));
			news.add(o);
		}
		for (JsonObject sa : list(b.get("salers"))) {
			JsonObject o = scalars(sa);
			o.addProperty("avatar", pic("saler_" + s(sa, "phone")));
			salers.add(o);
		}
		for (JsonObject t : all(r, "tehui", "hid", hid)) {
			sales.add(copy(t, "id title info price last_time"));
		}
		for (JsonObject l : all(r, "lines", null, null)) {
			if (l.getAsJsonArray("hids").contains(new JsonPrimitive(hid))) {
				JsonObject o = copy(l, "title id start_time end_time line_time apply_count apply_end_time apply_end_time_cn activity_id phone");
				o.addProperty("buy", s(b, "saletext"));
				shows.add(o);
			}
		}
		e.add("news", news);
		e.add("salers", salers);
		e.add("sales", sales);
		e.add("lookhouse", shows);
		e.add("bbs_comments", arr(page(comments(b), 1, 3)));
		return ok(e);
	}

	static JsonObject copyKv(String k, String v) {
		JsonObject o = new JsonObject();
		o.addProperty("key", k);
		o.addProperty("value", v);
		return o;
	}

	static JsonObject picItem(String hid, JsonObject p) {
		JsonObject o = copy(p, "id descrip huxing_comment=descrip");
		o.addProperty("pic", pic("xf_" + hid + "_" + s(p, "id")));
		o.addProperty("pic_s800", pic("xf_" + hid + "_" + s(p, "id") + "_800"));
		return o;
	}

	/** Other buildings of the city: within 10 km by distance ("circle"), or within 25 % of the price. */
	static JsonObject nearby(Req r, JsonObject b, boolean circle) {
		List<JsonObject> l = all(r, "newhouses", "city", s(b, "city"));
		l.remove(b);
		final double x = num(s(b, "coordx2")), y = num(s(b, "coordy2")), p = num(s(b, "price_avg"));
		Map<JsonObject, Double> d = new HashMap<JsonObject, Double>();
		for (JsonObject o : new ArrayList<JsonObject>(l)) {
			d.put(o, meters(o, "coordx2", "coordy2", x, y));
			double key = circle ? d.get(o) : Math.abs(num(s(o, "price_avg")) - p);
			if (circle ? key > 10000 : !(key <= p * 0.25)) {
				l.remove(o);
			}
		}
		final Map<JsonObject, Double> dd = d;
		Collections.sort(l, (a, c) -> circle ? Double.compare(dd.get(a), dd.get(c))
				: Double.compare(Math.abs(num(s(a, "price_avg")) - p), Math.abs(num(s(c, "price_avg")) - p)));
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : l) {
			JsonObject n = copy(o, "hid name address salestate=saletext price_avg site=city district is_top coordx2 coordy2");
			List<JsonObject> t = all(r, "tehui", "hid", s(o, "hid"));
			n.addProperty("sale_title", t.isEmpty() ? "" : "近期特惠");
			n.addProperty("sale_id", t.isEmpty() ? "" : s(t.get(0), "id"));
			n.addProperty("distance", km(d, o, false));
			n.addProperty("pic_thumb", pic("xf_" + s(o, "hid") + "_1_s"));
			out.add(n);
		}
		return okList(out, out.size());
	}

	static JsonObject addComment(Req r) {
		JsonObject b = building(r);
		String subject = r.p("subject"), message = r.p("message");
		double sum = 0;
		int n = 0;
		for (String k : new String[] { "jiaotong", "huanjing", "guihua", "peitao", "kaifashang" }) {
			if (num(r.p(k)) > 0) {
				sum += num(r.p(k));
				n++;
			}
		}
		if (subject.isEmpty() && message.isEmpty() && n == 0) {
			throw new Fail(20006, "请先评分或填写评论内容");
		}
		JsonObject c = new JsonObject();
		c.addProperty("username", "微房产网友");
		c.addProperty("title", subject);
		c.addProperty("content", message);
		c.addProperty("datetime", now());
		c.addProperty("score", n == 0 ? "" : fmt(sum / n));
		b.getAsJsonArray("comments").add(c);
		return ok(status("succ", "评论提交成功"));
	}

	static JsonObject status(String status, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("msg", msg);
		return o;
	}

	static JsonObject tehui(Req r, JsonObject t) {
		JsonObject b = find(r, "newhouses", "hid", s(t, "hid"));
		JsonObject o = copy(t, "id title info price count last_time end_time appraise succ is_sort house_id=hid");
		o.addProperty("name", s(b, "name"));
		o.addProperty("price_avg", priceDisplay(b));
		o.addProperty("phone", s(b, "phone"));
		o.addProperty("pic", pic("tehui_" + s(t, "id")));
		return o;
	}

	/**
	 * Applies for an offer. A mobile not yet verified gets checkcode "1" and a ticket (its SMS code is sent);
	 * tehui/apply.json, and verified mobiles, get the coupon at once.
	 */
	@SuppressWarnings("unchecked")
	static JsonObject applyTehui(Req r) {
		if (r.p("name").isEmpty() || !r.p("id").matches("\\d{15}|\\d{17}[\\dxX]")) {
			throw new Fail(20010, "请输入正确的姓名和身份证号");
		}
		String mobile = mobile(r, "mobile");
		JsonObject t = find(r, "tehui", "id", r.need("equan_id"));
		if (t == null) {
			throw new Fail(20003, "该特惠不存在");
		}
		List<String> verified = (List<String>) r.s.state.computeIfAbsent("verified", k -> new ArrayList<String>());
		if (r.cmd.equals("tehui/equan_apply.json") && !verified.contains(mobile)) {
			String ticket = "T" + (++r.s.seq);
			((Map<String, String>) r.s.state.computeIfAbsent("tickets", k -> new HashMap<String, String>())).put(ticket,
					mobile + "," + s(t, "id"));
			sendCode(r, mobile);
			JsonObject e = new JsonObject();
			e.addProperty("checkcode", "1");
			e.addProperty("ticket", ticket);
			return ok(e);
		}
		return ok(coupon(r, t));
	}

	static JsonObject coupon(Req r, JsonObject t) {
		inc(t, "count");
		JsonObject o = tehui(r, t);
		JsonObject c = copy(o, "id info name phone price_avg title");
		String order = "YH" + today().replace("-", "") + (++r.s.seq);
		c.addProperty("order_number", order);
		c.addProperty("qrcode_url", PIC + "qr_" + order + ".jpg");
		c.addProperty("checkcode", "0");
		return c;
	}

	@SuppressWarnings("unchecked")
	static JsonObject checkTehuiCode(Req r) {
		Map<String, String> tickets = (Map<String, String>) r.s.state.get("tickets");
		String t = tickets == null ? null : tickets.get(r.p("ticket"));
		String mobile = r.p("mobile");
		if (t == null || !t.startsWith(mobile + ",") || !codeOk(r, mobile, r.p("msg_code"))) {
			return ok(status("0", "验证码错误，请重新输入"));
		}
		tickets.remove(r.p("ticket"));
		((List<String>) r.s.state.get("verified")).add(mobile);
		JsonObject c = coupon(r, find(r, "tehui", "id", t.substring(t.indexOf(',') + 1)));
		c.addProperty("status", "1");
		c.addProperty("msg", "验证成功");
		return ok(c);
	}

	static JsonObject line(Req r, JsonObject l) {
		JsonObject o = scalars(l);
		JsonArray houses = new JsonArray();
		for (com.google.gson.JsonElement h : l.getAsJsonArray("hids")) {
			JsonObject b = find(r, "newhouses", "hid", h.getAsString());
			JsonObject o2 = copy(b, "hid x=coordx2 y=coordy2 city_code=city name");
			List<JsonObject> t = all(r, "tehui", "hid", s(b, "hid"));
			o2.addProperty("buy", t.isEmpty() ? s(b, "saletext") : s(t.get(0), "title"));
			o2.addProperty("pic_s320", pic("xf_" + s(b, "hid") + "_1_s"));
			o2.addProperty("goldeye_area", s(b, "district"));
			o2.addProperty("price", priceDisplay(b));
			houses.add(o2);
		}
		o.add("house", houses);
		return o;
	}

	static JsonObject cityLines(Req r) {
		String city = r.need("city");
		JsonObject e = new JsonObject();
		JsonArray ds = new JsonArray(), lines = new JsonArray();
		for (JsonObject d : list(r.s.data.getAsJsonObject("districts").get(city))) {
			ds.add(copy(d, "name id"));
		}
		for (JsonObject l : all(r, "lines", "city", city)) {
			lines.add(line(r, l));
		}
		e.add("district", ds);
		e.add("line", lines);
		e.add("other", copy(city(r, city), "phone"));
		return ok(e);
	}

	/** A tour sign-up: counted once per line and mobile. */
	@SuppressWarnings("unchecked")
	static JsonObject applyLine(Req r) {
		if (r.p("name").isEmpty()) {
			throw new Fail(20010, "请输入姓名");
		}
		String mobile = mobile(r, "mobile");
		JsonObject l = found(find(r, "lines", "id", r.need("line_id")), "看房线路");
		List<String> signed = (List<String>) r.s.state.computeIfAbsent("signups", k -> new ArrayList<String>());
		if (signed.contains(s(l, "id") + "," + mobile)) {
			throw new Fail(20005, "该手机号已报名此线路");
		}
		signed.add(s(l, "id") + "," + mobile);
		inc(l, "apply_count");
		JsonObject e = status("succ", "报名成功");
		e.addProperty("apply_count", s(l, "apply_count"));
		return ok(e);
	}

	/** next_apply (a district wanted) and intention_apply (a building wanted): stored; entry 1. */
	@SuppressWarnings("unchecked")
	static JsonObject intention(Req r) {
		if (r.p("name").isEmpty()) {
			throw new Fail(20010, "请输入姓名");
		}
		String mobile = mobile(r, "mobile");
		if (r.cmd.contains("intention")) {
			inc(building(r), "kft_apply_count");
		}
		((List<String>) r.s.state.computeIfAbsent("intentions", k -> new ArrayList<String>()))
				.add(r.cmd + "," + r.p("city") + "," + r.p("id") + r.p("hid") + "," + mobile);
		return ok(new JsonPrimitive(1));
	}

	static JsonObject oldActivities(Req r) {
		Map<String, JsonObject> acts = new LinkedHashMap<String, JsonObject>();
		for (JsonObject l : all(r, "lines", "city", r.need("city"))) {
			JsonObject a = acts.get(s(l, "activity_id"));
			if (a == null) {
				a = copy(l, "id=activity_id name=title phone activity_time=line_time apply_end_time apply_count");
				a.add("line", new JsonArray());
				acts.put(s(l, "activity_id"), a);
			}
			a.getAsJsonArray("line").add(copy(l, "id house_name=title"));
		}
		return ok(arr(new ArrayList<JsonObject>(acts.values())));
	}

	static JsonObject oldLine(Req r) {
		JsonObject l = found(find(r, "lines", "id", r.need("id")), "看房线路");
		JsonObject o = copy(l, "id title phone activity_id activity_name=title activity_time=line_time apply_end_time apply_count content desc=content count");
		JsonArray houses = new JsonArray();
		for (com.google.gson.JsonElement h : l.getAsJsonArray("hids")) {
			JsonObject b = find(r, "newhouses", "hid", h.getAsString());
			JsonObject hb = copy(b, "hid name district circlelocation=address city_code=city");
			hb.addProperty("price", priceDisplay(b));
			hb.addProperty("pic_s320", pic("xf_" + s(b, "hid") + "_1_s"));
			houses.add(hb);
		}
		o.add("house", houses);
		return ok(o);
	}

	/**
	 * The first subcolumn ("topic", or none) answers with one day of topics (the "date" or "last_date" asked
	 * for, else the latest) and the previous day in last_date; the others answer with a page of their news.
	 */
	static JsonObject news(Req r) {
		String city = r.need("city"), col = r.p("subcolumn");
		JsonArray cols = r.s.data.getAsJsonArray("subcolumns");
		JsonObject e = new JsonObject();
		e.add("subcolumn", cols);
		List<JsonObject> items = all(r, "news", "city", city);
		sort(items, "date_desc");
		if (col.isEmpty() || col.equals(s(cols.get(0).getAsJsonObject(), "subcolumn"))) {
			TreeSet<String> dates = new TreeSet<String>(Collections.reverseOrder());
			for (JsonObject n : all(r, "news", "city", city)) {
				if ("topic".equals(s(n, "col"))) {
					dates.add(s(n, "date"));
				}
			}
			String date = !r.p("date").isEmpty() ? r.p("date") : !r.p("last_date").isEmpty() ? r.p("last_date")
					: dates.isEmpty() ? "" : dates.first();
			JsonObject t = new JsonObject();
			JsonArray title = new JsonArray(), rest = new JsonArray();
			for (JsonObject n : items) {
				if ("topic".equals(s(n, "col")) && date.equals(s(n, "date"))) {
					JsonObject o = newsItem(n);
					o.addProperty("type", "news");
					("1".equals(s(n, "banner")) ? title : rest).add(o);
				}
			}
			String older = dates.higher(date);
			t.addProperty("date", date);
			t.addProperty("last_date", older == null ? "" : older);
			t.add("titleinfo", title);
			t.add("list", rest);
			e.add("topic_list", t);
		} else {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject n : items) {
				if (col.equals(s(n, "col"))) {
					l.add(newsItem(n));
				}
			}
			e.add("list", arr(page(l, r.i("page", 1), r.i("count", 10))));
		}
		return ok(e);
	}

	static JsonObject newsItem(JsonObject n) {
		JsonObject o = copy(n, "title desc date");
		o.addProperty("pic", pic("news_" + s(n, "id")));
		o.addProperty("link", NEWS + s(n, "id") + ".html");
		return o;
	}
}

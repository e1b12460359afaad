// Stand-in for the app's HTTP API server, part 3: house-price assessment (cricxf/* for new buildings,
// cricesf/* for second-hand communities): cities, search, options, reports, room pickers, phone checks.
package apiserver;

import static apiserver.ApiServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CricApi {
	static Object handle(Req r) {
		switch (r.cmd) {
		case "cricxf/city.json": {
			JsonArray a = new JsonArray();
			for (JsonObject c : all(r, "cric_cities", null, null)) {
				a.add(copy(c, "city_code city_name lejudai x y"));
			}
			return ok(a);
		}
		case "cricxf/options.json":
			return options(r);
		case "cricxf/search.json":
			return search(r);
		case "cricxf/unit.json": {
			JsonObject u = unit(r);
			JsonObject e = scalars(u);
			e.addProperty("biding_price", s(u, "bidding_price"));
			e.addProperty("main_pic", pic("cric_" + s(u, "unit_id")));
			JsonArray idx = new JsonArray();
			for (String k : "waibu=外部配套 neibu=内部品质 yingxiao=营销力度".split(" ")) {
				JsonObject o = new JsonObject();
				o.addProperty("name", k.split("=")[1]);
				o.addProperty("value", s(u, k.split("=")[0]));
				idx.add(o);
			}
			e.add("ejindex", idx);
			return ok(e);
		}
		case "cricxf/building.json":
		case "cricesf/building.json": {
			Map<String, JsonObject> roads = new LinkedHashMap<String, JsonObject>();
			for (JsonObject b : list(unit(r).get("blocks"))) {
				JsonObject road = roads.computeIfAbsent(s(b, "road"), k -> {
					JsonObject o = new JsonObject();
					o.addProperty("road", k);
					o.add("building", new JsonArray());
					return o;
				});
				JsonObject o = copy(b, "building_id=block_id");
				o.addProperty("building", blockName(b));
				road.getAsJsonArray("building").add(o);
			}
			return ok(arr(new ArrayList<JsonObject>(roads.values())));
		}
		case "cricxf/room_list.json":
		case "cricesf/room_list.json": {
			JsonArray a = new JsonArray();
			for (JsonObject room : list(block(r, unit(r), r.need("building_id")).get("rooms"))) {
				a.add(copy(room, "room_id room"));
			}
			return ok(a);
		}
		case "cricxf/roomtype.json":
			return roomType(r);
		case "cricxf/block.json":
			return blockReport(r);
		case "cricxf/room.json":
			return roomReport(r);
		case "cricxf/city_info.json":
			return cityInfo(r);
		case "cricxf/code.json":
			sendCode(r, mobile(r, "mobile"));
			return ok(NewHouseApi.status("1", "验证码已发送"));
		case "cricxf/checkcode.json":
			if (!codeOk(r, mobile(r, "mobile"), r.p("code"))) {
				throw new Fail(20012, "验证码错误");
			}
			return ok(NewHouseApi.status("1", "验证成功"));
		case "cricesf/community.json":
		case "cricesf/description.json":
		case "cricesf/wuye.json": {
			JsonObject e = scalars(unit(r));
			e.addProperty("id", s(e, "unit_id"));
			return ok(e);
		}
		case "cricesf/report.json":
			return esfReport(r);
		default:
			return null;
		}
	}

	static JsonObject unit(Req r) {
		return found(find(r, "cric_units", "unit_id", r.need("unit_id")), "楼盘");
	}

	static JsonObject block(Req r, JsonObject u, String id) {
		List<JsonObject> blocks = list(u.get("blocks"));
		for (JsonObject b : blocks) {
			if (s(b, "block_id").equals(id)) {
				return b;
			}
		}
		if (id.isEmpty() && !blocks.isEmpty()) {
			return blocks.get(0);
		}
		throw new Fail(20001, "楼栋不存在");
	}

	/** A block's label; block_number itself is bare, as BuildingAnalyseActivity adds "号楼" to it. */
	static String blockName(JsonObject b) {
		return s(b, "block_number") + "号楼";
	}

	static JsonArray dicts(Req r, String opt, String all) {
		JsonArray a = new JsonArray();
		for (JsonElement pair : r.s.data.getAsJsonObject("opts").getAsJsonArray(opt)) {
			String v = pair.getAsJsonArray().get(0).getAsString();
			a.add(nv(v.isEmpty() ? all : pair.getAsJsonArray().get(1).getAsString(), v.isEmpty() ? "all" : v));
		}
		return a;
	}

	static JsonObject nv(String name, String value) {
		JsonObject o = new JsonObject();
		o.addProperty("name", name);
		o.addProperty("value", value);
		return o;
	}

	static JsonObject options(Req r) {
		JsonObject e = new JsonObject();
		JsonArray cat = new JsonArray(), local = new JsonArray();
		cat.add(nv("全部楼盘", "all"));
		cat.add(nv("新楼盘", "1"));
		cat.add(nv("二手房", "2"));
		e.add("category", cat);
		e.add("price", dicts(r, "esf_price", "全部价格"));
		e.add("sort", dicts(r, "esf_order", "默认排序"));
		for (JsonObject d : list(r.s.data.getAsJsonObject("districts").get(r.need("city")))) {
			JsonObject l = new JsonObject();
			JsonArray ds = new JsonArray();
			ds.add(nv("全部", s(d, "name")));
			for (Map.Entry<String, JsonElement> a : d.getAsJsonObject("areas").entrySet()) {
				ds.add(nv(a.getValue().getAsString(), a.getKey()));
			}
			l.addProperty("name", s(d, "name"));
			l.add("district", ds);
			local.add(l);
		}
		e.add("local", local);
		return ok(e);
	}

	static JsonObject search(Req r) {
		String city = r.need("city");
		List<JsonObject> l = filter(all(r, "cric_units", "city", city), r,
				"category=category;local=local|district;price~price;keyword%name|address");
		sort(l, r.p("sort"));
		if ("map".equals(r.p("type"))) {
			near(l, r, "x", "y", "x", "y", Math.min(5000, r.p("distance").isEmpty() ? 5000 : num(r.p("distance"))));
		}
		int size = r.i("pagesize", 10);
		JsonArray items = new JsonArray(), regions = new JsonArray();
		for (JsonObject u : page(l, r.i("page", 1), size)) {
			JsonObject o = copy(u, "unit_id address name price bidding_price ejscore category is_open open_time x y");
			o.addProperty("main_pic", pic("cric_" + s(u, "unit_id")));
			items.add(o);
		}
		for (JsonObject g : list(found(find(r, "cric_cities", "city_code", city), "城市").get("regions"))) {
			regions.add(s(g, "name"));
		}
		JsonObject e = new JsonObject(), count = new JsonObject();
		count.addProperty("total", l.size());
		e.add("list", items);
		e.add("count", count);
		e.add("region", regions);
		return ok(e);
	}

	/** A room's unit price: the building's price, 0.3 % more per floor above the first. */
	static long roomPrice(JsonObject u, JsonObject room) {
		double floor = num(s(room, "floor"));
		return Math.round(num(s(u, "price")) * (1 + 0.003 * ((Double.isNaN(floor) ? 1 : floor) - 1)));
	}

	static String total(JsonObject u, JsonObject room) {
		return String.format(java.util.Locale.ROOT, "%.1f", roomPrice(u, room) * num(s(room, "area")) / 10000);
	}

	/** Rooms of u (of one block, of one type code, when given). */
	static List<JsonObject> rooms(JsonObject u, String blockId, String type) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject b : list(u.get("blocks"))) {
			for (JsonObject room : list(b.get("rooms"))) {
				if ((blockId == null || blockId.equals(s(b, "block_id"))) && (type == null || type.equals(s(room, "type_code")))) {
					room.addProperty("block_number", blockName(b));
					l.add(room);
				}
			}
		}
		return l;
	}

	static String range(JsonObject u, List<JsonObject> rooms) {
		double lo = Double.MAX_VALUE, hi = 0;
		for (JsonObject room : rooms) {
			lo = Math.min(lo, num(total(u, room)));
			hi = Math.max(hi, num(total(u, room)));
		}
		return rooms.isEmpty() ? "" : fmt(lo) + "-" + fmt(hi) + "万";
	}

	static JsonObject roomType(Req r) {
		JsonObject u = unit(r);
		List<JsonObject> types = list(u.get("types"));
		JsonObject t = types.isEmpty() ? null : types.get(0);
		for (JsonObject o : types) {
			if (s(o, "type_code").equals(r.p("room_code"))) {
				t = o;
			}
		}
		found(t, "户型");
		List<JsonObject> rooms = rooms(u, null, s(t, "type_code"));
		JsonObject e = copy(t, "type_name area");
		List<String> blocks = new ArrayList<String>();
		for (JsonObject room : rooms) {
			if (!blocks.contains(s(room, "block_number"))) {
				blocks.add(s(room, "block_number"));
			}
		}
		e.addProperty("image_url", pic("hx_" + s(u, "unit_id") + "_" + s(t, "type_code")));
		e.addProperty("price", s(u, "price"));
		e.addProperty("block_string", String.join("、", blocks));
		e.addProperty("room_total", String.valueOf(rooms.size()));
		e.addProperty("range_price", range(u, rooms));
		e.addProperty("score", s(u, "ejscore"));
		JsonArray rt = new JsonArray();
		for (JsonObject o : types) {
			rt.add(copy(o, "type_name type_code"));
		}
		e.add("room_type", rt);
		e.add("superior_list", u.get("superior"));
		e.add("inferior_list", u.get("inferior"));
		return ok(e);
	}

	static JsonObject blockReport(Req r) {
		JsonObject u = unit(r), b = block(r, u, r.p("block_id"));
		List<JsonObject> rooms = rooms(u, s(b, "block_id"), null);
		JsonObject info = copy(b, "block_id block_number conformation score");
		info.addProperty("room_total", String.valueOf(rooms.size()));
		info.addProperty("price", s(u, "price"));
		info.addProperty("range_price", range(u, rooms));
		JsonArray sup = u.has("superior") ? u.getAsJsonArray("superior") : new JsonArray();
		info.addProperty("superior", sup.size() > 0 ? sup.get(0).getAsString() : "");
		info.addProperty("assess_description", blockName(b) + "位于" + s(b, "road") + "，" + s(u, "ejdescription"));
		info.add("superior_list", sup);
		info.add("inferior_list", u.get("inferior"));
		JsonArray all = new JsonArray(), options = new JsonArray();
		for (JsonObject t : list(u.get("types"))) {
			List<JsonObject> of = rooms(u, s(b, "block_id"), s(t, "type_code"));
			if (!of.isEmpty()) {
				JsonObject o = copy(t, "type_name area");
				o.addProperty("price", total(u, of.get(0)) + "万");
				all.add(o);
			}
		}
		info.add("type_all", all);
		for (JsonObject o : list(u.get("blocks"))) {
			options.add(copy(o, "block_id block_number"));
		}
		JsonObject e = new JsonObject();
		e.add("block_info", info);
		e.add("options", options);
		return ok(e);
	}

	static JsonObject room(Req r, JsonObject u, JsonObject b) {
		for (JsonObject room : list(b.get("rooms"))) {
			if (s(room, "room_id").equals(r.p("room_id"))) {
				return room;
			}
		}
		throw new Fail(20001, "房间不存在");
	}

	static JsonObject roomReport(Req r) {
		JsonObject u = unit(r), b = block(r, u, r.need("block_id")), room = room(r, u, b);
		JsonObject e = copy(u, "name");
		e.addProperty("room_id", s(room, "room_id"));
		e.addProperty("price", String.valueOf(roomPrice(u, room)));
		e.addProperty("total_price", total(u, room) + "万");
		e.addProperty("score", s(u, "ejscore"));
		e.addProperty("assess", s(room, "room") + "，建筑面积" + s(room, "area") + "㎡，位于" + s(room, "floor") + "层。" + s(u, "ejdescription"));
		e.addProperty("time", today());
		e.addProperty("block_room", blockName(b) + s(room, "room"));
		e.addProperty("block_score", s(b, "score"));
		e.addProperty("block_assess", blockName(b) + "，" + s(b, "conformation"));
		e.add("superior_list", u.get("superior"));
		e.add("inferior_list", u.get("inferior"));
		e.add("block_superior_list", u.get("superior"));
		e.add("block_inferior_list", u.get("inferior"));
		return ok(e);
	}

	static JsonObject cityInfo(Req r) {
		JsonObject c = found(find(r, "cric_cities", "city_code", r.need("city")), "城市");
		JsonObject e = copy(c, "city_code ejindex eszzgpl yesfzzxslb csfjzjb csfjsrb name=city_name price_ratio desc price");
		e.addProperty("price_list_url", pic("trend_cric_" + s(c, "city_code")));
		JsonArray regions = new JsonArray();
		JsonObject whole = new JsonObject(); // city_code "all": the app's entry for the whole city
		whole.addProperty("region_name", "全市");
		whole.addProperty("city_code", "all");
		regions.add(whole);
		List<JsonObject> rs = list(c.get("regions"));
		for (JsonObject g : rs) {
			if (s(g, "name").equals(r.p("region"))) {
				for (String k : "name price price_ratio ejindex".split(" ")) {
					e.addProperty(k, s(g, k));
				}
				e.addProperty("price_list_url", pic("trend_cric_" + s(c, "city_code") + "_" + rs.indexOf(g)));
			}
			JsonObject o = copy(g, "region_name=name");
			o.addProperty("city_code", s(c, "city_code"));
			regions.add(o);
		}
		e.add("region_list", regions);
		return ok(e);
	}

	/** A second-hand room's valuation: made from unit/block/room and kept under its report_id, or read back. */
	@SuppressWarnings("unchecked")
	static JsonObject esfReport(Req r) {
		Map<String, JsonObject> reports = (Map<String, JsonObject>) r.s.state.computeIfAbsent("reports", k -> new HashMap<String, JsonObject>());
		if (!r.p("report_id").isEmpty()) {
			return ok(found(reports.get(r.p("report_id")), "评估报告"));
		}
		JsonObject u = unit(r), b = block(r, u, r.need("block_id")), room = room(r, u, b);
		String id = "R" + (++r.s.seq);
		JsonObject e = copy(u, "name");
		e.addProperty("id", id);
		e.addProperty("report_id", id);
		e.addProperty("address_detail", s(u, "address") + blockName(b) + s(room, "room"));
		e.addProperty("eva_time", today());
		e.addProperty("area", s(room, "area"));
		e.addProperty("property", "住宅");
		e.addProperty("unit_price", String.valueOf(roomPrice(u, room)));
		e.addProperty("eva_price", total(u, room));
		e.addProperty("rent", fmt(Math.round(num(s(u, "rent")) * num(s(room, "area")))));
		e.addProperty("rater", "克而瑞");
		e.addProperty("unit_price_ext", "±3%");
		e.addProperty("eva_price_ext", "±3%");
		e.addProperty("trendpic", pic("trend_cric_" + s(u, "unit_id")));
		reports.put(id, e);
		return ok(e);
	}
}

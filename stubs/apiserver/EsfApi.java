// Stand-in for the app's HTTP API server, part 2: second-hand communities, houses and agents, rentals
// (esf/*), keyword suggestions (xf/select.json, esf/unit_keyword.json) and shake-for-agents.
package apiserver;

import static apiserver.ApiServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class EsfApi {
	static final String UNIT_FILTER = "district=district_id|area_id;price~price;pricerange~price;subway=subway;"
			+ "pptype=pptype;keyword%title|address|block";
	static final String RENT_FILTER = "district=district_id|area_id;pricerange~price;price~price;renttype=renttype;"
			+ "subway=metro;fitment=fitment;room=room;pptype=pptype;type=type;unitid=unit;keyword%title|unit_name|block|address";

	static Object handle(Req r) {
		switch (r.cmd) {
		case "esf/unit_option.json":
			return ok(dict(r, esfCity(r), true, "pricerange:esf_price,order:esf_order,subway,pptype"));
		case "esf/house_option.json":
			return ok(dict(r, esfCity(r), true, "pricerange:rent_price,order:rent_order,renttype,subway,fitment,room,pptype,type"));
		case "esf/house_option_buy.json":
			return ok(dict(r, esfCity(r), false, "room,pricerange:house_price,order:house_order"));
		case "esf/unit_list.json":
			return units(r, all(r, "communities", "city", esfCity(r)), "coordx", "coordy", "nearby".equals(r.p("district")) ? 5000 : 0);
		case "esf/local_search.json": {
			List<JsonObject> l = all(r, "communities", null, null);
			if ("rentcount".equals(r.p("filter"))) {
				for (JsonObject c : new ArrayList<JsonObject>(l)) {
					if (filter(all(r, "rentals", "unit", s(c, "id")), r, "price~price").isEmpty()) {
						l.remove(c);
					}
				}
				r.p.remove("price"); // a rent, tested against the rentals above, not against the sale price
			}
			return units(r, l, "x", "y", r.p("distance").isEmpty() ? 5000 : num(r.p("distance")));
		}
		case "esf/unit_info.json":
			return community(r);
		case "esf/house_unit.json":
		case "esf/house_agent.json": {
			String key = r.cmd.equals("esf/house_unit.json") ? "unit" : "agentid";
			List<JsonObject> l = filter(all(r, "houses", key, r.need(key.equals("unit") ? "unitid" : "agentid")), r,
					"room=room;pricerange~price");
			sort(l, r.p("order"));
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject h : page(l, r.i("page", 1), r.i("count", 10))) {
				out.add(house(r, h));
			}
			return okList(out, (l.size() + r.i("count", 10) - 1) / r.i("count", 10));
		}
		case "esf/house_info.json":
			return houseInfo(r);
		case "esf/house_search.json":
		case "esf/houserent_unit.json":
			return rentals(r);
		case "xf/select.json":
		case "esf/unit_keyword.json": {
			boolean xf = r.cmd.startsWith("xf");
			JsonArray a = new JsonArray();
			String kw = r.p("keyword");
			for (JsonObject o : all(r, xf ? "newhouses" : "communities", "city", r.need("city"))) {
				String name = s(o, xf ? "name" : "title");
				if (!kw.isEmpty() && (name + s(o, "address") + s(o, xf ? "district" : "block")).contains(kw)) {
					a.add(xf ? copy(o, "title=name name hid site=city") : copy(o, "title name=title unitid=id"));
				}
			}
			return ok(a);
		}
		case "esf/shake.json":
			return shake(r);
		default:
			return null;
		}
	}

	/** Communities (list and map): filtered, ordered, near x/y when given; total is the number of items. */
	static JsonObject units(Req r, List<JsonObject> l, String px, String py, double maxMeters) {
		l = filter(l, r, UNIT_FILTER);
		sort(l, r.p("order"));
		Map<JsonObject, Double> d = near(l, r, px, py, "x", "y", maxMeters);
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject c : page(l, r.i("page", 1), r.i("count", 10))) {
			JsonObject o = copy(c, "id title district block price rate percent subway school x y");
			o.addProperty("pic", pic("esf_" + s(c, "id")));
			o.addProperty("hcount", all(r, "houses", "unit", s(c, "id")).size());
			o.addProperty("rentcount", all(r, "rentals", "unit", s(c, "id")).size());
			o.addProperty("distance", km(d, c, true));
			out.add(o);
		}
		return okList(out, l.size());
	}

	static JsonObject community(Req r) {
		JsonObject c = found(find(r, "communities", "id", r.need("unitid")), "小区");
		JsonObject e = copy(c, "title avgprice=price address block district issubway=subway isschool=school unit_extnumber1 unit_extnumber2 x y");
		List<JsonObject> houses = all(r, "houses", "unit", s(c, "id"));
		e.addProperty("housecount", String.valueOf(houses.size()));
		e.add("mogu", copy(c, "mogu_price mogu_rent_price"));
		JsonArray agents = new JsonArray(), hs = new JsonArray();
		JsonObject gold = null;
		for (JsonObject a : all(r, "agents", "city", s(c, "city"))) {
			if (a.getAsJsonArray("units").toString().contains("\"" + s(c, "id") + "\"")) {
				JsonObject o = copy(a, "company agent_name=name mobile tradecount agent_id=agentid ext_number1 ext_number2 tradearea tradeprice");
				o.addProperty("agent_pic", pic("agent_" + s(a, "agentid")));
				agents.add(o);
				if (gold == null || "1".equals(s(a, "gold"))) {
					gold = copy(a, "agentcompany=company realname=name ext_number1 ext_number2 mobile");
					gold.addProperty("facephoto", pic("agent_" + s(a, "agentid")));
				}
			}
		}
		for (JsonObject h : houses) {
			JsonObject o = copy(h, "house_id=id roomtype house_title=title buildingarea=area");
			o.addProperty("house_price", s(h, "price") + "万");
			o.addProperty("house_pic", pic("house_" + s(h, "id")));
			hs.add(o);
		}
		e.add("agent", agents);
		e.add("house", hs);
		e.add("goldagent", gold == null ? new JsonObject() : gold);
		return ok(e);
	}

	static JsonObject house(Req r, JsonObject h) {
		JsonObject c = find(r, "communities", "id", s(h, "unit"));
		JsonObject o = copy(h, "id title roomtype direction area price communityId=unit");
		o.addProperty("communityTitle", s(c, "title"));
		o.addProperty("unitprice", fmt(Math.round(num(s(h, "price")) * 10000 / num(s(h, "area")))));
		o.addProperty("pic", pic("house_" + s(h, "id")));
		return o;
	}

	/** A rental or a second-hand house, by houseid. */
	static JsonObject houseInfo(Req r) {
		String id = r.need("houseid");
		JsonObject o = find(r, "rentals", "id", id), e;
		if (o != null) {
			e = copy(o, "title area roomtype direction fitment floor inputdate desc unit_name block subway bus address school shop "
					+ "hospital conpany agent mobile ext_number1 ext_number2 renttype x y");
			e.addProperty("rentprice", s(o, "price") + "元/月");
			e.addProperty("city", s(city(r, s(o, "city")), "city_cn"));
		} else {
			o = found(find(r, "houses", "id", id), "房源");
			JsonObject c = find(r, "communities", "id", s(o, "unit")), a = find(r, "agents", "agentid", s(o, "agentid"));
			e = copy(o, "title roomtype area direction floor fitment desc city");
			e.addProperty("price", s(o, "price") + "万");
			e.addProperty("unitprice", house(r, o).get("unitprice").getAsString());
			for (String k : "unit_name=title block address x y".split(" ")) {
				String[] ab = k.split("=");
				e.addProperty(ab[0], s(c, ab[ab.length - 1]));
			}
			e.addProperty("subway", "1".equals(s(c, "subway")) ? "地铁沿线" : "");
			e.addProperty("bus", "");
			for (String k : "agent=name conpany=company mobile ext_number1 ext_number2".split(" ")) {
				String[] ab = k.split("=");
				e.addProperty(ab[0], s(a, ab[ab.length - 1]));
			}
		}
		JsonArray pics = new JsonArray(), thumbs = new JsonArray();
		for (int i = 1; i <= 3; i++) {
			pics.add(pic("house_" + id + "_" + i));
			thumbs.add(pic("house_" + id + "_" + i + "_s"));
		}
		e.add("pics", pics);
		e.add("pics_thum", thumbs);
		e.addProperty("pic_thum", pic("house_" + id + "_1_s"));
		e.addProperty("picagent", pic("agent_" + s(e, "mobile")));
		return ok(e);
	}

	static JsonObject rentals(Req r) {
		List<JsonObject> l = filter(all(r, "rentals", "city", esfCity(r)), r, RENT_FILTER);
		sort(l, r.p("order"));
		Map<JsonObject, Double> d = near(l, r, "coordx", "coordy", "x", "y", "nearby".equals(r.p("district")) ? 5000 : 0);
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : page(l, r.i("page", 1), r.i("count", 10))) {
			JsonObject e = copy(o, "id title unit=unit_name renttype roomtype district block mobile ext_number1 ext_number2 x y");
			e.addProperty("price", s(o, "price") + "元/月");
			e.addProperty("pic", pic("house_" + s(o, "id") + "_1_s"));
			e.addProperty("distance", km(d, o, true));
			out.add(e);
		}
		return okList(out, l.size());
	}

	/** Each shake answers with the city's next agent, in turn. */
	static JsonObject shake(Req r) {
		List<JsonObject> agents = all(r, "agents", "city", esfCity(r));
		Integer n = (Integer) r.s.state.getOrDefault("shake", 0);
		r.s.state.put("shake", n + 1);
		JsonObject a = agents.get(n % agents.size());
		JsonObject o = copy(a, "agentid name company mobile ext_number1 ext_number2");
		o.addProperty("pic", pic("agent_" + s(a, "agentid")));
		o.addProperty("housecount", String.valueOf(all(r, "houses", "agentid", s(a, "agentid")).size()));
		JsonArray e = new JsonArray();
		e.add(o);
		return ok(e);
	}
}

// Stand-in for the app's HTTP API server, part 4: cities (city/*), ads (index/ad*.json), app update,
// push messages and settings (push/*), recommended apps, the mortgage-rate table, news pages and pictures.
package apiserver;

import static apiserver.ApiServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

class AppApi {
	static Object handle(Req r) {
		switch (r.cmd) {
		case "city/geocity.json":
			return geoCity(r);
		case "city/lists.json": {
			JsonArray all = new JsonArray(), hot = new JsonArray();
			for (JsonObject c : all(r, "cities", "site", "1")) {
				all.add(cityJson(c));
				if ("1".equals(s(c, "hot"))) {
					hot.add(cityJson(c));
				}
			}
			JsonObject o = ok(all);
			o.add("hot_city", hot);
			return o;
		}
		case "city/city_info.json": {
			JsonObject c = found(city(r, r.need("city")), "城市"), e = cityJson(c);
			JsonObject cric = find(r, "cric_cities", "city_name", r.p("cric_city"));
			e.addProperty("cric", cric == null ? "" : copy(cric, "city_code city_name lejudai x y").toString());
			return ok(e);
		}
		case "index/ad.json":
		case "index/ad2.json": {
			JsonArray a = new JsonArray();
			for (JsonObject ad : all(r, "ads", "page", r.p("page"))) {
				// The home page's ads (no page) are a city's own.
				if (!s(ad, "city").isEmpty() && !s(ad, "city").equals(r.p("city"))) {
					continue;
				}
				JsonObject o = copy(ad, "title im_id link type");
				o.addProperty("image", pic("ad_" + s(ad, "im_id")));
				o.addProperty("show_url", "http://m.estate-api.example/api/v2/index/ad_show.json?im_id=" + s(ad, "im_id"));
				o.addProperty("click_url", "http://m.estate-api.example/api/v2/index/ad_click.json?im_id=" + s(ad, "im_id"));
				a.add(o);
			}
			return ok(a);
		}
		case "index/ad_show.json":
		case "index/ad_click.json": {
			JsonObject ad = found(find(r, "ads", "im_id", r.need("im_id")), "广告");
			String k = r.cmd.contains("click") ? "clicks" : "shows";
			inc(ad, k);
			return ok(copy(ad, "im_id " + k));
		}
		case "index/update.json": {
			JsonObject o = new JsonObject();
			o.add("android", r.s.data.get("update"));
			return o;
		}
		case "push/interval.json": {
			JsonArray a = new JsonArray();
			a.add(1800);
			return ok(a);
		}
		case "push/poll.json":
		case "push/message.json":
			return messages(r);
		case "push/setting.json":
			return setting(r);
		case "recommend/android_recommend.json":
			return ok(r.s.data.get("apps"));
		case "interest/i.json":
			return r.s.data.get("interest");
		default:
			if (r.cmd.matches("news/[\\w]+\\.html")) {
				return newsPage(r);
			}
			if (r.cmd.startsWith("pic/")) {
				return image(r.cmd);
			}
			if (r.cmd.matches("app/[\\w.-]+\\.apk")) {
				return apk(r.cmd);
			}
			return null;
		}
	}

	static JsonObject cityJson(JsonObject c) {
		JsonObject o = copy(c, "city_cn city_en city_pub city_py esf ljd");
		o.add("map", copy(c, "x y"));
		return o;
	}

	/** The city nearest to lat/lng; is_site_city is "1" only for an opened city within 100 km. */
	static JsonObject geoCity(Req r) {
		double lat = num(r.need("lat")), lng = num(r.need("lng")), best = Double.MAX_VALUE;
		JsonObject near = null;
		for (JsonObject c : all(r, "cities", null, null)) {
			double d = meters(c, "x", "y", lng, lat);
			if (d < best) {
				best = d;
				near = c;
			}
		}
		if (near == null || best > 300000) {
			throw new Fail(20004, "未能识别您所在的城市");
		}
		JsonObject e = cityJson(near);
		e.addProperty("is_site_city", best <= 100000 && "1".equals(s(near, "site")) ? "1" : "0");
		return ok(e);
	}

	/**
	 * push/message.json: every message, newest first. push/poll.json: the messages this uuid has not had yet,
	 * none while its setting says is_allow=N.
	 */
	@SuppressWarnings("unchecked")
	static JsonObject messages(Req r) {
		String uuid = r.p("uuid");
		Map<String, List<String>> had = (Map<String, List<String>>) r.s.state.computeIfAbsent("polled", k -> new HashMap<String, List<String>>());
		List<String> seen = had.computeIfAbsent(uuid, k -> new ArrayList<String>());
		JsonObject set = ((Map<String, JsonObject>) r.s.state.getOrDefault("settings", new HashMap<String, JsonObject>())).get(uuid);
		List<JsonObject> l = all(r, "messages", null, null);
		sort(l, "id_desc");
		JsonArray a = new JsonArray();
		boolean poll = r.cmd.equals("push/poll.json");
		for (JsonObject m : l) {
			if (!poll) {
				a.add(m);
			} else if (!seen.contains(s(m, "id")) && !"N".equals(s(set, "is_allow"))) {
				seen.add(s(m, "id"));
				a.add(m);
			}
		}
		return ok(a);
	}

	@SuppressWarnings("unchecked")
	static JsonObject setting(Req r) {
		String uuid = r.need("uuid"), allow = r.p("is_allow");
		int start = r.i("start_hour", -1), end = r.i("end_hour", -1);
		if (!allow.matches("[YN]") || start < 0 || start > 23 || end < 0 || end > 23) {
			throw new Fail(20011, "参数错误");
		}
		JsonObject o = new JsonObject();
		o.addProperty("uuid", uuid);
		o.addProperty("is_allow", allow);
		o.addProperty("start_hour", start);
		o.addProperty("end_hour", end);
		((Map<String, JsonObject>) r.s.state.computeIfAbsent("settings", k -> new HashMap<String, JsonObject>())).put(uuid, o);
		return ok(o);
	}

	static String newsPage(Req r) {
		String id = r.cmd.substring(5, r.cmd.length() - 5);
		JsonObject n = find(r, "news", "id", id);
		String title = n != null ? s(n, "title") : "资讯 " + id, body = n != null ? s(n, "desc") : "";
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
				+ s(n, "date") + "</p><p>" + body + "</p></body></html>";
	}

	/** A download for app/*.apk: a zip holding one text entry (no installable package). */
	static byte[] apk(String name) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write(("stand-in download for " + name).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** A small PNG whose colour comes from the picture's name. */
	static byte[] image(String name) {
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0x404040 | (name.hashCode() & 0xbfbfbf)));
		g.fillRect(0, 0, 160, 120);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}

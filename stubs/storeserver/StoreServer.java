// Stand-in for the 91 app store's servers as com.nd.android.smartupdate calls them (the origin goes in the
// system property smartupdate.origin): the update query POST /service.ashx?act=208 (body
// "installedSofts=pkg,versionCode,versionName,md5;...") answers, for each package the store has a newer
// version of, {fsize, fincSize} (fincSize 0 unless increment is asked for); GET /stat.ashx?act=110 serves
// the store app's APK. A local server on the JDK's HttpServer; the store's catalogue is APPS.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StoreServer {
	/** The store's catalogue: package, latest versionCode, its size, the size of the patch from an older version. */
	static final Object[][] APPS = { { "com.ralsanex.microestate", 29, 5242880L, 1048576L },
			{ "com.dragon.android.pandaspace", 60, 3145728L, 0L } };

	private final HttpServer server;

	private StoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static StoreServer start(int port) {
		try {
			return new StoreServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("cannot start the store server", e);
		}
	}

	public String origin() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	/** The catalogue entry of pkg, or null. */
	static Object[] app(String pkg) {
		for (Object[] a : APPS) {
			if (a[0].equals(pkg)) {
				return a;
			}
		}
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), query = "&" + ex.getRequestURI().getRawQuery() + "&";
		int status = 200;
		byte[] body;
		if (path.equals("/service.ashx") && query.contains("&act=208&")) {
			String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JsonArray result = new JsonArray();
			for (String soft : URLDecoder.decode(form.replaceFirst("^installedSofts=", ""), "UTF-8").split(";")) {
				String[] f = soft.split(",");
				Object[] a = app(f[0]);
				if (f.length > 1 && a != null && Integer.parseInt(f[1].trim()) < (Integer) a[1]) {
					JsonObject o = new JsonObject();
					o.addProperty("identifier", f[0]);
					o.addProperty("versionCode", (Integer) a[1]);
					o.addProperty("fsize", (Long) a[2]);
					o.addProperty("fincSize", query.contains("&increment=0&") ? 0L : (Long) a[3]);
					result.add(o);
				}
			}
			JsonObject o = new JsonObject();
			o.addProperty("Code", 0);
			o.add("Result", result);
			body = o.toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/stat.ashx") && query.contains("&act=110&")) {
			body = apk("com.dragon.android.pandaspace");
		} else {
			status = 404;
			body = "not found".getBytes(StandardCharsets.UTF_8);
		}
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A package file: a zip holding one text entry (not installable). */
	private static byte[] apk(String pkg) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write(("stand-in package " + pkg).getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}
}

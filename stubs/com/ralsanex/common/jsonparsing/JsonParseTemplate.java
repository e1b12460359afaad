// Stand-in for the company common library's JsonParseTemplate: a reflection JSON-to-bean filler.
package com.ralsanex.common.jsonparsing;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

/** Fills each non-static String/int/long/boolean/double/float field from the JSON key of the same name (or the mapped one). */
public class JsonParseTemplate {
	private static final JsonParseTemplate INSTANCE = new JsonParseTemplate();

	public static JsonParseTemplate getInstance() {
		return INSTANCE;
	}

	/** One bean per object element of the array; other elements are skipped. */
	public <T> ArrayList<T> getBeans(Class<T> clazz, JSONArray array) {
		ArrayList<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			if (obj != null) {
				list.add(clazz.cast(getBean(clazz, obj, null)));
			}
		}
		return list;
	}

	/**
	 * A new clazz instance filled from json. fieldToJsonKey maps a field name to its JSON key where they
	 * differ (may be null). Absent or null keys leave the field as it is.
	 */
	public Object getBean(Class<?> clazz, JSONObject json, HashMap<String, String> fieldToJsonKey) {
		try {
			Constructor<?> ctor = clazz.getDeclaredConstructor();
			ctor.setAccessible(true);
			Object bean = ctor.newInstance();
			for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					String key = f.getName();
					if (fieldToJsonKey != null && fieldToJsonKey.containsKey(key)) {
						key = fieldToJsonKey.get(key);
					}
					if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()) || json.isNull(key)) {
						continue;
					}
					Class<?> t = f.getType();
					Object v = t == String.class ? json.optString(key) : t == int.class ? json.optInt(key)
							: t == long.class ? json.optLong(key) : t == boolean.class ? json.optBoolean(key)
							: t == double.class ? json.optDouble(key)
							: t == float.class ? (Object) (float) json.optDouble(key) : null;
					if (v != null) {
						f.setAccessible(true);
						f.set(bean, v);
					}
				}
			}
			return bean;
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot build " + clazz.getName(), e);
		}
	}
}

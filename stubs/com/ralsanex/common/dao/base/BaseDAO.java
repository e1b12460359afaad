// Stand-in for the company common library's BaseDAO: a reflection ORM over SQLite.
package com.ralsanex.common.dao.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The entity T comes from the subclass's generic superclass; one table per entity (named after its simple class
 * name), one column per non-static String/int/long/boolean/double/float field (other fields are not stored); rows
 * are keyed by "id".
 */
public abstract class BaseDAO<T> {
	private static final Map<String, SQLiteOpenHelper> HELPERS = new HashMap<String, SQLiteOpenHelper>();

	private final SQLiteOpenHelper helper;
	private final Class<T> entity;
	private final String table;
	private final List<Field> fields = new ArrayList<Field>();

	protected BaseDAO(Context context, int dbVersion) {
		this(context, context.getPackageName() + ".db", dbVersion);
	}

	@SuppressWarnings("unchecked")
	protected BaseDAO(Context context, String dbName, int dbVersion) {
		synchronized (HELPERS) {
			// one helper per database of one application (a test runner starts a new one per test)
			String key = dbName + "@" + System.identityHashCode(context.getApplicationContext());
			SQLiteOpenHelper h = HELPERS.get(key);
			if (h == null) {
				// Tables are created per DAO below, and columns added by the subclasses' alterTable.
				h = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, dbVersion) {
					@Override
					public void onCreate(SQLiteDatabase db) {
					}

					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
					}
				};
				HELPERS.put(key, h);
			}
			helper = h;
		}
		entity = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		table = q(entity.getSimpleName());
		StringBuilder cols = new StringBuilder();
		Set<String> names = new HashSet<String>();
		for (Class<?> c = entity; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// a field hidden by a subclass field of the same name is skipped
				if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && sqlType(f.getType()) != null
						&& names.add(f.getName())) {
					f.setAccessible(true);
					fields.add(f);
					cols.append(cols.length() == 0 ? "" : ",").append(q(f.getName())).append(' ')
							.append(sqlType(f.getType()));
				}
			}
		}
		helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + cols + ")");
	}

	private static String q(String name) {
		return '"' + name + '"';
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == int.class || t == long.class || t == boolean.class) {
			return "INTEGER";
		}
		if (t == double.class || t == float.class) {
			return "REAL";
		}
		return null;
	}

	private SQLiteDatabase db() {
		return helper.getWritableDatabase();
	}

	private Object value(Field f, T bean) {
		try {
			Object v = f.get(bean);
			return v instanceof Boolean ? (((Boolean) v) ? 1 : 0) : v;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private ArrayList<T> query(String sql, String... args) {
		ArrayList<T> list = new ArrayList<T>();
		Cursor c = db().rawQuery(sql, args);
		try {
			while (c.moveToNext()) {
				T bean = newEntity();
				for (Field f : fields) {
					int i = c.getColumnIndex(f.getName());
					if (i < 0 || c.isNull(i)) {
						continue;
					}
					Class<?> t = f.getType();
					f.set(bean, t == String.class ? c.getString(i) : t == int.class ? c.getInt(i)
							: t == long.class ? c.getLong(i) : t == boolean.class ? c.getInt(i) != 0
							: t == double.class ? c.getDouble(i) : (Object) c.getFloat(i));
				}
				list.add(bean);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			c.close();
		}
		return list;
	}

	private T newEntity() {
		try {
			java.lang.reflect.Constructor<T> ctor = entity.getDeclaredConstructor();
			ctor.setAccessible(true);
			return ctor.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + entity, e);
		}
	}

	/** The first row whose id equals String.valueOf(id), or null. */
	public T findById(Object id) {
		ArrayList<T> list = query("SELECT * FROM " + table + " WHERE " + q("id") + "=? ORDER BY rowid LIMIT 1",
				String.valueOf(id));
		return list.isEmpty() ? null : list.get(0);
	}

	/** All rows, oldest first. */
	public ArrayList<T> findAll() {
		return query("SELECT * FROM " + table + " ORDER BY rowid");
	}

	/** All rows, newest first. */
	public ArrayList<T> findAllByDesc() {
		return query("SELECT * FROM " + table + " ORDER BY rowid DESC");
	}

	/** Rows whose column equals String.valueOf(value), oldest first. */
	public ArrayList<T> findBySpecifiedValue(String column, Object value) {
		return query("SELECT * FROM " + table + " WHERE " + q(column) + "=? ORDER BY rowid", String.valueOf(value));
	}

	/** All rows, with only the given columns read into the entities. */
	public ArrayList<T> findBySpecifiedConditions(String[] columns) {
		StringBuilder cols = new StringBuilder();
		for (String col : columns) {
			cols.append(cols.length() == 0 ? "" : ",").append(q(col));
		}
		return query("SELECT " + cols + " FROM " + table + " ORDER BY rowid");
	}

	public void insert(T bean) {
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		Object[] args = new Object[fields.size()];
		for (int i = 0; i < fields.size(); i++) {
			cols.append(i == 0 ? "" : ",").append(q(fields.get(i).getName()));
			marks.append(i == 0 ? "?" : ",?");
			args[i] = value(fields.get(i), bean);
		}
		db().execSQL("INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")", args);
	}

	/** Rewrites every column of the rows with the bean's id. */
	public void update(T bean) {
		StringBuilder sets = new StringBuilder();
		Object[] args = new Object[fields.size() + 1];
		for (int i = 0; i < fields.size(); i++) {
			Field f = fields.get(i);
			sets.append(i == 0 ? "" : ",").append(q(f.getName())).append("=?");
			args[i] = value(f, bean);
			if (f.getName().equals("id")) {
				args[fields.size()] = String.valueOf(args[i]);
			}
		}
		db().execSQL("UPDATE " + table + " SET " + sets + " WHERE " + q("id") + "=?", args);
	}

	public void delete(String id) {
		db().execSQL("DELETE FROM " + table + " WHERE " + q("id") + "=?", new Object[] { id });
	}

	public void deleteAll() {
		db().execSQL("DELETE FROM " + table);
	}

	/** Deletes the rows matching every column=value pair. */
	public void deleteByParams(Map<String, String> params) {
		StringBuilder where = new StringBuilder();
		Object[] args = new Object[params.size()];
		int i = 0;
		for (Map.Entry<String, String> e : params.entrySet()) {
			where.append(i == 0 ? "" : " AND ").append(q(e.getKey())).append("=?");
			args[i++] = e.getValue();
		}
		db().execSQL("DELETE FROM " + table + (i == 0 ? "" : " WHERE " + where), args);
	}

	public void dropTable() {
		db().execSQL("DROP TABLE IF EXISTS " + table);
	}

	protected boolean checkColumnExist(String column) {
		Cursor c = db().rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
		try {
			return c.getColumnIndex(column) >= 0;
		} finally {
			c.close();
		}
	}

	/** Adds the column, typed after the entity field of that name (TEXT if there is none). */
	protected void alterTable(String column) {
		String type = "TEXT";
		for (Field f : fields) {
			if (f.getName().equals(column)) {
				type = sqlType(f.getType());
			}
		}
		db().execSQL("ALTER TABLE " + table + " ADD COLUMN " + q(column) + " " + type);
	}
}

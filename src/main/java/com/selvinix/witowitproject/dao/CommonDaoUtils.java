/*
 * Maps one entity class to one SQLite table by reflection. The constructor scans the class's
 * declared fields once and keeps those of a supported type that are neither static nor transient.
 * It then issues CREATE TABLE IF NOT EXISTS with one column per kept field, so the table exists
 * before any insert, update or query. toValues and fromCursor walk that same field list to convert
 * between entity fields and ContentValues or cursor columns. Every operation takes the database
 * from the DaoManager singleton, so DaoManager.init must run before the first instance is built.
 */
package com.selvinix.witowitproject.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个实体一张表：列就是实体的字段（列名=字段名），主键为字段 id。
 * queryByNativeSql 的条件写法同 greenDAO：表别名为 T，如 " where T.\"sendUserId\" = ?"
 */
public class CommonDaoUtils<T> {

    /**
     * Field name that becomes the PRIMARY KEY column and the column matched by update and
     * queryById.
     */
    private static final String KEY = "id";

    private final Class<T> entityClass;
    private final String tableName;
    /**
     * Kept fields in declared order, shared by table creation, toValues and fromCursor so all
     * three agree on the column set.
     */
    private final List<Field> fields = new ArrayList<>();

    public CommonDaoUtils(Class<T> entityClass, String tableName) {
        this.entityClass = entityClass;
        this.tableName = tableName;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (");
        for (Field field : entityClass.getDeclaredFields()) {
            String type = columnType(field.getType());
            // Fields of any other type get no column and are skipped silently, so after a read
            // they keep their constructor default.
            if (type == null || Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                continue;
            }
            // Entity fields are private, and later reads and writes go through reflection, so
            // access is opened once here.
            field.setAccessible(true);
            // The comma goes before every column except the first, judged by whether a field was
            // already kept.
            if (!fields.isEmpty()) {
                sql.append(", ");
            }
            sql.append('"').append(field.getName()).append("\" ").append(type);
            // Only a field named exactly id becomes PRIMARY KEY; for an entity without one the
            // table has no declared key, and update returns false because keyOf finds nothing.
            if (KEY.equals(field.getName())) {
                sql.append(" PRIMARY KEY");
            }
            fields.add(field);
        }
        sql.append(")");
        // IF NOT EXISTS makes repeated construction harmless; an existing table is left as it is,
        // columns included.
        db().execSQL(sql.toString());
    }

    private SQLiteDatabase db() {
        return DaoManager.getInstance().getDatabase();
    }

    /**
     * Java type to SQLite storage class, with booleans sharing INTEGER and stored as 1 or 0; null
     * marks a type that gets no column.
     */
    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    public boolean insert(T entity) {
        // SQLiteDatabase.insert returns the new row id, or -1 on failure such as a duplicate id
        // under the PRIMARY KEY, so a duplicate gives false and does not replace the row.
        return db().insert("\"" + tableName + "\"", null, toValues(entity)) != -1;
    }

    public boolean update(T entity) {
        // The key is bound as a String, so an id field holding 7 is matched as "7".
        String id = keyOf(entity);
        // Without a key value no row can be addressed, so nothing is written.
        if (id == null) {
            return false;
        }
        // True only if at least one row changed; toValues also writes the id column, with the same
        // value.
        return db().update("\"" + tableName + "\"", toValues(entity), "\"" + KEY + "\" = ?", new String[]{id}) > 0;
    }

    public T queryById(String id) {
        if (id == null) {
            return null;
        }
        // Reuses the native-query path with the T alias; with id as primary key at most one row
        // matches, and the first is returned.
        List<T> list = queryByNativeSql(" where T.\"" + KEY + "\" = ?", id);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * sql is appended after the alias T as is, so it may carry where, order by or limit clauses,
     * and conditions bind to its ? marks in order. No match gives an empty list, not null.
     */
    public List<T> queryByNativeSql(String sql, String... conditions) {
        List<T> list = new ArrayList<>();
        // try-with-resources closes the cursor even when fromCursor throws.
        try (Cursor cursor = db().rawQuery("SELECT * FROM \"" + tableName + "\" T " + sql, conditions)) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        }
        return list;
    }

    private String keyOf(T entity) {
        for (Field field : fields) {
            if (KEY.equals(field.getName())) {
                try {
                    Object value = field.get(entity);
                    // A non-null key of any type is turned into text with String.valueOf.
                    return value == null ? null : String.valueOf(value);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    private ContentValues toValues(T entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                String name = field.getName();
                Object value = field.get(entity);
                // Null fields are written as SQL NULL explicitly, so an update clears that column
                // rather than keeping the old value.
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    // Booleans go in as 1 or 0, matching the getInt != 0 read in fromCursor.
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else {
                    // Among the supported types only String reaches this branch, since fields
                    // holds nothing else.
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private T fromCursor(Cursor cursor) {
        try {
            // A no-argument constructor is required; without one, getDeclaredConstructor throws
            // and the query fails with a RuntimeException.
            Constructor<T> constructor = entityClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : fields) {
                int index = cursor.getColumnIndex(field.getName());
                // A missing column or SQL NULL leaves the field at its constructor default: a
                // primitive int stays 0, a wrapper stays null.
                if (index == -1 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else {
                    // By elimination only float fields reach here, given the types columnType
                    // accepts.
                    field.set(entity, cursor.getFloat(index));
                }
            }
            return entity;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

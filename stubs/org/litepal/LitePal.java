// Stand-in for the LitePal ORM (not served): each LitePalSupport subclass is one table of
// "litepal.db", named after the class, with a column per field; the id field is the row id.
// initialize(Context) opens the database; where(...) and deleteAll take "column = ?" conditions
// whose values are passed as SQL parameters.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> tables = new HashSet<>();

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        FluentQuery query = where(conditions);
        return getDatabase(modelClass).delete(modelClass.getSimpleName(), query.selection(), query.arguments());
    }

    /** The database with the table of the given class created; fails until initialize was called. */
    public static synchronized SQLiteDatabase getDatabase(Class<?> modelClass) {
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        String table = modelClass.getSimpleName();
        if (tables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(isInteger(field.getType()) ? " INTEGER" : isReal(field.getType()) ? " REAL" : " TEXT");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    /** The stored fields of a model class and its model superclasses: no static, transient or id field. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new java.util.ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Class<?> type = field.getType();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.getName().equalsIgnoreCase("id")
                        || !(isInteger(type) || isReal(type) || type == String.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static boolean isInteger(Class<?> type) {
        return Arrays.asList(int.class, long.class, short.class, byte.class, boolean.class,
                Integer.class, Long.class, Short.class, Byte.class, Boolean.class).contains(type);
    }

    static boolean isReal(Class<?> type) {
        return Arrays.asList(float.class, double.class, Float.class, Double.class).contains(type);
    }
}

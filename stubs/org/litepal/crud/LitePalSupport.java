// Stand-in for LitePal's model base class (not served; see org.litepal.LitePal): save inserts the
// object, or updates its row once it was saved or read; update(id) writes it to the given row.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * LitePal's save catches any failure and returns false; here a missing initialize call or an
     * unreadable field throws IllegalStateException instead.
     */
    public boolean save() {
        synchronized (LitePal.class) {
            if (isSaved()) {
                return update(baseObjId) > 0;
            }
            long id = LitePal.getDatabase(getClass()).insert(getClass().getSimpleName(), null, values());
            if (id == -1) {
                return false;
            }
            setId(id);
            return true;
        }
    }

    /**
     * Writes every stored field, nulls and zeros included; LitePal's update(id) leaves out fields
     * holding their default values unless setToDefault names them.
     */
    public int update(long id) {
        synchronized (LitePal.class) {
            return LitePal.getDatabase(getClass()).update(getClass().getSimpleName(), values(), "id = ?", new String[]{String.valueOf(id)});
        }
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        synchronized (LitePal.class) {
            int rows = LitePal.getDatabase(getClass()).delete(getClass().getSimpleName(), "id = ?", new String[]{String.valueOf(baseObjId)});
            setId(0);
            return rows;
        }
    }

    /** Fills this object from the cursor's current row (used by LitePal's queries). */
    public void read(Cursor cursor) throws IllegalAccessException {
        for (Field field : LitePal.columns(getClass())) {
            int column = cursor.getColumnIndex(field.getName());
            if (column < 0 || cursor.isNull(column)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(this, cursor.getString(column));
            } else if (type == int.class || type == Integer.class) {
                field.set(this, cursor.getInt(column));
            } else if (type == long.class || type == Long.class) {
                field.set(this, cursor.getLong(column));
            } else if (type == short.class || type == Short.class) {
                field.set(this, cursor.getShort(column));
            } else if (type == byte.class || type == Byte.class) {
                field.set(this, (byte) cursor.getInt(column));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(this, cursor.getInt(column) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(this, cursor.getFloat(column));
            } else {
                field.set(this, cursor.getDouble(column));
            }
        }
        setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Keeps the row id here and in the model's own id field, if it has one. */
    private void setId(long id) {
        baseObjId = id;
        for (Class<?> c = getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                field.set(this, field.getType() == int.class || field.getType() == Integer.class ? (Object) (int) id : (Object) id);
                return;
            } catch (NoSuchFieldException e) {
                // not on this class: look on its superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

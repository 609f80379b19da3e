// Stand-in for LitePal's query builder (not served; see LitePal): where(...) then find or
// findFirst, rows read back into new model objects.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only where conditions are offered here; LitePal's FluentQuery also has select, order, limit and
 * offset.
 */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    String selection() {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    String[] arguments() {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        List<T> rows = new ArrayList<>();
        synchronized (LitePal.class) {
            try (Cursor cursor = LitePal.getDatabase(modelClass).query(modelClass.getSimpleName(), null,
                    selection(), arguments(), null, null, "id", limit)) {
                while (cursor.moveToNext()) {
                    T row = modelClass.getDeclaredConstructor().newInstance();
                    ((LitePalSupport) row).read(cursor);
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return rows;
    }
}

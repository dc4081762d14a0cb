package app.hook;

import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The actions of an IntentFilter: read and added through its public API, cleared through its
 * mActions field.
 */
public abstract class IntentFilterFields {
    @FieldAlias(name = "mActions")
    public static FieldAccessor actions;

    static {
        ReflectionHelper.bindStaticFields(IntentFilterFields.class, IntentFilter.class);
    }

    public static List getActions(IntentFilter filter) {
        Iterator<String> iterator = filter.actionsIterator();
        if (iterator == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

    public static void clearActions(IntentFilter filter) {
        Collection values = actions != null ? (Collection) actions.get(filter) : null;
        if (values != null) {
            values.clear();
        }
    }

    public static void setActions(IntentFilter filter, List list) {
        for (Object action : list) {
            filter.addAction((String) action);
        }
    }
}

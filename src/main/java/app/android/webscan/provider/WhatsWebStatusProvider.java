/*
 * Keeps string key and value pairs in an in-memory map and exposes them through a single content
 * URI whose path is data. Every operation first checks the URI against the matcher and throws for
 * anything else. Insert and update both put the key and value taken from ContentValues, delete
 * removes the key passed as the selection, and query returns either one row or all rows as a
 * two-column cursor. The map is created in onCreate, so its contents last only as long as the
 * process.
 */
package app.android.webscan.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.activity.a_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WhatsWebStatusProvider extends ContentProvider {
    private static final String AUTHORITY = "com.prirelia.multispace.whatsweb.provider";
    private static final String PATH = "data";
    public static final Uri contentUri;
    public static final UriMatcher uriMatcher;
    /**
     * Created in onCreate. It is a concurrent map because provider calls can arrive on several
     * binder threads at once.
     */
    public ConcurrentHashMap<String, String> store;

    static {
        contentUri = Uri.parse("content://" + AUTHORITY + "/" + PATH);
        // The root code is -1 (UriMatcher.NO_MATCH), so any URI other than the one registered
        // below with code 1 matches as -1 and is rejected.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(AUTHORITY, PATH, 1);
    }

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException(a_2.h("Unknown URI: ", uri));
        }
        // The selection string itself is the key here, not an SQL clause, and the URI carries no
        // key. The result is 1 if a mapping existed and 0 otherwise.
        if (this.store.remove(str) != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException(a_2.h("Unknown URI: ", uri));
        }
        return "vnd.android.cursor.dir/vnd.com.example.provider.data";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException(a_2.h("Unknown URI: ", uri));
        }
        // A missing key or value makes put throw NullPointerException, because ConcurrentHashMap
        // accepts no nulls. The returned URI is the content URI plus the key, so key "a" gives
        // .../data/a.
        String asString = contentValues.getAsString("key");
        String asString2 = contentValues.getAsString("value");
        this.store.put(asString, asString2);
        return Uri.withAppendedPath(contentUri, asString);
    }

    @Override
    public final boolean onCreate() {
        this.store = new ConcurrentHashMap<>();
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException(a_2.h("Unknown URI: ", uri));
        }
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"key", "value"});
        // With a selection, only the first selection argument is looked up as a key
        if (str != null && strArr2 != null && strArr2.length > 0) {
            String str3 = strArr2[0];
            if (this.store.containsKey(str3)) {
                matrixCursor.addRow(new Object[]{str3, this.store.get(str3)});
            }
        } else {
            // Without a usable selection every entry is returned, in the map's own iteration
            // order, which is unspecified.
            for (Map.Entry<String, String> entry : this.store.entrySet()) {
                matrixCursor.addRow(new Object[]{entry.getKey(), entry.getValue()});
            }
        }
        return matrixCursor;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException(a_2.h("Unknown URI: ", uri));
        }
        // Works like insert: the key comes from the values, and the selection and its arguments
        // are ignored. It reports 1 even when the key was new.
        String asString = contentValues.getAsString("key");
        String asString2 = contentValues.getAsString("value");
        this.store.put(asString, asString2);
        return 1;
    }
}

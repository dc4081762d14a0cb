/*
 * Converts JSON arrays into long and String arrays, and turns a SparseArray of callbacks into a
 * JSONArray holding one object per callback. Bad entries are skipped or given defaults instead of
 * failing the whole conversion.
 */
package app.hook;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonUtils {
  static {
    // The static initializer sets the constant to 0 and builds a JsonHelper whose reference is not
    // kept.
    SDK_VERSION_PLACEHOLDER = 0;
    new JsonHelper();
  }
  
  public static JSONArray toJsonArray(SparseArray callbacks) {
    JSONArray jsonArray = new JSONArray();
    
    for (int i = 0; i < callbacks.size(); i++) {
      
      // Each entry has its own try block. A value that is not a JsonCallback, or whose onParsed
      // throws, is dropped: for example, three callbacks where the second fails give a 2-element
      // array. A null SparseArray still throws from size().
      try {
        JSONObject jsonObj = new JSONObject();
        
        JsonCallback cb = (JsonCallback) callbacks.valueAt(i);
        cb.onParsed(jsonObj);
        
        jsonArray.put(jsonObj);
      } catch (Exception ignore) {
      }
    }
    
    return jsonArray;
  }
  
  public static long[] toLongArray(JSONArray arr) {
    if (arr == null) {
      return null;
    } else {
      long[] values = new long[arr.length()];
      
      for (int i = 0; i < arr.length(); ++i) {
        // optLong gives 0 for values it cannot convert, so [5, "x"] becomes {5, 0}. A null array
        // returns null, not an empty array.
        values[i] = arr.optLong(i);
      }
      
      return values;
    }
  }
  
  public static String[] toStringArray(JSONArray arr) {
    if (arr == null) {
      return null;
    } else {
      String[] values = new String[arr.length()];
      
      for (int i = 0; i < arr.length(); ++i) {
        // optString turns each element into text instead of throwing; a null array returns null.
        values[i] = arr.optString(i);
      }
      
      return values;
    }
  }
  
  public static final int SDK_VERSION_PLACEHOLDER;
}

/*
 * Sets ResolveInfo's handleAllWebDataURI flag through a reflectively bound field accessor; when
 * the field cannot be bound, the setter does nothing.
 */
package app.hook;

import android.content.pm.ResolveInfo;

public abstract class WebDataUriHandler {
  @FieldAlias(name = "handleAllWebDataURI")
  private static FieldAccessor handleAllWebDataURI;
  
  public static void setHandleAllWebDataUri(ResolveInfo info, boolean enabled) {
    FieldAccessor accessor = WebDataUriHandler.handleAllWebDataURI;
    if (accessor != null) {
      accessor.set(info, Boolean.valueOf(enabled));
    }
  }
  
  static {
    ReflectionHelper.bindStaticFields(WebDataUriHandler.class, ResolveInfo.class);
  }
}

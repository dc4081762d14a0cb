/*
 * Exposes a reflective handle to the hidden font manager Stub's asInterface(IBinder) method, bound
 * by field name when the class is initialized.
 */
package app.hook;

import android.os.IBinder;

/** Holds compatibility shims for interacting with com.android.internal.graphics.fonts.IFontManager.Stub */
public abstract class FontManagerStub {
  @ClassRef(
      name = "asInterface",
      value = IBinder.class)
  public static MethodInvoker asInterfaceMethod;

  static {
    ReflectionHelper.bindStaticFieldsByName(
        FontManagerStub.class, "com.android.internal.graphics.fonts.IFontManager$Stub");
  }
}

/*
 * Adapts an int length to PackageInstallerSession.newStringArray so it can be passed wherever an
 * IntFunction is expected.
 */
package activity;

import java.util.function.IntFunction;

import app.hook.PackageInstallerSession;

public final class ArrayFactory implements IntFunction {
   @Override
   public final Object apply(int value) {
      return PackageInstallerSession.newStringArray(value);
   }
}

/*
 * Exposes PendingIntent's static PENDING_INTENT_EXPLICIT_MUTABILITY_REQUIRED field through an
 * accessor bound at class load; if binding fails, the accessor stays null.
 */
package app.hook;

import android.app.PendingIntent;

public abstract class PendingIntentFlags {
  @FieldAlias(name = "PENDING_INTENT_EXPLICIT_MUTABILITY_REQUIRED")
  public static StaticFieldAccessor explicitMutabilityRequired;
  
  static {
    ReflectionHelper.bindStaticFields(PendingIntentFlags.class, PendingIntent.class);
  }
}

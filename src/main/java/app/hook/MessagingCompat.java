/*
 * Converts MessagingStyle messages to and from bundle arrays through hidden static methods of the
 * platform Message class, bound by reflection at class initialization; when a handle stays null,
 * its conversion returns an empty ArrayList instead.
 */
package app.hook;

import android.app.Notification;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Holds compatibility shims for working with MessagingStyle Messages */
public abstract class MessagingCompat {
  @ClassRef(
      name = "getBundleArrayForMessages",
      value = List.class)
  private static MethodInvoker messagesToBundleArrayMethod;

  @ClassRef(
      name = "getMessagesFromBundleArray",
      value = Parcelable[].class)
  private static MethodInvoker bundleArrayToMessagesMethod;

  static {
    ReflectionHelper.bindStaticFieldsByName(
        MessagingCompat.class, Notification.MessagingStyle.Message.class.getName());
  }

  /**
   * Returns Object because the hidden method's result is passed through uncast.
   */
  public static Object toBundleArray(List messages) {
    return (messagesToBundleArrayMethod != null)
        ? messagesToBundleArrayMethod.invokeOrThrow(new Object[] {messages})
        : new ArrayList<Object>();
  }

  /**
   * The reflected result is cast to List without checks.
   */
  public static List toMessages(Parcelable[] bundles) {
    return (bundleArrayToMessagesMethod != null)
        ? (List) bundleArrayToMessagesMethod.invokeOrThrow(new Object[] {bundles})
        : new ArrayList<Object>();
  }
}

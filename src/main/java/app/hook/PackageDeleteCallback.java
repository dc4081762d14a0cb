/*
 * Turns a package-delete outcome into the status intent that package-installer callers expect, and
 * sends it to the caller's IntentSender. onResult maps the legacy delete code to an installer
 * status, a status name and a message. onIntent forwards an intent that needs user action. Both do
 * nothing when no sender was given, and a failed send is ignored.
 */
package app.hook;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.a_2;

public final class PackageDeleteCallback extends ResultCallback {
   public final Context context;
   public final IntentSender sender;
   public final String packageName;

   @Override
   public final void onResult(int legacyStatus, String detail) {
      if (this.sender != null) {
         Intent resultIntent = new Intent();
         resultIntent.putExtra("android.content.pm.extra.PACKAGE_NAME", this.packageName);
         DefaultObjectFactory factory = PackageManagerHelper.instance;
         final int status;
         // Example mappings: -6 gives 5, -5 gives 3 and 1 gives 0. -7, -4, -3 and -2 all give 2.
         // -1 and any other code give 1.
         switch(legacyStatus) {
         case -7:
         case -4:
         case -3:
         case -2:
            status = 2;
            break;
         case -6:
            status = 5;
            break;
         case -5:
            status = 3;
            break;
         case 1:
            status = 0;
            break;
         default:
            status = 1;
         }

         resultIntent.putExtra("android.content.pm.extra.STATUS", status);
         String statusName;
         // Unknown codes fall back to their decimal text, so 99 is named "99".
         switch(legacyStatus) {
         case -7:
            statusName = "DELETE_FAILED_APP_PINNED";
            break;
         case -6:
            statusName = "DELETE_FAILED_USED_SHARED_LIBRARY";
            break;
         case -5:
            statusName = "DELETE_FAILED_ABORTED";
            break;
         case -4:
            statusName = "DELETE_FAILED_OWNER_BLOCKED";
            break;
         case -3:
            statusName = "DELETE_FAILED_USER_RESTRICTED";
            break;
         case -2:
            statusName = "DELETE_FAILED_DEVICE_POLICY_MANAGER";
            break;
         case -1:
            statusName = "DELETE_FAILED_INTERNAL_ERROR";
            break;
         case 1:
            statusName = "DELETE_SUCCEEDED";
            break;
         default:
            statusName = Integer.toString(legacyStatus);
         }

         String message;
         // Without a detail, the message is the status name alone.
         if (detail != null) {
            message = a_2.A(statusName, ": ", detail);
         } else {
            message = statusName;
         }

         resultIntent.putExtra("android.content.pm.extra.STATUS_MESSAGE", message);
         // The raw code is sent too, so a receiver can still tell apart failures that share status
         // 1.
         resultIntent.putExtra("android.content.pm.extra.LEGACY_STATUS", legacyStatus);

         try {
            PackageInstallerService.sendResult(this.context, resultIntent, this.sender);
         } catch (IntentSender.SendIntentException e) {
         }
      }

   }

   @Override
   public final void onIntent(Intent intent) {
      if (this.sender != null) {
         Intent resultIntent = new Intent();
         resultIntent.putExtra("android.content.pm.extra.PACKAGE_NAME", this.packageName);
         // Status -1, with the pending intent under EXTRA_INTENT, tells the receiver that user
         // action is needed.
         resultIntent.putExtra("android.content.pm.extra.STATUS", -1);
         resultIntent.putExtra("android.intent.extra.INTENT", intent);

         try {
            PackageInstallerService.sendResult(this.context, resultIntent, this.sender);
         } catch (IntentSender.SendIntentException e) {
         }
      }

   }

   public PackageDeleteCallback(Context context, IntentSender sender, String packageName) {
      this.context = context;
      this.sender = sender;
      this.packageName = packageName;
   }
}

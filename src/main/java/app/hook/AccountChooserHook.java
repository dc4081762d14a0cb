/*
 * Intercepts an activity-start call made from inside the cloned app and decides whether to answer
 * it here or let it continue with rewritten arguments. It first puts the host package name into
 * the caller-package slot, then reads the intent, result binder, result tag, request code and
 * options bundle from the argument array. Add-account intents start an add-account flow, and the
 * system account chooser is replaced by a delayed AccountChooser. Sync-settings intents may be
 * pointed at a host activity, and chooser intents are wrapped for a host chooser activity. Any
 * other intent goes to ActivityHelper's service, and its answer decides whether the original call
 * still runs.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class AccountChooserHook extends HookBase {
   @Override
   public final void afterInvoke(Object[] args, Object result) {
   }

   @Override
   public final boolean beforeInvoke(Object proxy, Method method, Object[] args) {
      // Without any Intent argument the call is answered at once with -91 and goes no further.
      int intentIndex = ObjectUtils2.indexOfInstance(args, Intent.class, 1);
      if (intentIndex < 0) {
         this.setResult(Integer.valueOf(-91));
         return true;
      }

      // On R and above, a String in the second slot is the caller package. Otherwise the slot just
      // before the intent holds it. Either slot is overwritten with the host package name.
      if (BuildUtils.isROrAbove() && args[1] instanceof String) {
         args[1] = AppEnvironment.getInstance().getOwnPackageName();
      } else {
         args[intentIndex - 1] = AppEnvironment.getInstance().getOwnPackageName();
      }

      int binderIndex = ObjectUtils2.indexOfInstance(args, IBinder.class, 2);
      Intent intent = (Intent)args[intentIndex];
      IBinder resultTo;
      if (binderIndex >= 0) {
         resultTo = (IBinder)args[binderIndex];
      } else {
         resultTo = null;
      }

      boolean handled = false;
      int bundleIndex = ObjectUtils2.indexOfInstance(args, Bundle.class, 0);
      Bundle options = bundleIndex >= 0 ? (Bundle)args[bundleIndex] : null;
      int requestCode;
      String resultWho;
      if (resultTo != null) {
         // resultWho and requestCode are read from the two slots right after the result binder, so
         // the layout binder, String, Integer is assumed. With no binder the request code stays 0
         // and resultWho stays null.
         resultWho = (String)args[binderIndex + 1];
         requestCode = (Integer)args[binderIndex + 2];
      } else {
         requestCode = 0;
         resultWho = null;
      }

      int userId = AppEnvironment.getInstance().getRemoteMode();
      boolean addAccount;
      // Only an add-account settings intent takes this branch. It is tagged with the calling user
      // id, process id, effective package and app id, which is 0 when no config is loaded.
      if (intent == null || !TextUtils.equals("android.settings.ADD_ACCOUNT_SETTINGS", intent.getAction())) {
         addAccount = false;
      } else {
         int callingUserId = AppEnvironment.getInstance().getRemoteMode();
         VirtualAppConfig config = AppEnvironment.getInstance().services;
         int appId = config != null ? config.version : 0;
         String callingPackage = AppEnvironment.getInstance().getEffectivePackageName();
         intent.putExtra("account_login_userid", callingUserId);
         intent.putExtra("account_login_calling_pid", android.os.Process.myPid());
         intent.putExtra("account_login_calling_pkg", callingPackage);
         intent.putExtra("account_login_calling_appid", appId);
         addAccount = true;
      }

      if (!addAccount) {
         boolean syncSettings;
         if (intent != null) {
            String action = intent.getAction();
            syncSettings = TextUtils.equals("android.settings.ACCOUNT_SYNC_SETTINGS", action)
                    || TextUtils.equals("android.settings.SYNC_SETTINGS", action);
         } else {
            syncSettings = false;
         }

         if (syncSettings) {
            // Redirect sync settings to the host's account activity when it exists
            String hostPackage = AppEnvironment.getInstance().processPrefix;
            ComponentName component = new ComponentName(hostPackage, "com.gapps.android.activity.AccountActivity");
            AppEnvironment environment = AppEnvironment.getInstance();
            ActivityInfo info = null;
            try {
               // A missing host activity throws NameNotFoundException, which is swallowed. info
               // then stays null and the intent is left untouched.
               info = environment.packageManager.getActivityInfo(component, 1);
            } catch (PackageManager.NameNotFoundException e) {
            }

            if (info == null) {
               component = null;
            }

            // Setting the component does not mark the call handled. A redirected sync intent still
            // falls through to the chooser check and startActivity below, now carrying its new
            // target.
            if (component != null) {
               intent.setComponent(component);
            } else {
               handled = false;
            }
         } else {
            ComponentName component = intent.getComponent();
            // Only the platform's own account chooser, matched by its short flattened name, is
            // replaced by AccountChooser.
            if (component != null && TextUtils.equals(component.flattenToShortString(), "android/.accounts.ChooseTypeAndAccountActivity")) {
               int chooserUserId = AppEnvironment.getInstance().getRemoteMode();
               AppEnvironment.getInstance().getEffectivePackageName();
               // The chooser starts one second later on the main looper, so the calling thread
               // needs no Looper of its own.
               AccountChooser chooser = new AccountChooser(intent, chooserUserId, resultTo, resultWho, requestCode);
               (new Handler(Looper.getMainLooper())).postDelayed(new DelegatingRunnable(chooser), 1000L);
               handled = true;
            } else {
               handled = false;
            }
         }
      } else {
         // A caller waiting for a result gets result code 0 with no data right away, because no
         // activity is started for it. Waiting means a binder is present and requestCode is 0 or
         // more.
         new AddAccountCallback(intent).addAccount("com.google");
         if (resultTo != null && requestCode >= 0) {
            ActivityThreadHooks.sendActivityResult(resultTo, resultWho, requestCode, 0, null);
         }
         handled = true;
      }

      // Every path handled here answers the call with 0.
      if (handled) {
         this.setResult(Integer.valueOf(0));
         return true;
      }

      // Both tests match the same chooser action. The clone gets the host class name, while the
      // untouched original travels as an extra. The clone's data is rewritten for the remote user
      // before it replaces the intent argument.
      if (TextUtils.equals(Intent.createChooser(new Intent(), "").getAction(), intent.getAction())
              || TextUtils.equals("android.intent.action.CHOOSER", intent.getAction())) {
         // Route chooser intents through the host's chooser activity
         String hostPackage = AppEnvironment.getInstance().processPrefix;
         int chooserUserId = AppEnvironment.getInstance().getRemoteMode();
         Intent chooserIntent = (Intent)intent.clone();
         chooserIntent.setClassName(hostPackage, "com.gdy.sdk.hub.GDYAB");
         chooserIntent.putExtra("choose.android.intent.extra.userid", chooserUserId);
         chooserIntent.putExtra("choose.android.intent.extra.intent", intent);
         IntentDataRewriter.rewriteIntent(AppEnvironment.getInstance().getRemoteMode(), chooserIntent, AppEnvironment.getInstance().getOwnPackageName());
         args[intentIndex] = chooserIntent;
         return (Object)this instanceof NoOpMethodHandler;
      }

      Intent resultIntent = new Intent();
      ActivityHelper helper = ActivityHelper.getInstance();
      // The calling package is sent only in remote mode; otherwise null is passed.
      String callingPackage = AppEnvironment.isRemoteModeEnabled() ? AppEnvironment.getInstance().getEffectivePackageName() : null;
      int result;
      try {
         result = helper.service.startActivity(callingPackage, intent, resultTo, options, resultWho, requestCode, userId, resultIntent, null);
      } catch (RemoteException e) {
         ActivityHelper.handleRemoteException(e);
         // A RemoteException is reported and turned into 102. That value matches none of the cases
         // below, so the call falls through to the original method.
         result = 102;
      }

      // -91: if the system cannot resolve the intent, the call reports 0 without starting
      // anything. Otherwise the original call starts it outside the container, a permission
      // request asking for storage first turned into the media permissions where the clone needs them.
      if (result == -91) {
         ResolveInfo info = AppEnvironment.getInstance().packageManager.resolveActivity(intent, 0);
         if (info == null || info.activityInfo == null) {
            this.setResult(Integer.valueOf(0));
            return true;
         }

         IntentUtils.rewriteIntentForUser(intent);
         String effectivePackage = AppEnvironment.getInstance().getEffectivePackageName();
         PermissionUtils.addMediaPermissions(AppEnvironment.getInstance().getRemoteMode(), intent, effectivePackage);
      } else if (resultIntent.getComponent() != null) {
         args[intentIndex] = resultIntent;
      } else if (result == 0) {
         this.setResult(Integer.valueOf(0));
         return true;
      }

      // Paths past the chooser check that let the original call run pass the intent through
      // adjustNotificationIntent. They use the user id read at the start.
      IntentUtils.adjustNotificationIntent(intent, userId);
      return (Object)this instanceof NoOpMethodHandler;
   }
}

/*
 * Rewrites notifications from a hosted package so they can be shown under the host application.
 * rewriteNotification first rewrites the data URIs in MessagingStyle messages on API 28 and above.
 * It then calls patchNotification on the notification and on its publicVersion. patchNotification
 * compares the package's versionCode from the package service with the one from AppEnvironment,
 * fills missing RemoteViews from a rebuilt notification, fixes icons and attaches an
 * ApplicationInfo to each view. On Oreo and above, when the versions differ, views whose layout id
 * is in layoutIds have their actions filtered, and all other views go to viewRewriter.
 */
package app.hook;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.RemoteViews;

import androidx.activity.a_2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotificationRewriter {
    /**
     * Ids of public static final fields on LayoutResourceClass.layoutResourceClass, filled once by
     * collectLayoutIds and queried by isHiddenLayout.
     */
    public final ArrayList<Integer> layoutIds = new ArrayList<Integer>(10);
    /**
     * Captured once at construction; used both for URI rewriting in rewriteMessages and for the
     * package lookup in patchNotification.
     */
    public final int userId = AppEnvironment.getInstance().getRemoteMode();
    public final String packageName = AppEnvironment.getInstance().getOwnPackageName();
    public final ViewRewriter viewRewriter;

    /**
     * Only resource-type icons change; null and other types are left alone. When isMaster is true,
     * the icon is pointed at the context's resources and package. Otherwise its drawable is
     * loaded, stored as a bitmap and its package is cleared.
     */
    public static void fixIconResource(Icon icon, Context context, boolean isMaster) {
        if(icon == null) {
            return;
        }
        int iconType = IconReflector.getIconType(icon);
        if(iconType == 2) { // Icon.TYPE_RESOURCE
            if(isMaster) {
                IconReflector.setIconResources(icon, context.getResources());
                IconReflector.setIconPackage(icon, context.getPackageName());
            } else {
                // Convert icon type to bitmap
                IconReflector.setIconBitmap(icon, BitmapConverter.toBitmap(icon.loadDrawable(context)));
                IconReflector.setIconPackage(icon, null);
                IconReflector.resetIcon(icon);
            }
        }
    }

    /**
     * Edits the RemoteViews action list in place and returns whether an icon-targeting action was
     * seen. Actions of the removable class are dropped. Reflection actions are handled by method
     * name: setImageResource is dropped and re-applied as a bitmap; an int-argument setText
     * becomes a resolved string and is kept; setLabelFor and setBackgroundResource are dropped;
     * setImageURI is dropped unless its scheme starts with "http". Other reflection actions and
     * all other action types are kept.
     */
    public static boolean filterRemoteViewActions(Context context, RemoteViews remoteViews) {
        if(remoteViews == null) {
            return false;
        }
        int iconId = (Integer) ResourceIdFields.icon.get();
        boolean setOnIcon = false;
        ArrayList<IconEntry> icons = new ArrayList<IconEntry>();
        // Action of remote views.
        ArrayList<Object> actions = RemoteViewsHelper.getActions(remoteViews);
        if(actions == null) {
            return false;
        }
        Iterator<Object> actionItr = actions.iterator();
        while(actionItr.hasNext()) {
            Object action = actionItr.next();
            if(action == null) {
                continue;
            }
            // Actions of the first class are always removed; reflection actions are inspected one by one.
            Class<?> removableActionClass = RemoteViewsActions.removableActionClass;
            if(!(removableActionClass != null && removableActionClass.isInstance(action))) {
                Class<?> reflectionActionClass = RemoteViewsReflectionHelper.reflectionActionClass;
                if(!(reflectionActionClass != null && reflectionActionClass.isInstance(action))) {
                    continue;
                }
                int viewId = RemoteViewsReflectionHelper.getViewIdFromField(action);
                String methodName = RemoteViewsReflectionHelper.getMethodName(action);
                int type = RemoteViewsReflectionHelper.getActionType(action);
                Object value = RemoteViewsReflectionHelper.getArg(action);
                // setOnIcon latches true at the first action whose view id equals the icon id. The
                // exception is an int argument of 0, which resets it so that later actions can
                // still set it. For example, setImageResource(icon, 0) followed by setImageBitmap
                // on the icon gives true.
                if(!setOnIcon) {
                    boolean notifyIcon = iconId == viewId;
                    setOnIcon = notifyIcon;
                    if(notifyIcon && type == 4) {
                        // param is type of int, resource id.
                        if(((Integer)value).intValue() == 0) {
                            setOnIcon = false;
                        }
                    }
                }
                if(methodName.equals("setImageResource")) {
                    // A resource id that is missing from the context's resources throws here; when
                    // called through rewriteNotification, its catch turns that into a false
                    // result.
                    Drawable drawable = context.getResources().getDrawable(((Integer)value).intValue());
                    Bitmap bitmap = BitmapConverter.toBitmap(drawable);
                    icons.add(new IconEntry(viewId, bitmap));
                } else {
                    if(methodName.equals("setText") && type == 4) {
                        // Replace the string resource id with the resolved text.
                        RemoteViewsReflectionHelper.setActionType(action);
                        RemoteViewsReflectionHelper.setStringArg(action, context.getResources().getString(((Integer)value).intValue()));
                        continue;
                    }
                    if(!methodName.equals("setLabelFor") && !methodName.equals("setBackgroundResource")) {
                        if(!methodName.equals("setImageURI")) {
                            // Actions kept with an Icon argument get their resource icons
                            // converted to bitmaps, because isMaster is passed as false.
                            if(BuildUtils.alwaysTrueB() && value instanceof Icon) {
                                fixIconResource((Icon)value, context, false);
                            }
                            continue;
                        }
                        Uri uri = (Uri) value;
                        if(uri != null && uri.getScheme() != null && uri.getScheme().startsWith("http")) {
                            // Internet image/icon
                            continue;
                        }
                    }
                }
            }
            // Remove other action.
            actionItr.remove();
        }
        // Bitmaps collected from the dropped setImageResource actions are re-applied to the same
        // view ids as setImageBitmap calls.
        Iterator<IconEntry> itr = icons.iterator();
        while(itr.hasNext()) {
            IconEntry icon = itr.next();
            remoteViews.setBitmap(icon.size, "setImageBitmap", icon.icon);
        }
        return setOnIcon;
    }

    public final boolean isHiddenLayout(RemoteViews remoteViews) {
        // Returns false for null views; otherwise true only when the layout id was gathered by
        // collectLayoutIds.
        return (remoteViews != null) && this.layoutIds.contains(Integer.valueOf(remoteViews.getLayoutId()));
    }

    public final void collectLayoutIds() {
        // getFields returns only public fields. Fields that are not static final are skipped, and
        // any field whose getInt fails is ignored silently.
        Field[] fields = LayoutResourceClass.layoutResourceClass.getFields();
        for(Field field : fields) {
            if(Modifier.isStatic(field.getModifiers())) {
                if(Modifier.isFinal(field.getModifiers())) {
                    try {
                        int id = field.getInt(null);
                        this.layoutIds.add(Integer.valueOf(id));
                    } catch (Throwable th) {
                    }
                }
            }
        }
    }

    public final void rewriteMessages(Notification notification, Parcelable[] parcelables) {
        // Uses the current-messages extras key; the historic list goes through the private
        // overload with its own key.
        rewriteMessages(notification, parcelables, "android.messages");
    }

    /**
     * A null notification or null array leaves extras untouched. Otherwise each message's data URI
     * is rewritten for userId and packageName, and the list is stored back under the same key. API
     * 34 and above use MessagingStyleHelper for that conversion.
     */
    private void rewriteMessages(Notification notification, Parcelable[] parcelables, String key) {
        if(notification == null) {
            return;
        }
        if(parcelables != null) {
            List<Notification.MessagingStyle.Message> msgs = MessagingCompat.toMessages(parcelables);
            if(!ObjectUtils2.isEmptyArray(parcelables)) {
                for(Notification.MessagingStyle.Message msg: msgs) {
                    msg.setData(msg.getDataMimeType(), IntentDataRewriter.rewriteUri(this.userId, msg.getDataUri(), this.packageName));
                }
            }
            if(BuildUtils.isUpsideDownCakeOrAbove()) {
                notification.extras.putParcelableArray(key, (Parcelable[]) MessagingStyleHelper.toBundleArray(msgs));
            } else {
                notification.extras.putParcelableArray(key, (Parcelable[]) MessagingCompat.toBundleArray(msgs));
            }
        }
    }

    /**
     * Returns true when either the notification or its publicVersion was patched. Failures while
     * rewriting messages are swallowed, and patching still runs afterwards. Any throwable raised
     * during patching yields false, even if one of the two patches had already run.
     */
    public final boolean rewriteNotification(int i, Notification notification, String str) {
        Context application = AppBootstrap.instance.application;
        Context context = application != null ? application.getApplicationContext() : null;
        try {
            if(Build.VERSION.SDK_INT >= 28) {
                Object ownerClass = NotificationExtras.getStyleClass(notification);
                if(ownerClass != null && ownerClass.equals(Notification.MessagingStyle.class)) {
                    if(notification.extras != null) {
                        rewriteMessages(notification, notification.extras.getParcelableArray("android.messages"));
                        rewriteMessages(notification, notification.extras.getParcelableArray("android.messages.historic"), "android.messages.historic");
                    }
                }
            }
        } catch (Throwable th) {
        }
        boolean changed = false;
        try {
            boolean configPatched = patchNotification(context, i, str, notification);
            // A null publicVersion makes patchNotification return false, so only the main
            // notification counts in that case.
            boolean userConfigPatched = notification == null ? false : patchNotification(context, i, str, notification.publicVersion);
            if(!configPatched && !userConfigPatched) {
            } else {
                changed = true;
            }
            return changed;
        } catch (Throwable th2) {
            return false;
        }
    }

    /**
     * Returns false only for a null notification or a failed package lookup, and true on every
     * other path, even when nothing changed. isMasterInstall selects which ApplicationInfo is
     * attached to the views and whether the Oreo-and-above view rewriting runs.
     */
    public final boolean patchNotification(Context context, int notificationUid, String pkg, Notification notification) {
        if(notification == null) {
            return false;
        }
        PackageInfo packageInfo;
        boolean isMasterInstall;
        ApplicationInfo clonedStubApplicationInfo;
        AppEnvironment appCloneStubEnvironment = AppEnvironment.getInstance();
        Context appCloneStubContext = appCloneStubEnvironment.context;
        ApplicationInfo cloneStubApplicationInfo = appCloneStubEnvironment.applicationInfo != null ? appCloneStubEnvironment.applicationInfo : appCloneStubContext.getApplicationInfo();

        PackageManagerHelper packageManagerHelper = PackageManagerHelper.getInstance();
        int userId = this.userId;
        try {
            packageInfo = packageManagerHelper.getService().getPackageInfo(userId, 1024, pkg);
            PackageManagerHelper.fixPackageInfo(packageInfo);
        } catch (Exception e) {
            // A lookup failure that gets past this call leaves packageInfo null, and the method
            // then returns false.
            PackageManagerHelper.rethrowIfRuntime(e);
            packageInfo = null;
        }
        PackageInfo clonePackageInfo = AppEnvironment.getInstance().getPackageInfoCompat(1024, pkg);
        if(packageInfo == null) {
            return false;
        }
        // Both lookups must agree on versionCode; for example, 5 and 5 gives a master install,
        // while a missing AppEnvironment entry or 5 against 6 does not.
        isMasterInstall = clonePackageInfo != null && clonePackageInfo.versionCode == packageInfo.versionCode;

        Notification.Builder builder = null;
        // The rebuilt notification only fills view slots that are still null; views the app
        // supplied are kept.
        if(NotificationHooks.builderHook != null ) {
            builder = (Notification.Builder) NotificationHooks.builderHook.newInstanceOrNull(new Object[]{context, notification});
        }
        if(builder != null) {
            Notification rebuildNotification = builder.build();
            if(notification.tickerView == null) {
                notification.tickerView = rebuildNotification.tickerView;
            }
            if(notification.contentView == null) {
                notification.contentView = rebuildNotification.contentView;
            }
            if(notification.bigContentView == null) {
                notification.bigContentView = rebuildNotification.bigContentView;
            }
            if(notification.headsUpContentView == null) {
                notification.headsUpContentView = rebuildNotification.headsUpContentView;
            }
        }

        Icon smallIcon = notification.getSmallIcon();
        fixIconResource(smallIcon, context, isMasterInstall);
        Icon largeIcon = notification.getLargeIcon();
        fixIconResource(largeIcon, context, isMasterInstall);

        // The small-icon id becomes the host application's icon id, which the content-view
        // fallback later loads from context resources.
        notification.icon = cloneStubApplicationInfo.icon;
        if(isMasterInstall) {
            clonedStubApplicationInfo = clonePackageInfo.applicationInfo;
        } else {
            clonedStubApplicationInfo = packageInfo.applicationInfo;
        }
        // This mutates the chosen PackageInfo's ApplicationInfo object itself, and the same object
        // is then set on every view and stored in extras.
        clonedStubApplicationInfo.targetSdkVersion = 22;
        if(notification.tickerView != null) {
            RemoteViewsHelper.setApplication(notification.tickerView, clonedStubApplicationInfo);
        }
        if(notification.contentView != null) {
            RemoteViewsHelper.setApplication(notification.contentView, clonedStubApplicationInfo);
        }
        if(notification.bigContentView != null) {
            RemoteViewsHelper.setApplication(notification.bigContentView, clonedStubApplicationInfo);
        }
        if(notification.headsUpContentView != null) {
            RemoteViewsHelper.setApplication(notification.headsUpContentView, clonedStubApplicationInfo);
        }
        Bundle notificationExtras = NotificationExtras.getNotificationExtras(notification);
        if(notificationExtras != null) {
            notificationExtras.putParcelable("android.appInfo", clonedStubApplicationInfo);
        }
        // The remaining view handling runs only on Oreo and above, and only when the versions did
        // not match.
        if(BuildUtils.isOreoOrAbove() && !isMasterInstall) {
            if(notification.tickerView != null) {
                if(isHiddenLayout(notification.tickerView)) {
                    filterRemoteViewActions(context, notification.tickerView);
                } else {
                    // Each view is rewritten under a key built from notificationUid and the view's
                    // field name; the two flags differ by view, and bigContentView is the only one
                    // passed true, true.
                    notification.tickerView = this.viewRewriter.rewrite(a_2.z(notificationUid, "@tickerView"), context, notification.tickerView, false, false);
                }
            }
            boolean hasSmallIcon = false;
            if(notification.contentView != null) {
                if(isHiddenLayout(notification.contentView)) {
                    // If no icon action was found and there is no large icon, notification.icon is
                    // drawn at iconLevel into the icon view and reused as largeIcon. The bitmap
                    // stays null if loading the drawable fails.
                    hasSmallIcon = filterRemoteViewActions(context, notification.contentView);
                    Resources appResources = context.getResources();
                    RemoteViews contentView = notification.contentView;
                    if(contentView != null && notification.icon != 0 && isHiddenLayout(contentView)) {
                        try {
                            int iconResId = (Integer) ResourceIdFields.icon.get();
                            if(!hasSmallIcon && notification.largeIcon == null) {
                                Bitmap notifyIcon = null;
                                try {
                                    Drawable notifyDrawable = appResources.getDrawable(notification.icon);
                                    notifyDrawable.setLevel(notification.iconLevel);
                                    notifyIcon = BitmapConverter.toBitmap(notifyDrawable);
                                } catch (Throwable th2) {
                                }
                                contentView.setImageViewBitmap(iconResId, notifyIcon);
                                if(notification.largeIcon == null) {
                                    notification.largeIcon = notifyIcon;
                                }
                            }
                        } catch (Throwable th3) {
                        }
                    }
                } else {
                    notification.contentView = this.viewRewriter.rewrite(a_2.z(notificationUid, "@contentView"), context, notification.contentView, false, true);
                }
            }
            if(notification.bigContentView != null) {
                if(isHiddenLayout(notification.bigContentView)) {
                    filterRemoteViewActions(context, notification.bigContentView);
                } else {
                    notification.bigContentView = this.viewRewriter.rewrite(a_2.z(notificationUid, "@bigContentView"), context, notification.bigContentView, true, true);
                }
            }
            if(notification.headsUpContentView != null) {
                if(isHiddenLayout(notification.headsUpContentView)) {
                    // hasSmallIcon here comes from the heads-up view, but the fallback below reads
                    // and writes notification.contentView.
                    hasSmallIcon = filterRemoteViewActions(context, notification.headsUpContentView);
                    Resources appResources2 = context.getResources();
                    RemoteViews contentView2 = notification.contentView;
                    if(contentView2 != null && notification.icon != 0 && isHiddenLayout(contentView2)) {
                        try {
                            int iconResId2 = (Integer) ResourceIdFields.icon.get();
                            if(!hasSmallIcon && notification.largeIcon == null) {
                                Bitmap notifyIcon2 = null;
                                try {
                                    Drawable notifyDrawable = appResources2.getDrawable(notification.icon);
                                    notifyDrawable.setLevel(notification.iconLevel);
                                    notifyIcon2 = BitmapConverter.toBitmap(notifyDrawable);
                                } catch (Throwable th4) {
                                }
                                contentView2.setImageViewBitmap(iconResId2, notifyIcon2);
                                if(notification.largeIcon == null) {
                                    notification.largeIcon = notifyIcon2;
                                }
                            }
                        } catch (Throwable th5) {
                        }
                    }
                } else {
                    notification.headsUpContentView = this.viewRewriter.rewrite(a_2.z(notificationUid, "@headsUpContentView"), context, notification.headsUpContentView, false, true);
                }
            }
        }
        return true;
    }

    /**
     * layoutIds is filled only here, so isHiddenLayout reflects the layout class as it was when
     * this rewriter was built.
     */
    public NotificationRewriter() {
        AppEnvironment.getInstance().getEffectivePackageName();
        this.viewRewriter = new ViewRewriter();
        collectLayoutIds();
    }
}

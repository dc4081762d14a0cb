/*
 * Proxies the system notification service for a hosted app, so that channel and group ids live in
 * a namespace of package, remote mode and name joined by _#_. In onTransact, processObject
 * prefixes every outgoing argument (reverse false) and strips the prefix from the returned data
 * (reverse true). In reverse mode, groups and channels that belong to another package or mode are
 * removed from ParceledListSlice results. registerMethods answers listener and provider calls with
 * fixed values and sends channel and enqueue calls to hooks bound to this stub. execute then hands
 * the proxy interface to two other holders.
 */
package app.hook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.os.Build;
import android.text.TextUtils;

import androidx.emoji2.text.flatbuffer.a_2;

import java.util.Iterator;
import java.util.List;

public final class NotificationHook extends BaseServiceStub {

    public static NotificationRewriter rewriter;


    /**
     * A null name yields the bare prefix. A name that already starts with the prefix is returned
     * unchanged, so applying this twice does not double the prefix.
     */
    public static String prefixChannelId(String name, int uid, String pkg) {
        String prefix = a_2.i(pkg, "_#_", uid);
        if (name == null) {
            return prefix;
        } else if (!name.startsWith(prefix)) {
            return androidx.activity.a_2.A(prefix, "_#_", name);
        }
        return name;
    }

    public NotificationHook() {
        super(NotificationManagerStub.asInterfaceHook);
    }

    @Override
    public final String getServiceName() {
        return "notification";
    }

    @Override
    public final boolean isNativeStub() {
        return true;
    }

    @Override
    public final void registerMethods() {

        // Listener, provider and listener-side cancel or snooze calls never reach the real
        // service: they get false or null.
        replaceMethod("isNotificationListenerAccessGranted", new ConstantResultHook(false));
        replaceMethod("requestBindListener", new ConstantResultHook(null));
        replaceMethod("requestUnbindListener", new ConstantResultHook(null));
        replaceMethod("requestBindProvider", new ConstantResultHook(null));
        replaceMethod("requestUnbindProvider", new ConstantResultHook(null));
        replaceMethod("registerListener", new ConstantResultHook(null));
        replaceMethod("unregisterListener", new ConstantResultHook(null));
        replaceMethod("cancelNotificationFromListener", new ConstantResultHook(null));
        replaceMethod("cancelNotificationsFromListener", new ConstantResultHook(null));
        replaceMethod("snoozeNotificationUntilContextFromListener", new ConstantResultHook(null));
        replaceMethod("snoozeNotificationUntilFromListener", new ConstantResultHook(null));

        // IndexedArgHook gets a different integer per method because these methods take their
        // arguments in different positions.
        replaceMethod("deleteNotificationChannel", new LastStringArgHook(this));
        replaceMethod("getNotificationChannel", new LastStringArgHook(this));
        replaceMethod("unlockNotificationChannel", new LastStringArgHook(this));
        replaceMethod("deleteNotificationChannelGroup", new LastStringArgHook(this));
        replaceMethod("getNotificationChannelGroup", new LastStringArgHook(this));
        replaceMethod("getNotificationChannelGroupForPackage", new IndexedArgHook(this, 0));
        replaceMethod("getPopulatedNotificationChannelGroupForPackage", new IndexedArgHook(this, 2));
        replaceMethod("getConversationNotificationChannel", new IndexedArgHook(this, 3));
        replaceMethod("getNotificationChannelForPackage", new IndexedArgHook(this, 2));

        replaceMethod("enqueueNotificationWithTag", new NotificationEnqueueHook(this));
        replaceMethod("enqueueNotificationWithTagPriority", new NotificationEnqueueHook(this));
        replaceMethod("createNotificationChannels", new ArgumentReleaseHook(this));

        // The brand check ignores case, and the edge notification methods are replaced only on
        // devices whose brand matches.
        if ("samsung".equalsIgnoreCase(Build.BRAND)) {
            // for Samsung
            replaceMethod("enqueueEdgeNotification", new ConstantResultHook(null));
            replaceMethod("removeEdgeNotification", new ConstantResultHook(null));
        }

    }

    @Override
    public final void execute() {
        super.execute();
        // If super.execute set up no service holder, nothing is handed on.
        if (serviceHolder == null) {
            return;
        }
        NotificationServiceHook.setService(serviceHolder.proxyInterface);
        ServiceHolder3.setService(serviceHolder.proxyInterface);
    }

    /**
     * Treats o as a ParceledListSlice only when the reflected class was resolved and o is an
     * instance of it; a null o never is. Each list element is processed, and it is removed when
     * processItem returns true. An empty list is left as it is. Any other object is processed in
     * place, and its result is ignored.
     */
    public static void processObject(Object o, boolean reverse) {
        boolean z;
        if (o != null) {
            Class cls2 = ParceledListSliceReflect.parceledListClass;
            if (cls2 != null && cls2.isInstance(o)) {
                z = true;
            } else {
                z = false;
            }
        } else {
            Class klass = ParceledListSliceReflect.parceledListClass;
            z = false;
        }
        if (z) {
            List list = ParceledListSliceReflect.getList(o);
            if (ObjectUtils2.isEmptyCollection(list)) {
                return;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (processItem(it.next(), reverse)) {
                    it.remove();
                }
            }
        } else {
            processItem(o, reverse);
        }
    }

    /**
     * Does nothing before Oreo and returns false. It returns true only in reverse mode, for a
     * group or channel owned by another package or mode, so that the caller drops it.
     */
    public static boolean processItem(Object notification, boolean reverse) {
        String[] strArr;
        if (BuildUtils.isOreoOrAbove()) {
            if (notification instanceof NotificationChannel) {
                return processChannel(notification, reverse);
            }
            if (notification instanceof NotificationChannelGroup) {
                NotificationChannelGroup group = (NotificationChannelGroup) notification;
                String id = group.getId();
                String pkgName = AppEnvironment.getInstance().getEffectivePackageName();
                int uid = AppEnvironment.getInstance().getRemoteMode();
                if (reverse) {
                    // An id counts as prefixed only when it contains the separator and splits into
                    // exactly three parts. For example, com.a_#_2_#_news gives [com.a, 2, news].
                    // Any other id is kept as it is.
                    if (id == null || !id.contains("_#_") || (strArr = id.split("_#_")).length != 3) {
                        strArr = null;
                    }
                    if (strArr != null) {
                        String channelId = strArr[2];
                        // A package or mode mismatch hides the group from this app. A match keeps
                        // only the trailing name.
                        if (!TextUtils.equals(strArr[0], pkgName) || uid != Integer.parseInt(strArr[1])) {
                            return true;
                        }
                        id = channelId;
                    }
                } else {
                    id = prefixChannelId(id, uid, pkgName);
                }
                // The id is written through a reflective setter. Then each contained channel is
                // rewritten in the same direction; their return values are ignored, so a foreign
                // channel inside a group is not removed.
                NotificationChannelGroupRef.setChannelGroupId(group, id);
                List<NotificationChannel> channels = group.getChannels();
                if (!ObjectUtils2.isEmptyCollection(channels)) {
                    for (NotificationChannel channel : channels) {
                        processChannel(channel, reverse);
                    }
                }
            } else if (notification instanceof Notification) {
                // Notifications are only ever prefixed: processNotification takes no direction.
                processNotification(notification);
            }
        }
        return false;
    }

    /**
     * Rewrites the channel id, the parent channel id (R and above) and the group, all in the same
     * direction. In reverse, a foreign id or parent id returns true before anything is written,
     * which leaves the channel untouched.
     */
    public static boolean processChannel(Object notificationInfo, boolean reverse) {
        String[] strArr;
        NotificationChannel channel = (NotificationChannel) notificationInfo;
        String id = channel.getId();
        String pkgName = AppEnvironment.getInstance().getEffectivePackageName();
        int uid = AppEnvironment.getInstance().getRemoteMode();
        if (!reverse) {
            id = prefixChannelId(id, uid, pkgName);
        } else {
            if (id == null || !id.contains("_#_") || (strArr = id.split("_#_")).length != 3) {
                strArr = null;
            }
            if (strArr != null) {
                String channelId = strArr[2];
                if (!TextUtils.equals(strArr[0], pkgName) || uid != Integer.parseInt(strArr[1])) {
                    return true;
                }
                id = channelId;
            }
        }
        if (BuildUtils.isROrAbove()) {
            String parentChannelId = channel.getParentChannelId();
            if (parentChannelId != null) {
                if (!reverse) {
                    parentChannelId = prefixChannelId(parentChannelId, uid, pkgName);
                } else {
                    if (!parentChannelId.contains("_#_") || (strArr = parentChannelId.split("_#_")).length != 3) {
                        strArr = null;
                    }
                    if (strArr != null) {
                        String parentChannelId2 = strArr[2];
                        if (!TextUtils.equals(strArr[0], pkgName) || uid != Integer.parseInt(strArr[1])) {
                            return true;
                        }
                        parentChannelId = parentChannelId2;
                    }
                }
                // setConversationId takes the parent channel id and the conversation id, so this
                // writes the rewritten parent back and keeps the existing conversation id.
                channel.setConversationId(parentChannelId, channel.getConversationId());
            }
        }
        String group = BuildUtils.isOreoOrAbove() ? channel.getGroup() : null;
        if (group != null) {
            if (!reverse) {
                group = prefixChannelId(group, uid, pkgName);
            } else if (group.contains("_#_") && (strArr = group.split("_#_")).length == 3) {
                group = strArr[2];
            }
            NotificationChannelAccessor.setGroup(channel, group);
        }
        // The id is written last, so both early returns above leave the channel unchanged.
        NotificationChannelAccessor.setId(channel, id);

        return false;
    }

    /**
     * channelId stays null before Oreo, and then the method returns. On Oreo and above, a
     * notification without a channel gets vm_default_channel_id, without a prefix, but only if the
     * app targets SDK 26 or later. A notification that has a channel gets it prefixed with the
     * package and the remote mode.
     */
    public static void processNotification(Object o) {
        String channelId = null;
        Notification notification = (Notification) o;
        if (BuildUtils.isOreoOrAbove()) {
            channelId = notification.getChannelId();
        }
        if (channelId == null) {
            if (!BuildUtils.isOreoOrAbove() || AppEnvironment.getInstance().getRemoteTargetSdk() < 26) {
                return;
            }
            NotificationExtras.setChannelId(notification, "vm_default_channel_id");
            return;
        }
        String pkgName = AppEnvironment.getInstance().getEffectivePackageName();
        NotificationExtras.setChannelId(notification, prefixChannelId(channelId, AppEnvironment.getInstance().getRemoteMode(), pkgName));
    }

    /**
     * Handles one invocation. The arguments first go through replaceCallerArgsChecked. Then every
     * argument is prefixed, and the result data is unprefixed, with foreign channels and groups
     * filtered out of lists.
     */
    @Override
    public final void onTransact(ReflectiveInvocation args) {

        ReflectiveInvocation.replaceCallerArgsChecked(args.args, true);

        Object[] args2 = args.args;
        if (args2 != null) {
            for (int i = 0; i < args2.length; i++) {
                processObject(args2[i], false);
            }
        }
        processObject(args.getData(), true);
    }

}

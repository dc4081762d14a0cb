/*
 * Maps a broadcast action to the name under which a receiver is registered dynamically. Actions in
 * the whitelist, and actions that already start with the prefix, come back unchanged. Any other
 * action is wrapped in a template together with the package name and uid, so each package and uid
 * gets its own action string.
 */
package app.hook;

import java.util.HashSet;
import java.util.Locale;

public abstract class BroadcastActionFilter {
    /**
     * Fields are joined by "_@_" in the order prefix, package name, action, uid, and the uid is
     * written as a decimal integer.
     */
    private static final String ACTION_TEMPLATE = "%s_@_%s_@_%s_@_%d";
    private static final String ACTION_PREFIX = "lvms_dynamic_receiver";
    /**
     * Raw set of action strings that toDynamicAction returns verbatim; the static block fills it
     * with 27 entries.
     */
    public static final HashSet ACTION_WHITELIST = new HashSet(20);

    static {
        ACTION_WHITELIST.add("android.intent.action.SCREEN_ON");
        ACTION_WHITELIST.add("android.intent.action.SCREEN_OFF");
        ACTION_WHITELIST.add("android.intent.action.NEW_OUTGOING_CALL");
        ACTION_WHITELIST.add("android.intent.action.TIME_TICK");
        ACTION_WHITELIST.add("android.intent.action.TIME_SET");
        ACTION_WHITELIST.add("android.intent.action.TIMEZONE_CHANGED");
        ACTION_WHITELIST.add("android.intent.action.BATTERY_CHANGED");
        ACTION_WHITELIST.add("android.intent.action.BATTERY_LOW");
        ACTION_WHITELIST.add("android.intent.action.BATTERY_OKAY");
        ACTION_WHITELIST.add("android.intent.action.ACTION_POWER_CONNECTED");
        ACTION_WHITELIST.add("android.intent.action.ACTION_POWER_DISCONNECTED");
        ACTION_WHITELIST.add("android.intent.action.USER_PRESENT");
        ACTION_WHITELIST.add("android.intent.action.HEADSET_PLUG");
        ACTION_WHITELIST.add("android.provider.Telephony.SMS_RECEIVED");
        ACTION_WHITELIST.add("android.provider.Telephony.SMS_DELIVER");
        ACTION_WHITELIST.add("android.net.wifi.STATE_CHANGE");
        ACTION_WHITELIST.add("android.net.wifi.SCAN_RESULTS");
        ACTION_WHITELIST.add("android.net.wifi.WIFI_STATE_CHANGED");
        ACTION_WHITELIST.add("android.net.conn.CONNECTIVITY_CHANGE");
        ACTION_WHITELIST.add("android.intent.action.ANY_DATA_STATE");
        ACTION_WHITELIST.add("android.intent.action.SIM_STATE_CHANGED");
        ACTION_WHITELIST.add("android.location.PROVIDERS_CHANGED");
        ACTION_WHITELIST.add("android.location.MODE_CHANGED");
        ACTION_WHITELIST.add("android.media.VOLUME_CHANGED_ACTION");
        ACTION_WHITELIST.add("android.intent.action.CONFIGURATION_CHANGED");
        ACTION_WHITELIST.add("android.intent.action.DYNAMIC_SENSOR_CHANGED");
        ACTION_WHITELIST.add("dynamic_sensor_change");
    }

    public static String toDynamicAction(String action, int uid, String packageName) {
        // A null action yields null, and callers drop it.
        if (action == null) {
            return null;
        }
        if (ACTION_WHITELIST.contains(action)) {
            return action;
        }
        // The prefix check stops an action that was already rewritten from being wrapped a second
        // time, so calling the method on its own output returns that output.
        if (!action.startsWith(ACTION_PREFIX)) {
            return String.format(Locale.ENGLISH, ACTION_TEMPLATE, ACTION_PREFIX, packageName, action, uid);
        }
        return action;
    }
}

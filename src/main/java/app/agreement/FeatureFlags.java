/*
 * Two static switches, debug and enabled, both false until assigned.
 */
package app.agreement;

public class FeatureFlags {

    public static boolean debug;

    public static boolean enabled = false;
}

/*
 * Reflective accessors for fields of PackageInstaller.SessionParams. The static block binds each
 * annotated FieldAccessor to the SessionParams field named in its FieldAlias. Every getter and
 * setter checks its accessor for null first, so any accessor left null by that binding makes the
 * getter return a fallback and the setter do nothing. The fallbacks differ per field: null for
 * object fields, 0 for sizeBytes, installLocation, installReason and installFlags, -1 for
 * appIconLastModified, mode and originatingUid, and false for isMultiPackage.
 */
package app.hook;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

public abstract class SessionParamsAccessor {
    /**
     * The alias names must match the SessionParams field names exactly, because binding looks them
     * up by that name.
     */
    @FieldAlias(name = "appIcon")
    private static FieldAccessor appIcon;
    @FieldAlias(name = "originatingUri")
    private static FieldAccessor originatingUri;
    @FieldAlias(name = "abiOverride")
    private static FieldAccessor abiOverride;
    @FieldAlias(name = "installReason")
    private static FieldAccessor installReason;
    @FieldAlias(name = "referrerUri")
    private static FieldAccessor referrerUri;
    @FieldAlias(name = "appIconLastModified")
    private static FieldAccessor appIconLastModified;
    @FieldAlias(name = "originatingUid")
    private static FieldAccessor originatingUid;
    @FieldAlias(name = "sizeBytes")
    private static FieldAccessor sizeBytes;
    @FieldAlias(name = "mode")
    private static FieldAccessor mode;
    @FieldAlias(name = "appLabel")
    private static FieldAccessor appLabel;
    @FieldAlias(name = "grantedRuntimePermissions")
    private static FieldAccessor grantedRuntimePermissions;
    @FieldAlias(name = "whitelistedRestrictedPermissions")
    private static FieldAccessor whitelistedRestrictedPermissions;
    @FieldAlias(name = "isMultiPackage")
    private static FieldAccessor isMultiPackage;
    @FieldAlias(name = "installFlags")
    private static FieldAccessor installFlags;
    @FieldAlias(name = "volumeUuid")
    private static FieldAccessor volumeUuid;
    @FieldAlias(name = "installLocation")
    private static FieldAccessor installLocation;
    @FieldAlias(name = "dataLoaderParams")
    private static FieldAccessor dataLoaderParams;
    @FieldAlias(name = "appPackageName")
    private static FieldAccessor appPackageName;

    static {
        // This runs once when the class is initialised, so the accessors are bound before any
        // static method here can read them.
        ReflectionHelper.bindStaticFields(SessionParamsAccessor.class, PackageInstaller.SessionParams.class);
    }

    public static Bitmap getAppIcon(Object target) {
        return appIcon != null ? (Bitmap) appIcon.get(target) : null;
    }

    public static String getAbiOverride(Object target) {
        return abiOverride != null ? (String) abiOverride.get(target) : null;
    }

    /**
     * Unlike setAppIconLastModified and setGrantedRuntimePermissions, this setter takes the value
     * before the target, as do setAbiOverride and setInstallFlags.
     */
    public static void setVolumeUuid(String value, Object target) {
        if (volumeUuid != null) {
            volumeUuid.set(target, value);
        }
    }

    public static void setAbiOverride(String value, Object target) {
        if (abiOverride != null) {
            abiOverride.set(target, value);
        }
    }

    /**
     * The long is boxed on the way into the accessor.
     */
    public static void setAppIconLastModified(Object target, long value) {
        if (appIconLastModified != null) {
            appIconLastModified.set(target, value);
        }
    }

    public static void setGrantedRuntimePermissions(Object target, String[] value) {
        if (grantedRuntimePermissions != null) {
            grantedRuntimePermissions.set(target, value);
        }
    }

    public static void setInstallFlags(int value, Object target) {
        if (installFlags != null) {
            installFlags.set(target, value);
        }
    }

    public static Object getDataLoaderParams(Object target) {
        return dataLoaderParams != null ? dataLoaderParams.get(target) : null;
    }

    public static CharSequence getAppLabel(Object target) {
        return appLabel != null ? (CharSequence) appLabel.get(target) : null;
    }

    public static long getSizeBytes(Object target) {
        // The value read is unboxed as a Long, and 0 is returned when the field isn't bound.
        return sizeBytes != null ? (Long) sizeBytes.get(target) : 0;
    }

    public static int getInstallLocation(Object target) {
        return installLocation != null ? (Integer) installLocation.get(target) : 0;
    }

    public static Uri getOriginatingUri(Object target) {
        return originatingUri != null ? (Uri) originatingUri.get(target) : null;
    }

    public static long getAppIconLastModified(Object target) {
        // Falls back to -1, not 0, so an unbound field can't be mistaken for a timestamp of 0.
        return appIconLastModified != null ? (Long) appIconLastModified.get(target) : -1;
    }

    public static Uri getReferrerUri(Object target) {
        return referrerUri != null ? (Uri) referrerUri.get(target) : null;
    }

    public static boolean isMultiPackage(Object target) {
        // Falls back to false, so an unbound field reads as a single-package session.
        return isMultiPackage != null ? (Boolean) isMultiPackage.get(target) : false;
    }

    public static int getMode(Object target) {
        // Falls back to -1, which lies outside the non-negative mode values SessionParams uses.
        return mode != null ? (Integer) mode.get(target) : -1;
    }

    public static int getOriginatingUid(Object target) {
        // Falls back to -1 when the field is unbound.
        return originatingUid != null ? (Integer) originatingUid.get(target) : -1;
    }

    public static String getAppPackageName(Object target) {
        return appPackageName != null ? (String) appPackageName.get(target) : null;
    }

    public static List getWhitelistedRestrictedPermissions(Object target) {
        return whitelistedRestrictedPermissions != null ? (List) whitelistedRestrictedPermissions.get(target) : null;
    }

    public static String getVolumeUuid(Object target) {
        return volumeUuid != null ? (String) volumeUuid.get(target) : null;
    }

    public static String[] getGrantedRuntimePermissions(Object target) {
        return grantedRuntimePermissions != null ? (String[]) grantedRuntimePermissions.get(target) : null;
    }

    public static int getInstallReason(Object target) {
        // Falls back to 0 when the field is unbound, the same as getInstallFlags.
        return installReason != null ? (Integer) installReason.get(target) : 0;
    }

    public static int getInstallFlags(Object target) {
        return installFlags != null ? (Integer) installFlags.get(target) : 0;
    }
}

/*
 * Gives reflective get and set access to hidden ApplicationInfo fields. The static initializer
 * binds each annotated FieldAccessor to the field named in its annotation, the first time the
 * class is used. An accessor that could not be bound stays null, so each method checks it first:
 * getters then return null or 0, and setters do nothing.
 */
package app.hook;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class ApplicationInfoAccessor {
    @FieldAlias(name = "credentialProtectedDataDir")
    private static FieldAccessor credentialProtectedDataDir;
    @FieldAlias(name = "networkSecurityConfigRes")
    private static FieldAccessor networkSecurityConfigRes;
    @FieldAlias(name = "primaryCpuAbi")
    private static FieldAccessor primaryCpuAbi;
    @FieldAlias(name = "privateFlags")
    private static FieldAccessor privateFlags;
    @FieldAlias(name = "scanPublicSourceDir")
    private static FieldAccessor scanPublicSourceDir;
    @FieldAlias(name = "scanSourceDir")
    private static FieldAccessor scanSourceDir;
    @FieldAlias(name = "secondaryCpuAbi")
    private static FieldAccessor secondaryCpuAbi;
    @FieldAlias(name = "secondaryNativeLibraryDir")
    private static FieldAccessor secondaryNativeLibraryDir;
    @FieldAlias(name = "sharedLibraryInfos")
    private static FieldAccessor sharedLibraryInfos;

    static {
        // Binds the fields by matching the annotation names against the fields of ApplicationInfo.
        ReflectionHelper.bindStaticFields(ApplicationInfoAccessor.class, ApplicationInfo.class);
    }

    /**
     * Returns null both when the field is unbound and when it holds null; callers cannot tell
     * these cases apart.
     */
    public static String getScanSourceDir(ApplicationInfo applicationInfo) {
        FieldAccessor fieldAccessor = scanSourceDir;
        if (fieldAccessor != null) {
            return (String) fieldAccessor.get(applicationInfo);
        }
        return null;
    }

    /**
     * Yields 0 when the field is unbound; otherwise the stored int, boxed as an Integer.
     */
    public static Integer getPrivateFlags(ApplicationInfo applicationInfo) {
        FieldAccessor fieldAccessor = privateFlags;
        if (fieldAccessor != null) {
            return ((Integer) fieldAccessor.get(applicationInfo)).intValue();
        }
        return 0;
    }

    public static String getPrimaryCpuAbi(ApplicationInfo applicationInfo) {
        FieldAccessor fieldAccessor = primaryCpuAbi;
        if (fieldAccessor != null) {
            return (String) fieldAccessor.get(applicationInfo);
        }
        return null;
    }

    /**
     * The list is stored as given.
     */
    public static void setSharedLibraryInfos(ApplicationInfo applicationInfo, ArrayList arrayList) {
        FieldAccessor fieldAccessor = sharedLibraryInfos;
        if (fieldAccessor != null) {
            fieldAccessor.set(applicationInfo, arrayList);
        }
    }

    /**
     * Like every setter here, this is a no-op when the field could not be bound, so a write can be
     * lost without any error.
     */
    public static void setSecondaryNativeLibraryDir(ApplicationInfo applicationInfo, String str) {
        FieldAccessor fieldAccessor = secondaryNativeLibraryDir;
        if (fieldAccessor != null) {
            fieldAccessor.set(applicationInfo, str);
        }
    }

    public static void setSecondaryCpuAbi(ApplicationInfo applicationInfo, String str) {
        FieldAccessor fieldAccessor = secondaryCpuAbi;
        if (fieldAccessor != null) {
            fieldAccessor.set(applicationInfo, str);
        }
    }

    public static void setScanSourceDir(ApplicationInfo applicationInfo, String str) {
        FieldAccessor fieldAccessor = scanSourceDir;
        if (fieldAccessor != null) {
            fieldAccessor.set(applicationInfo, str);
        }
    }

    public static void setScanPublicSourceDir(ApplicationInfo applicationInfo, String str) {
        FieldAccessor fieldAccessor = scanPublicSourceDir;
        if (fieldAccessor != null) {
            fieldAccessor.set(applicationInfo, str);
        }
    }

    /**
     * Pairs with getPrimaryCpuAbi, which reads through the same accessor.
     */
    public static void setPrimaryCpuAbi(ApplicationInfo applicationInfo, String str) {
        FieldAccessor fieldAccessor = primaryCpuAbi;
        if (fieldAccessor != null) {
            fieldAccessor.set(applicationInfo, str);
        }
    }

    /**
     * Writes only when credentialProtectedDataDir was bound; getCredentialProtectedDataDir reads
     * back through the same accessor.
     */
    public static void setCredentialProtectedDataDir(ApplicationInfo applicationInfo, String str) {
        FieldAccessor fieldAccessor = credentialProtectedDataDir;
        if (fieldAccessor != null) {
            fieldAccessor.set(applicationInfo, str);
        }
    }

    public static String getCredentialProtectedDataDir(ApplicationInfo applicationInfo) {
        FieldAccessor fieldAccessor = credentialProtectedDataDir;
        if (fieldAccessor != null) {
            return (String) fieldAccessor.get(applicationInfo);
        }
        return null;
    }

    /**
     * A missing accessor and a null field value both end as 0, because only an Integer value
     * passes the instanceof check.
     */
    public static int getNetworkSecurityConfigRes(ApplicationInfo applicationInfo) {
        FieldAccessor fieldAccessor = networkSecurityConfigRes;
        Integer configRes = fieldAccessor != null ? (Integer) fieldAccessor.get(applicationInfo) : null;
        return configRes instanceof Integer ? configRes : 0;
    }

    /**
     * The returned list is whatever the field holds, or null when the field is unbound.
     */
    public static List getSharedLibraryInfos(ApplicationInfo applicationInfo) {
        FieldAccessor fieldAccessor = sharedLibraryInfos;
        if (fieldAccessor != null) {
            return (List) fieldAccessor.get(applicationInfo);
        }
        return null;
    }

    /**
     * Returns null when the field is unbound or still unset.
     */
    public static String getSecondaryNativeLibraryDir(ApplicationInfo applicationInfo) {
        FieldAccessor fieldAccessor = secondaryNativeLibraryDir;
        if (fieldAccessor != null) {
            return (String) fieldAccessor.get(applicationInfo);
        }
        return null;
    }

    public static String getSecondaryCpuAbi(ApplicationInfo applicationInfo) {
        FieldAccessor fieldAccessor = secondaryCpuAbi;
        if (fieldAccessor != null) {
            return (String) fieldAccessor.get(applicationInfo);
        }
        return null;
    }

    public static String getScanPublicSourceDir(ApplicationInfo applicationInfo) {
        FieldAccessor fieldAccessor = scanPublicSourceDir;
        if (fieldAccessor != null) {
            return (String) fieldAccessor.get(applicationInfo);
        }
        return null;
    }
}

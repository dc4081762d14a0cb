package app.hook;

import android.content.Context;
import android.content.pm.PackageParser;
import android.os.Build;
import android.util.AndroidRuntimeException;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

public final class PackageParserWrapper {
    public static final int PARSE_NONE = 0;
    public Object parser;
    public Object parsedPackage;
    public final Context context;
    public final Object parserFactory;
    public final int userId;

    public PackageParserWrapper(Context context) {
        this.context = context;
        if (BuildUtils.isTiramisuOrAbove()) {
            parserFactory = PackageUserStateRef.defaultUserState.getUserState();
        } else {
            parserFactory = PackageUserStateHelper.getUserState();
        }
        this.userId = UserHandleCompat.getCallingUserId();
    }

    public final void applyParseFlags() {
        StaticFieldAccessor systemDirFlag = PackageParserReflect.parseIsSystemDir;
        int flags = (systemDirFlag != null ? ((Integer) systemDirFlag.get()).intValue() : 64) | PARSE_NONE;
        try {
            PackageParserReflect.collectCertificates(this.parser, this.parsedPackage, flags);
        } catch (Exception e) {
            // failures while collecting certificates are ignored
        }
    }

    public final Object parsePackage(File file, PackageInfoBuilder setting) throws IllegalAccessException, InvocationTargetException {
        file.getPath();
        this.parser = PackageParserReflect.createPackageParser();
        if (this.parser == null) {
            throw new AndroidRuntimeException("new system PackageParser " + file + " error!");
        }
        if (Build.VERSION.SDK_INT >= 26) {
            PackageParserReflect.setCallback(this.parser, new PackageParser.CallbackImpl(this.context.getPackageManager()));
        }
        this.parsedPackage = PackageParserReflect.parsePackage(this.parser, file);
        if (BuildUtils.isAndroidQOrAbove()) {
            if (PackageBackwardCompatReflect.modifySharedLibrariesMethod != null) {
                PackageBackwardCompatReflect.modifySharedLibraries(this.parsedPackage);
            } else if (!setting.environment.isStandard()) {
                HookChain.DEFAULT.apply(setting);
            }
        }
        if (this.parsedPackage == null) {
            throw new AndroidRuntimeException("parsePackage " + file + " error!");
        }
        return this.parsedPackage;
    }

    /**
     * False once a package has parsed: its library lists are then brought up to date by
     * HookChain where the platform's backward-compatibility step is missing.
     */
    public final boolean isStandard() {
        return this.parsedPackage == null;
    }

    public final String getParsedPackageName() {
        return (String) NativePackageReader.packageNameField.get(this.parsedPackage);
    }

    public final Integer getParserVersion() {
        try {
            return NativePackageReader.getPreferredOrder(this.parsedPackage);
        } catch (Exception e) {
            return 0;
        }
    }
}

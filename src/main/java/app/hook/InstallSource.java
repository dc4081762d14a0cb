/*
 * Holds one install record for a package: ids, version, flags, mode and split booleans, package
 * names, the base code path, split paths and the ABI list. An instance can be built from explicit
 * values, from a Parcel or from a JSONObject. It is written back out by writeToParcel and by
 * onParsed, which fills a JSONObject with the same "key_is_" keys that the JSON constructor reads.
 * readFromParcel must read values in exactly the order writeToParcel writes them: five ints, five
 * booleans stored as ints, three strings, then two string arrays.
 */
package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InstallSource implements Parcelable, JsonCallback {
    /**
     * Framework hook for Parcelable, used to rebuild instances from a Parcel.
     */
    public final static Creator<InstallSource> CREATOR = new ParcelCreator5();
    /**
     * Shared zero-length default for split paths and ABIs in the Parcel and JSON constructors, so
     * a JSON object without those arrays yields empty arrays rather than null.
     */
    public static final String[] EMPTY_STRINGS = new String[0];
    public int appId;
    public String baseCodePath;
    public String[] supportedAbis;
    public String packageName;
    public String shellPackageName;
    public int space;
    public String[] splitSourcePaths;

    public boolean extractNativeLibs;
    public boolean installMode;
    public boolean splitApk;
    public boolean requestAssistant;
    public boolean useSysAbi;

    public int versionCode;
    public int flags;
    public int installSdk;

    /**
     * Requires baseCodePath to be non-null, since new File(null) throws NullPointerException. For
     * a split install the code location is the directory holding the base file, otherwise the base
     * file itself; for example, "/data/x/base.apk" with splitApk true gives "/data/x".
     */
    public File getCodeFile() {
        File codeFile = new File(this.baseCodePath);
        return !this.splitApk ? codeFile : codeFile.getParentFile();
    }

    @Override
    public void onParsed(final JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("key_is_space", Integer.valueOf(this.space));
        jsonObject.putOpt("key_is_verCode", Integer.valueOf(this.versionCode));
        jsonObject.putOpt("key_is_flags", Integer.valueOf(this.flags));
        jsonObject.putOpt("key_is_appId", Integer.valueOf(this.appId));
        jsonObject.putOpt("key_is_installSdk", Integer.valueOf(this.installSdk));
        jsonObject.putOpt("key_is_installMode", Boolean.valueOf(this.installMode));
        jsonObject.putOpt("key_is_splitApk", Boolean.valueOf(this.splitApk));
        jsonObject.putOpt("key_is_requestAssistant", Boolean.valueOf(this.requestAssistant));
        jsonObject.putOpt("key_is_extractNativeLibs", Boolean.valueOf(this.extractNativeLibs));
        jsonObject.putOpt("key_is_useSysAbi", Boolean.valueOf(this.useSysAbi));
        jsonObject.putOpt("key_is_pkg", this.packageName);
        jsonObject.putOpt("key_is_shell_pkg", this.shellPackageName);
        jsonObject.putOpt("key_is_baseCodePath", this.baseCodePath);
        // The arrays are written only when non-null, so a null array comes back from JSON as the
        // shared empty default rather than as null.
        if(this.splitSourcePaths != null) {
            jsonObject.put("key_is_splitSourcePath", new JSONArray(this.splitSourcePaths));
        }
        if(this.supportedAbis != null) {
            jsonObject.put("key_is_supportedAbiList", new JSONArray(this.supportedAbis));
        }
    }

    /**
     * A clone install is one where installMode is false; toString labels the true case "alone" and
     * the false case "clone".
     */
    public boolean isCloneInstall() {
        return !installMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return String.format("InstallSource{ver:%s, f:%s, appId:%s, sdk:%s, mode:%s, split:%s, req:%s, ext:%s, us:%s, pkg:%s, sp:%s, bs:%s, splits:%s, abis:%s}",
                Integer.valueOf(this.versionCode),
                Integer.valueOf(this.flags),
                Integer.valueOf(this.appId),
                Integer.valueOf(this.installSdk),
                this.installMode ? "alone" : "clone",
                Boolean.valueOf(this.splitApk),
                Boolean.valueOf(this.requestAssistant),
                Boolean.valueOf(this.extractNativeLibs),
                Boolean.valueOf(this.useSysAbi),
                this.packageName,
                this.shellPackageName,
                this.baseCodePath, Arrays.toString(this.splitSourcePaths), Arrays.toString(this.supportedAbis));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeInt(this.space);
        parcel.writeInt(this.versionCode);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.appId);
        parcel.writeInt(this.installSdk);
        // Booleans are stored as 1 or 0, and readFromParcel treats only an exact 1 as true.
        parcel.writeInt(this.installMode ? 1 : 0);
        parcel.writeInt(this.splitApk ? 1 : 0);
        parcel.writeInt(this.requestAssistant ? 1 : 0);
        parcel.writeInt(this.extractNativeLibs ? 1 : 0);
        parcel.writeInt(this.useSysAbi ? 1 : 0);
        parcel.writeString(this.packageName);
        parcel.writeString(this.shellPackageName);
        parcel.writeString(this.baseCodePath);
        // writeStringArray records a null array as null, and createStringArray returns null for
        // it, so null arrays survive a Parcel round trip as null.
        parcel.writeStringArray(this.splitSourcePaths);
        parcel.writeStringArray(this.supportedAbis);
    }

    public InstallSource(int space, int versionCode, int appId, int installSdk, boolean installMode, boolean splitApk, boolean requestAssistant, boolean extractNativeLibs, boolean useSysAbi, String packageName, String shellPackageName, String baseCodePath, String[] splitSourcePaths, String[] supportedAbis) {
        this.space = space;
        this.versionCode = versionCode;
        // flags is not a constructor parameter and always starts at 0 here; only the JSON path,
        // the Parcel path or direct assignment give it another value.
        this.flags = 0;
        this.appId = appId;
        this.installSdk = installSdk;
        this.installMode = installMode;
        this.splitApk = splitApk;
        this.requestAssistant = requestAssistant;
        this.extractNativeLibs = extractNativeLibs;
        this.useSysAbi = useSysAbi;
        this.packageName = packageName;
        this.shellPackageName = shellPackageName;
        this.baseCodePath = baseCodePath;
        this.splitSourcePaths = splitSourcePaths;
        this.supportedAbis = supportedAbis;
    }

    public InstallSource(Parcel parcel) {
        // These defaults are overwritten at once by readFromParcel, which can set either array
        // back to null.
        this.supportedAbis = EMPTY_STRINGS;
        this.splitSourcePaths = EMPTY_STRINGS;
        readFromParcel(parcel);
    }

    /**
     * Missing keys fall back to org.json defaults: 0 for ints, false for booleans and an empty
     * string for strings.
     */
    public InstallSource(JSONObject jsonObject) throws JSONException {
        this.supportedAbis = EMPTY_STRINGS;
        this.splitSourcePaths = EMPTY_STRINGS;
        this.space = jsonObject.optInt("key_is_space");
        this.versionCode = jsonObject.optInt("key_is_verCode");
        this.flags = jsonObject.optInt("key_is_flags");
        this.appId = jsonObject.optInt("key_is_appId");
        this.installSdk = jsonObject.optInt("key_is_installSdk");
        this.installMode = jsonObject.optBoolean("key_is_installMode");
        this.splitApk = jsonObject.optBoolean("key_is_splitApk");
        this.requestAssistant = jsonObject.optBoolean("key_is_requestAssistant");
        this.extractNativeLibs = jsonObject.optBoolean("key_is_extractNativeLibs");
        this.useSysAbi = jsonObject.optBoolean("key_is_useSysAbi");
        this.packageName = jsonObject.optString("key_is_pkg");
        this.shellPackageName = jsonObject.optString("key_is_shell_pkg");
        this.baseCodePath = jsonObject.optString("key_is_baseCodePath");
        JSONArray splitSourcePathsJArray = jsonObject.optJSONArray("key_is_splitSourcePath");
        if(splitSourcePathsJArray != null) {
            this.splitSourcePaths = new String[splitSourcePathsJArray.length()];
            for(int i = 0; i < splitSourcePathsJArray.length(); i++) {
                // getString can throw JSONException out of this constructor, whereas the ABI loop
                // below uses optString, which falls back instead of throwing.
                this.splitSourcePaths[i] = splitSourcePathsJArray.getString(i);
            }
        }
        JSONArray supportedAbisJArray = jsonObject.optJSONArray("key_is_supportedAbiList");
        if(supportedAbisJArray != null) {
            this.supportedAbis = new String[supportedAbisJArray.length()];
            for(int i = 0; i < supportedAbisJArray.length(); i++) {
                this.supportedAbis[i] = supportedAbisJArray.optString(i);
            }
        }
    }

    /**
     * The read order must mirror writeToParcel field for field; any mismatch shifts every later
     * value into the wrong field.
     */
    public void readFromParcel(Parcel parcel) {
        this.space = parcel.readInt();
        this.versionCode = parcel.readInt();
        this.flags = parcel.readInt();
        this.appId = parcel.readInt();
        this.installSdk = parcel.readInt();
        this.installMode = parcel.readInt() == 1;
        this.splitApk = parcel.readInt() == 1;
        this.requestAssistant = parcel.readInt() == 1;
        this.extractNativeLibs = parcel.readInt() == 1;
        this.useSysAbi = parcel.readInt() == 1;
        this.packageName = parcel.readString();
        this.shellPackageName = parcel.readString();
        this.baseCodePath = parcel.readString();
        this.splitSourcePaths = parcel.createStringArray();
        this.supportedAbis = parcel.createStringArray();
    }
}

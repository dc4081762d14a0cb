package app.hook;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.activity.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Install record for one package. It is stored both as a Parcel and as JSON, so each field must be
 * handled in both formats.
 */
public final class PackageSetting implements Parcelable, JsonCallback {

    public int appId;
    public String packageName;
    public String sharedUserId;
    public static final PackageUserState defaultUserState = new PackageUserState();
    public SparseArray<PackageUserState> userStates = new SparseArray<>();
    public final String codePath;
    public String resourcePath;
    public String[] usesStaticLibraries;
    public long[] usesStaticLibrariesVersions;
    public int pkgFlags;
    public int pkgPrivateFlags;
    public String primaryCpuAbi;
    public String secondaryCpuAbi;
    public long firstInstallTime;
    public long lastUpdateTime;
    public InstallSource installSource;
    public long timestamp;
    public long versionCode;
    public String installer;
    public int categoryHint;
    public final HashSet<String> oldCodePaths;
    public PackageHookState pendingState;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later field.
     */
    public PackageSetting(Parcel in) {
        this.oldCodePaths = new HashSet<>();
        this.categoryHint = -1;
        this.packageName = in.readString();
        this.appId = in.readInt();
        this.sharedUserId = in.readString();
        this.codePath = in.readString();
        this.resourcePath = in.readString();
        this.usesStaticLibraries = in.createStringArray();
        this.usesStaticLibrariesVersions = in.createLongArray();
        this.primaryCpuAbi = in.readString();
        this.secondaryCpuAbi = in.readString();
        this.timestamp = in.readLong();
        this.firstInstallTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.versionCode = in.readLong();
        // The paths are count-prefixed. Duplicates collapse because they go into a set.
        int readInt = in.readInt();
        for (int i = 0; i < readInt; i++) {
            this.oldCodePaths.add(in.readString());
        }
        this.installer = in.readString();
        this.categoryHint = in.readInt();
        this.pkgFlags = in.readInt();
        this.pkgPrivateFlags = in.readInt();
        // Each entry is a user id followed by that user's state.
        int readInt2 = in.readInt();
        for (int i2 = 0; i2 < readInt2; i2++) {
            this.userStates.put(in.readInt(), new PackageUserState(in));
        }
        this.installSource = new InstallSource(in);
    }

    /**
     * Returns ids of users that have a record, are installed and have an enabled value other than
     * 2. If bit 8192 is set in i, every user with a record is returned. Users without a record
     * never appear.
     */
    public final ArrayList getUserIds(int i) {
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < this.userStates.size(); i2++) {
            int keyAt = this.userStates.keyAt(i2);
            // Going through getUserState also copies categoryHint into the stored state.
            if ((getUserState(keyAt).installed && getUserState(keyAt).enabled != 2) || (i & 8192) != 0) {
                arrayList.add(keyAt);
            }
        }
        return arrayList;
    }

    @Override
    public final String toString() {
        String firm = String.format("PackageSetting{appId:%s, su:%s, v:%s, sou:%s, f:%s, pf:%s", this.appId, this.sharedUserId, this.versionCode, this.installSource, this.pkgFlags, this.pkgPrivateFlags);
        StringBuilder sb = new StringBuilder(firm);
        for (int i = 0; i < this.userStates.size(); i++) {
            sb.append(a_2.r(", state ", i, ": ").append(this.userStates.valueAt(i)).toString());
        }
        return sb.append("}").toString();
    }

    /**
     * userStates starts empty here, and categoryHint is -1.
     */
    public PackageSetting(String str, int i, String str2, InstallSource installSource) {
        this.oldCodePaths = new HashSet<>();
        this.categoryHint = -1;
        this.packageName = str;
        this.appId = i;
        this.codePath = str2;
        this.installSource = installSource;
    }

    /**
     * The given array is kept as is, so later changes through it show up in this object.
     */
    public PackageSetting(String str, int i, String str2, InstallSource installSource, SparseArray<PackageUserState> sparseArray) {
        this.oldCodePaths = new HashSet<>();
        this.categoryHint = -1;
        this.packageName = str;
        this.appId = i;
        this.codePath = str2;
        this.installSource = installSource;
        this.userStates = sparseArray;
    }

    /**
     * A missing key gives "" for strings and 0 for numbers. That includes categoryHint, which
     * becomes 0 rather than -1. key_ps_userState is required, and getJSONArray throws if it is
     * absent. installSource stays null when its key is missing.
     */
    public PackageSetting(JSONObject jSONObject) throws JSONException {
        this.oldCodePaths = new HashSet<>();
        this.categoryHint = -1;
        this.packageName = jSONObject.optString("key_ps_pkg");
        this.appId = jSONObject.optInt("key_ps_appId");
        this.sharedUserId = jSONObject.optString("key_ps_sharedUserId");
        this.codePath = jSONObject.optString("key_ps_codePath");
        this.resourcePath = jSONObject.optString("key_ps_resourcePath");
        this.usesStaticLibraries = JsonUtils.toStringArray(jSONObject.optJSONArray("key_ps_usesStaticLibraries"));
        this.usesStaticLibrariesVersions = JsonUtils.toLongArray(jSONObject.optJSONArray("key_ps_usesStaticLibrariesVersions"));
        this.primaryCpuAbi = jSONObject.optString("key_ps_primaryCpuAbi");
        this.secondaryCpuAbi = jSONObject.optString("key_ps_secondaryCpuAbi");
        this.timestamp = jSONObject.optLong("key_ps_timestamp");
        this.firstInstallTime = jSONObject.optLong("key_ps_firstInstallTime");
        this.lastUpdateTime = jSONObject.optLong("key_ps_lastUpdateTime");
        this.versionCode = jSONObject.optLong("key_ps_verCode");
        String[] oldPaths = JsonUtils.toStringArray(jSONObject.optJSONArray("key_ps_oldCodePaths"));
        if (oldPaths != null) {
            this.oldCodePaths.addAll(Arrays.asList(oldPaths));
        }
        this.installer = jSONObject.optString("key_ps_installer");
        this.categoryHint = jSONObject.optInt("key_ps_categoryHint");
        this.pkgFlags = jSONObject.optInt("key_ps_pkgFlags");
        this.pkgPrivateFlags = jSONObject.optInt("key_ps_pkgPrivateFlags");
        JSONArray jSONArray = jSONObject.getJSONArray("key_ps_userState");
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
            this.userStates.put(jSONObject2.optInt("key_ps_space"), new PackageUserState(jSONObject2.optJSONObject("key_ps_data")));
        }
        JSONObject optJSONObject = jSONObject.optJSONObject("key_ps_installSource");
        if (optJSONObject != null) {
            this.installSource = new InstallSource(optJSONObject);
        }
    }

    /**
     * Writes the keys that the JSON constructor reads. putOpt skips null values, so a null string
     * is left out and reads back as "".
     */
    @Override
    public final void onParsed(JSONObject jSONObject) throws JSONException {
        jSONObject.putOpt("key_ps_pkg", this.packageName);
        jSONObject.putOpt("key_ps_appId", this.appId);
        jSONObject.putOpt("key_ps_sharedUserId", this.sharedUserId);
        jSONObject.putOpt("key_ps_codePath", this.codePath);
        jSONObject.putOpt("key_ps_resourcePath", this.resourcePath);
        if (this.usesStaticLibraries != null) {
            jSONObject.putOpt("key_ps_usesStaticLibraries", new JSONArray(this.usesStaticLibraries));
        }
        if (this.usesStaticLibrariesVersions != null) {
            jSONObject.putOpt("key_ps_usesStaticLibrariesVersions", new JSONArray(this.usesStaticLibrariesVersions));
        }
        jSONObject.putOpt("key_ps_primaryCpuAbi", this.primaryCpuAbi);
        jSONObject.putOpt("key_ps_secondaryCpuAbi", this.secondaryCpuAbi);
        jSONObject.putOpt("key_ps_timestamp", this.timestamp);
        jSONObject.putOpt("key_ps_firstInstallTime", this.firstInstallTime);
        jSONObject.putOpt("key_ps_lastUpdateTime", this.lastUpdateTime);
        jSONObject.putOpt("key_ps_verCode", this.versionCode);
        if (this.oldCodePaths != null) {
            jSONObject.putOpt("key_ps_oldCodePaths", new JSONArray(this.oldCodePaths));
        }
        jSONObject.putOpt("key_ps_installer", this.installer);
        jSONObject.putOpt("key_ps_categoryHint", this.categoryHint);
        jSONObject.putOpt("key_ps_pkgFlags", this.pkgFlags);
        jSONObject.putOpt("key_ps_pkgPrivateFlags", this.pkgPrivateFlags);
        // This array is always written, even when empty, because the JSON constructor requires it.
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < this.userStates.size(); i++) {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("key_ps_space", this.userStates.keyAt(i));
            JSONObject jSONObject3 = new JSONObject();
            this.userStates.valueAt(i).onParsed(jSONObject3);
            jSONObject2.put("key_ps_data", jSONObject3);
            jSONArray.put(jSONObject2);
        }
        jSONObject.putOpt("key_ps_userState", jSONArray);
        if (this.installSource != null) {
            JSONObject jSONObject4 = new JSONObject();
            this.installSource.onParsed(jSONObject4);
            jSONObject.put("key_ps_installSource", jSONObject4);
        }
    }

    /**
     * Without a record this returns one static default shared by every package, so changes made to
     * it affect all of them. categoryHint is copied into a stored state on every call.
     */
    public final PackageUserState getUserState(int i) {
        PackageUserState packageUserState = this.userStates.get(i);
        if (packageUserState == null) {
            return defaultUserState;
        }
        packageUserState.categoryHint = this.categoryHint;
        return packageUserState;
    }

    /**
     * Unlike getUserState, this stores a new state, so the user gains a record.
     */
    public final PackageUserState getOrCreateUserState(int i) {
        PackageUserState packageUserState = this.userStates.get(i);
        if (packageUserState == null) {
            packageUserState = new PackageUserState();
            this.userStates.put(i, packageUserState);
        }
        return packageUserState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.packageName);
        parcel.writeInt(this.appId);
        parcel.writeString(this.sharedUserId);
        parcel.writeString(this.codePath);
        parcel.writeString(this.resourcePath);
        parcel.writeStringArray(this.usesStaticLibraries);
        parcel.writeLongArray(this.usesStaticLibrariesVersions);
        parcel.writeString(this.primaryCpuAbi);
        parcel.writeString(this.secondaryCpuAbi);
        parcel.writeLong(this.timestamp);
        parcel.writeLong(this.firstInstallTime);
        parcel.writeLong(this.lastUpdateTime);
        parcel.writeLong(this.versionCode);
        // Set iteration order is not fixed, and the reader does not depend on it.
        parcel.writeInt(this.oldCodePaths.size());
        Iterator<String> it = this.oldCodePaths.iterator();
        while (it.hasNext()) {
            parcel.writeString(it.next());
        }
        parcel.writeString(this.installer);
        parcel.writeInt(this.categoryHint);
        parcel.writeInt(this.pkgFlags);
        parcel.writeInt(this.pkgPrivateFlags);
        int size = this.userStates.size();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            parcel.writeInt(this.userStates.keyAt(i2));
            this.userStates.valueAt(i2).writeToParcel(parcel, i);
        }
        // The Parcel constructor always reads an install source block last.
        this.installSource.writeToParcel(parcel, i);
    }

    public static final Parcelable.Creator<PackageSetting> CREATOR = new ParcelCreator2();

}

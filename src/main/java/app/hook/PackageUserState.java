/*
 * Holds one package's per-user state (installed, stopped, hidden, the enabled setting and
 * component overrides) and decides whether a component counts as enabled for the given query
 * flags. The state can be written to a Parcel or a JSON object and read back by the matching
 * constructor. writeToParcel and the Parcel constructor must keep the same field order. equals
 * compares every field and compares the two component sets by content.
 */
package app.hook;

import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PackageUserState implements Parcelable, JsonCallback {
    public boolean installed = false;
    public final boolean stopped;
    public final boolean notLaunched;
    public final boolean hidden;
    public final int enabled;
    public final boolean instantApp;
    public int categoryHint = -1;
    public String lastDisableAppCaller;
    /**
     * Component names disabled for this user. A name here turns a component off unless the name is
     * also in enabledComponents.
     */
    public HashSet disabledComponents = new HashSet(); // [<String>]
    /**
     * Component names forced on; this set is checked before disabledComponents, so a name in both
     * sets counts as enabled.
     */
    public HashSet enabledComponents = new HashSet(); // [<String>]

    /**
     * Returns true only when the package passes the visibility gate and the component then
     * resolves as enabled; the flag bits are tested as raw numbers.
     */
    public boolean isComponentEnabled(int flags, ComponentInfo component) {
        boolean includeHidden = (flags & 8192) != 0;
        // Bit 4194304 passes any package. Otherwise the package must be installed and either not
        // hidden or queried with bit 8192. Example: an installed, hidden package with flags 0
        // returns false, and the same state with flags 8192 goes on.
        if (((flags & 4194304) != 0 || (installed && (!hidden || includeHidden)))) {
            boolean enabled;
            // Bit 512 skips both the package setting and the per-component overrides.
            if ((flags & 512) != 0) {
                enabled = true;
            } else {
                switch (this.enabled) {
                    case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
                    case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
                        enabled = false;
                        break;
                    // DISABLED_UNTIL_USED counts as enabled only when bit 32768 is set and the
                    // application itself is enabled.
                    case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED:
                        enabled = (flags & 32768) != 0 && component.applicationInfo.enabled;
                        break;
                    case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
                        enabled = component.applicationInfo.enabled;
                        break;
                    // Any other value, such as COMPONENT_ENABLED_STATE_ENABLED, treats the package
                    // as enabled.
                    default:
                        enabled = true;
                        break;
                }
                // Overrides apply only after the package-level result is true, so an explicit
                // enable can't revive a disabled package. Without an override, the component's own
                // enabled attribute decides.
                if (enabled) {
                    if (this.enabledComponents != null && this.enabledComponents.contains(component.name)) {
                        enabled = true;
                    } else if (this.disabledComponents == null || !this.disabledComponents.contains(component.name)) {
                        enabled = (component.enabled);
                    } else {
                        enabled = false;
                    }
                }
            }
            if (enabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: four flag bytes, the enabled
     * int, the instant-app byte, the category hint, the caller string, then each set as a count
     * followed by that many strings. A count of zero or below reads no strings.
     */
    public PackageUserState(Parcel source) {
        this.installed = source.readByte() != 0;
        this.stopped = source.readByte() != 0;
        this.notLaunched = source.readByte() != 0;
        this.hidden = source.readByte() != 0;
        this.enabled = source.readInt();
        this.instantApp = source.readByte() != 0;
        this.categoryHint = source.readInt();
        this.lastDisableAppCaller = source.readString();
        this.disabledComponents = new HashSet<>();
        int N = source.readInt();
        for (int i = 0; i < N; i++) {
            this.disabledComponents.add(source.readString());
        }
        this.enabledComponents = new HashSet<>();
        int M = source.readInt();
        for (int i = 0; i < M; i++) {
            this.enabledComponents.add(source.readString());
        }
    }

    /**
     * Default state: not installed, not launched, enabled setting DEFAULT, category hint -1 and
     * empty component sets.
     */
    public PackageUserState() {
        this.stopped = false;
        this.notLaunched = true;
        this.hidden = false;
        this.enabled = PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
        this.instantApp = false;
    }

    /**
     * Missing scalar keys take the opt defaults: false, 0 and an empty string. So categoryHint
     * becomes 0 rather than -1. Both component arrays are required, and getJSONArray throws
     * JSONException when either one is absent.
     */
    public PackageUserState(JSONObject source) throws JSONException {
        this.installed = source.optBoolean("key_pus_installed");
        this.stopped = source.optBoolean("key_pus_stopped");
        this.notLaunched = source.optBoolean("key_pus_notLaunched");
        this.hidden = source.optBoolean("key_pus_hidden");
        this.enabled = source.optInt("key_pus_enabled");
        this.instantApp = source.optBoolean("key_pus_instantApp");
        this.categoryHint = source.optInt("key_pus_categoryHint");
        this.lastDisableAppCaller = source.optString("key_pus_lastDisableAppCaller");
        this.disabledComponents = new HashSet<>();
        JSONArray disabledArray = source.getJSONArray("key_pus_disabledComponents");
        for (int i = 0; i < disabledArray.length(); i++) {
            this.disabledComponents.add(disabledArray.optString(i));
        }
        this.enabledComponents = new HashSet<>();
        JSONArray enabledArray = source.getJSONArray("key_pus_enabledComponents");
        for (int i = 0; i < enabledArray.length(); i++) {
            this.enabledComponents.add(enabledArray.optString(i));
        }
    }

    @Override
    public void onParsed(JSONObject source) throws JSONException {
        source.putOpt("key_pus_installed", this.installed);
        source.putOpt("key_pus_stopped", this.stopped);
        source.putOpt("key_pus_notLaunched", this.notLaunched);
        source.putOpt("key_pus_hidden", this.hidden);
        source.putOpt("key_pus_enabled", this.enabled);
        source.putOpt("key_pus_instantApp", this.instantApp);
        source.putOpt("key_pus_categoryHint", this.categoryHint);
        source.putOpt("key_pus_lastDisableAppCaller", this.lastDisableAppCaller);
        source.putOpt("key_pus_disabledComponents", new JSONArray(this.disabledComponents));
        source.putOpt("key_pus_enabledComponents", new JSONArray(this.enabledComponents));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PackageUserState)) {
            return false;
        }
        PackageUserState other = (PackageUserState) o;
        // The scalar fields are compared first, and any difference returns false before the sets
        // are looked at.
        if (this.installed != other.installed || this.stopped != other.stopped || this.notLaunched != other.notLaunched || this.hidden != other.hidden || this.instantApp != other.instantApp || this.enabled != other.enabled || this.categoryHint != other.categoryHint) {
            return false;
        }
        // Both callers null counts as a match; a caller that is null on only one side does not.
        if (((this.lastDisableAppCaller == null) && other.lastDisableAppCaller != null) || (this.lastDisableAppCaller != null && !this.lastDisableAppCaller.equals(other.lastDisableAppCaller))) {
            return false;
        }
        if (((this.disabledComponents == null) && other.disabledComponents != null) || (this.disabledComponents != null && other.disabledComponents == null)) {
            return false;
        }
        // The sets match when their sizes are equal and every element of this set is in the other;
        // for sets this means the same contents in any iteration order.
        if (this.disabledComponents != null) {
            if (this.disabledComponents.size() != other.disabledComponents.size()) {
                return false;
            }
            for (String s2 : (HashSet<String>) this.disabledComponents) {
                if (!other.disabledComponents.contains(s2)) {
                    return false;
                }
            }
        }
        if (((this.enabledComponents == null) && other.enabledComponents != null) || (this.enabledComponents != null && other.enabledComponents == null)) {
            return false;
        }
        if (this.enabledComponents != null) {
            if (this.enabledComponents.size() != other.enabledComponents.size()) {
                return false;
            }
            for (String s3 : (HashSet<String>) this.enabledComponents) {
                if (!other.enabledComponents.contains(s3)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // Reports only the sizes of the component sets, and throws NullPointerException if either
        // public set field has been set to null.
        return String.format("PackageUserState{installed:%s, enabled:%s, hidden:%s, disabledComponents:%s, enabledComponents:%s}", Boolean.valueOf(this.installed), Integer.valueOf(this.enabled), Boolean.valueOf(this.hidden), Integer.valueOf(this.disabledComponents.size()), Integer.valueOf(this.enabledComponents.size()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // i becomes the instant-app byte: it starts at 1 and drops to 0 when instantApp is false.
        int i = 1;
        dest.writeByte((byte) (this.installed ? 1 : 0));
        dest.writeByte((byte) (this.stopped ? 1 : 0));
        dest.writeByte((byte) (this.notLaunched ? 1 : 0));
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        dest.writeInt(this.enabled);
        if (!this.instantApp) {
            i = 0;
        }
        dest.writeByte((byte) i);
        dest.writeInt(this.categoryHint);
        dest.writeString(this.lastDisableAppCaller);
        // Each set is written as its size and then its elements in iteration order, so the
        // receiver gets the same contents, possibly in a different order.
        dest.writeInt(this.disabledComponents.size());
        for (String string : (HashSet<String>) this.disabledComponents) {
            dest.writeString(string);
        }
        dest.writeInt(this.enabledComponents.size());
        for (String string2 : (HashSet<String>) this.enabledComponents) {
            dest.writeString(string2);
        }
    }

    public static final Creator<PackageUserState> CREATOR = new ParcelCreator4();
}

/*
 * Parcelable record of a package name, a long timestamp and a set of string tags. writeToParcel
 * writes the timestamp, the name, the tag count and then each tag. The Parcel constructor reads
 * them back in that same order, so the two must change together. CREATOR is a
 * ProviderParcelCreator.
 */
package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public final class PackageConfig implements Parcelable {
	public static final Creator<PackageConfig> CREATOR;

	public final String packageName;
	public final long timestamp;
	public final Set tags;

	static {
		new PackageConfig(0, null, new HashSet());
		CREATOR = new ProviderParcelCreator();
	}

	/**
	 * The int timestamp widens to long, and the given tag set is stored as is.
	 */
	public PackageConfig(int timestamp, String packageName, HashSet tags) {
		this.timestamp = timestamp;
		this.packageName = packageName;
		this.tags = tags;
	}

	public PackageConfig(Parcel in) {
		timestamp = in.readLong();
		packageName = in.readString();

		tags = new HashSet();
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			tags.add(in.readString());
		}
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(timestamp);
		dest.writeString(packageName);

		dest.writeInt(tags.size());
		// Tags go out in HashSet order; the reader puts them back into a set, so that order does
		// not matter.
		for (Object tag : tags) {
			dest.writeString((String) tag);
		}
	}

	@Override
	public final String toString() {
		return String.format("PackageConfig {%s, %s, %s}", timestamp, packageName, tags);
	}
}

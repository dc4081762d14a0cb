/*
 * Carries one account's data for a given user through a Parcel. The constructor taking an Account
 * fills only the name, type, user and tag. The Parcel constructor reads every field back, and
 * writeToParcel emits them in the same order, so a written object reads back with equal contents.
 * Name, description, display name and update time stay mutable after construction.
 */
package app.hook;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class AccountInfo implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ArgsParcelCreator();
	public final int userId;
	public final String accountType;
	public final HashMap stringPairs;
	public final HashMap secondaryStrings;
	public final HashMap intValues;
	public String accountName;
	public String description;
	public String displayName;
	public long lastUpdated;
	public final String tag;
	@Override
	public final String toString() {
		return super.toString();
	}

	/**
	 * Starts with empty maps, a null displayName and description, and a lastUpdated of 0.
	 */
	public AccountInfo(int userId, Account account, String tag) {
		this.stringPairs = new HashMap();
		this.secondaryStrings = new HashMap();
		this.intValues = new HashMap();
		this.userId = userId;
		this.accountName = account.name;
		this.accountType = account.type;
		this.tag = tag;
	}

	public AccountInfo(Parcel in) {
		this.stringPairs = new HashMap();
		this.secondaryStrings = new HashMap();
		this.intValues = new HashMap();
		this.userId = in.readInt();
		this.accountName = in.readString();
		this.accountType = in.readString();
		this.displayName = in.readString();
		this.description = in.readString();
		// Each map is read as a count followed by that many pairs, so a count of 0 leaves the map
		// empty, and a repeated key keeps only its last value.
		int x = in.readInt();

		int i;
		for (i = 0; i < x; ++i) {
			this.stringPairs.put(in.readString(), in.readString());
		}

		this.lastUpdated = in.readLong();
		x = in.readInt();

		for (i = 0; i < x; ++i) {
			this.secondaryStrings.put(in.readString(), in.readString());
		}

		this.tag = in.readString();
		x = in.readInt();

		for (i = 0; i < x; ++i) {
			this.intValues.put(in.readString(), in.readInt());
		}

	}

	@Override
	public final int describeContents() {
		return 0;
	}

	/**
	 * Writes in the order the Parcel constructor reads.
	 */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(userId);
		dest.writeString(accountName);
		dest.writeString(accountType);
		dest.writeString(displayName);
		dest.writeString(description);
		// The size prefix matches the pair loop: two entries write 2, then key, value, key, value.
		dest.writeInt(stringPairs.size());
		for (Object o : stringPairs.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			dest.writeString((String) e.getKey());
			dest.writeString((String) e.getValue());
		}
		dest.writeLong(lastUpdated);
		dest.writeInt(secondaryStrings.size());
		for (Object o : secondaryStrings.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			dest.writeString((String) e.getKey());
			dest.writeString((String) e.getValue());
		}
		dest.writeString(tag);
		// Every intValues value must be a non-null Integer, since the cast and unboxing below
		// throw otherwise.
		dest.writeInt(intValues.size());
		for (Object o : intValues.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			dest.writeString((String) e.getKey());
			dest.writeInt((Integer) e.getValue());
		}
	}
}

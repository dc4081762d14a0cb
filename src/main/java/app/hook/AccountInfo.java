package app.hook;

import android.accounts.Account;
import android.os.Parcel;

import java.util.HashMap;

public final class AccountInfo {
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
	 * displayName, description and lastUpdated stay unset, and all three maps start empty.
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

	/**
	 * The read order must match the writer exactly: userId, name, type, displayName, description,
	 * string pairs, lastUpdated, secondary pairs, tag, int values.
	 */
	public AccountInfo(Parcel in) {
		this.stringPairs = new HashMap();
		this.secondaryStrings = new HashMap();
		this.intValues = new HashMap();
		this.userId = in.readInt();
		this.accountName = in.readString();
		this.accountType = in.readString();
		this.displayName = in.readString();
		this.description = in.readString();
		int x = in.readInt();

		int i;
		// Each map is preceded by its entry count; a count of 0 or less reads nothing, and a
		// repeated key keeps the later value.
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
}

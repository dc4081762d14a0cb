/*
 * Holds one account record (user id, account, a type label and a timestamp) that can cross process
 * boundaries as a Parcel. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them: int, parcelable account, string, long. Changing one side without the
 * other corrupts every field that follows.
 */
package app.hook;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountEntry implements Parcelable {
    public static final Account NO_ACCOUNT = new Account("*****", "*****");

    public static final Creator<AccountEntry> CREATOR = new ObjectParcelCreator();

    public final int userId;
    public final Account account;
    public final String accountType;
    public final long time;

    /**
     * The Account is read with the framework class loader so it unparcels the platform Account
     * type.
     */
    public AccountEntry(Parcel in) {
        this.userId = in.readInt();
        this.account = in.readParcelable(Account.class.getClassLoader());
        this.accountType = in.readString();
        this.time = in.readLong();
    }

    public AccountEntry(int userId, Account acc, String label, long time) {
        this.userId = userId;
        this.account = acc;
        this.accountType = label;
        this.time = time;
    }

    public AccountEntry(AccountEntry other) {
        this.userId = other.userId;
        // Builds a fresh Account from the other entry's name and type instead of sharing the
        // reference, and throws NullPointerException when other.account is null.
        this.account = new Account(other.account.name, other.account.type);
        this.accountType = other.accountType;
        this.time = other.time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeParcelable(account, flags);
        dest.writeString(accountType);
        dest.writeLong(time);
    }
}

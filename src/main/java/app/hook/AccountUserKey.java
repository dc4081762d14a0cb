/*
 * An immutable pair of an account and a user id that works as a map or set key, because equality,
 * hashing and text all cover both parts.
 */
package app.hook;

import android.accounts.Account;

public final class AccountUserKey {
    public final Account account;
    public final int userId;

    public AccountUserKey(int userId, Account account) {
        this.account = account;
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof AccountUserKey) {
            AccountUserKey user = (AccountUserKey) object;
            // Two keys are equal only when both the accounts are equal and the user ids match.
            if (!this.account.equals(user.account) || this.userId != user.userId) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Adds the account hash and the user id, so equal keys always hash alike; different pairs
        // can still collide, as account hash 10 with user 1 and hash 9 with user 2 both give 11.
        return this.account.hashCode() + this.userId;
    }

    @Override
    public final String toString() {
        return this.account.toString() + " u" + this.userId;
    }
}

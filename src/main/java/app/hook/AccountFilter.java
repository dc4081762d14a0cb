package app.hook;

import android.accounts.Account;

/**
 * Matches on user, account and package. A userId of -1 on either side matches any user.
 */
public final class AccountFilter {

    public final Account account;
    public final String packageName;
    public final int userId;

    public AccountFilter(int userId, Account account, String packageName) {
        this.account = account;
        this.packageName = packageName;
        this.userId = userId;
    }

    public final boolean matches(AccountFilter filter) {
        if (userId != filter.userId && userId != -1 && filter.userId != -1)
            return false;

        // Null account or package on the argument side acts as a wildcard.
        boolean accountMatch = (filter.account == null) ? true : account.equals(filter.account);
        boolean packageMatch = (filter.packageName == null) ? true : packageName.equals(filter.packageName);

        return accountMatch && packageMatch;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Null fields print as placeholders, for example "ALL ACCS/ALL PDRS:u0".
        sb.append(account != null ? account.name : "ALL ACCS")
                .append("/")
                .append(packageName != null ? packageName : "ALL PDRS")
                .append(":u" + userId);
        return sb.toString();
    }
}

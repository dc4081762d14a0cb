/*
 * Runnable adapter that calls loadAccounts on the AccountChooser given at construction.
 */
package app.hook;

public final class DelegatingRunnable implements Runnable {
    public final AccountChooser accountChooser;

    public DelegatingRunnable(AccountChooser chooser) {
        accountChooser = chooser;
    }

    @Override
    public final void run() {
        accountChooser.loadAccounts();
    }
}

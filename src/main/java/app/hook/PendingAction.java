/*
 * Action started with execute, whose outcome is then read through isSuccessful.
 */
package app.hook;

public interface PendingAction {
    void execute();

    boolean isSuccessful();
}

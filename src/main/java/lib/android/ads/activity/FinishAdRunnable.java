/*
 * Runnable that finishes the given InsertAdHandlerActivity when run; it is used for the delayed
 * close after an insert ad shows.
 */
package lib.android.ads.activity;

class FinishAdRunnable implements Runnable {

    public final InsertAdHandlerActivity activity;

    public FinishAdRunnable(InsertAdHandlerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}

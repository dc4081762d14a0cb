package io.reactivex.rxjava3.core;

import app.hook.ServiceRecord;

/**
 * The engine's task that ServiceRecord.postBindingTask posts; kind 3 shows the service's
 * notification again.
 */
public final class b0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ServiceRecord.updateNotificationOf((ServiceRecord) target);
                return;
        }
    }
}

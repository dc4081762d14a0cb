package app.hook;

import android.database.IContentObserver;

/**
 * Holds an observer together with the node it was registered on and whether the change came from
 * that observer itself (selfChange). All fields are final.
 */
public final class ContentObserverRegistration {
    public final IContentObserver observer;
    public final boolean selfChange;
    public final ContentObserverNode target;

    public ContentObserverRegistration(ContentObserverNode target, IContentObserver observer, boolean selfChange) {
        this.target = target;
        this.observer = observer;
        this.selfChange = selfChange;
    }
}

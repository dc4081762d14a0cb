package app.hook;

import android.database.IContentObserver;

/**
 * Holds an observer together with the node it was registered on and its descendants flag. All
 * fields are final.
 */
public final class ContentObserverRegistration {
    public final IContentObserver observer;
    public final boolean notifyForDescendants;
    public final ContentObserverNode target;

    public ContentObserverRegistration(ContentObserverNode target, IContentObserver observer, boolean notifyForDescendants) {
        this.target = target;
        this.observer = observer;
        this.notifyForDescendants = notifyForDescendants;
    }
}

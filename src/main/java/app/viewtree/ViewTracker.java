/*
 * Builds one ViewTreeWalker and a RootViewCollector that hands that same walker to its callbacks.
 */
package app.viewtree;

/**
 * Aggregates all {@link ViewScanner} objects.
 */
public class ViewTracker {

    public final ViewTreeWalker walker;
    public final RootViewCollector collector;

    public ViewTracker() {
        this.walker = new ViewTreeWalker();
        this.collector = new RootViewCollector(walker);
    }
}

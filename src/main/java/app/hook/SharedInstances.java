package app.hook;

/**
 * What SharedInstancesProvider makes. No file reads a member of it, so it has none.
 */
public final class SharedInstances {
}

package app.annotations2;

/** Marks a declaration visible for tests only. */
public @interface VisibleForTesting {
}

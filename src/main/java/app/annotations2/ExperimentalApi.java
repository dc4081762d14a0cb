package app.annotations2;

/** Marks an experimental declaration. */
public @interface ExperimentalApi {
}

package kotlin;

/** Marker annotation the project puts on its Kotlin-style declarations. */
public @interface h1_2 {
}

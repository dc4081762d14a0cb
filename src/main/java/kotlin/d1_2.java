package kotlin;

/** Marker annotation the project puts on its Kotlin-style declarations. */
public @interface d1_2 {
}

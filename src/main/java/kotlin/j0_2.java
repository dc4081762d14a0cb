package kotlin;

/** Marker annotation the project puts on its Kotlin-style declarations. */
public @interface j0_2 {
}

package kotlin.internal;

/** Marker annotation the project puts on its Kotlin-style declarations. */
public @interface b {
}

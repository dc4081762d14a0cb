package x3;

/** Marker meta-annotation of the project's type-use annotations. */
public @interface f0_2 {
}

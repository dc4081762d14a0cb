package x3;

/** Marker meta-annotation of the project's type-use annotations. */
public @interface b0_2 {
}

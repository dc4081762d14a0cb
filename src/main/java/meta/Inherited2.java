package meta;

/** Marker meta-annotation of the project's annotation types. */
public @interface Inherited2 {
}

package app.annotations;

/** Marks a method whose text is shown to the user. */
public @interface ExposedText {
}

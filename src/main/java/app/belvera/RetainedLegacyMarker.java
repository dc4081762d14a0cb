/*
 * Declares an element-less marker with no target list, kept in class files only.
 */
package app.belvera;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RetainedLegacyMarker {
}

/*
 * Gives the real field name that a FieldAccessor binds to; it is kept at runtime so reflection can
 * read it.
 */
package app.hook;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldAlias {
   String name();
}

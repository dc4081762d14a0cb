/*
 * An annotation kept at runtime that carries a name and an array of classes.
 */
package app.hook;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassRef {
    String name();
    Class[] value();
}

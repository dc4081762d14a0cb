/*
 * Runtime-visible annotation holding names, classes and an int type, defaulting to empty and 0.
 */
package app.hook;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface HookTarget {
    String[] strings() default {};

    Class[] classes() default {};

    int type() default 0;
}

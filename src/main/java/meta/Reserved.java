/*
 * An empty documented annotation retained at runtime, with no further meta-annotations.
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Reserved {
}

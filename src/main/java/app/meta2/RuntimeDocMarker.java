/*
 * Documented annotation kept at runtime; without a target it may go on declarations.
 */
package app.meta2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RuntimeDocMarker {
}

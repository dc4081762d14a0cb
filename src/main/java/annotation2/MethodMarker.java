/*
 * Declares a repeatable runtime marker for methods and constructors. Repeated uses on one element
 * are stored inside MethodMarkers.
 */
package annotation2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.ApiLevel;
import meta.Inherited2;

@Documented
@Repeatable(MethodMarker.MethodMarkers.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ApiLevel
@Inherited2
public @interface MethodMarker {
    // The container's targets must be a subset of MethodMarker's and its retention at least as
    // long, or @Repeatable fails to compile.
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @ApiLevel
    @Inherited2
    @interface MethodMarkers {
        MethodMarker[] value();
    }
}

/*
 * Type-use annotation, also allowed on type parameters and kept at runtime, carrying two further
 * annotations.
 */
package app.typeuse3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import x3.f0_2;
import x3.g0_2;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0_2
@g0_2
public @interface TypeUseRuntimeTag {
}

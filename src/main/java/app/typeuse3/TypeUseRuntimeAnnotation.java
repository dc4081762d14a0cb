/*
 * Type-use annotation, also allowed on type parameters and kept at runtime, carrying four further
 * annotations.
 */
package app.typeuse3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import x3.b0_2;
import x3.e_2;
import x3.f0_2;
import x3.h_2;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@b0_2
@e_2
@f0_2
@h_2
public @interface TypeUseRuntimeAnnotation {
}

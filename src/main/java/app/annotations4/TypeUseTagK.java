/*
 * Documented annotation carrying no elements, kept at runtime, and allowed wherever a type is used
 * or a type parameter is declared.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import x3.f0_2;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0_2
public @interface TypeUseTagK {
}

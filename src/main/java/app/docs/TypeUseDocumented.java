/*
 * Documented annotation for type uses and type parameters, kept in class files by default.
 */
package app.docs;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import x3.f0_2;
import x3.g0_2;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0_2
@g0_2
public @interface TypeUseDocumented {
}

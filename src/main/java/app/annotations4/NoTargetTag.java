/*
 * Documented annotation kept at runtime whose empty target list lets it annotate no declaration or
 * type use directly.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import x3.f0_2;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@x3.e_2
@f0_2 @x3.h_2
public @interface NoTargetTag {
}

/*
 * Documented annotation kept only in source; its empty target means it can only serve as a member
 * type inside another annotation.
 */
package app.docs;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import x3.f0_2;
import x3.q_2;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
@f0_2
@q_2
public @interface SourceRetainedMarker {
}

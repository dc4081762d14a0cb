/*
 * Declares an element-less, documented marker that is kept in class files but not at runtime, and
 * is itself tagged with the imported annotations.
 */
package app.valmero;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.d1_2;
import kotlin.h1_2;
import kotlin.j0_2;

import app.annotations2.ExperimentalApi;
import app.annotations2.VisibleForTesting;

@Documented
@Retention(RetentionPolicy.CLASS)
@j0_2
@ExperimentalApi
@VisibleForTesting
@d1_2
@h1_2
public @interface KotlinAnnotated {
}

/*
 * Documented annotation with class-file retention, so it is recorded in compiled classes but
 * cannot be read through runtime reflection.
 */
package app.delivery;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.annotations2.ExperimentalApi;
import app.annotations2.VisibleForTesting;
import kotlin.d1_2;
import kotlin.h1_2;
import kotlin.j0_2;

@Documented
@Retention(RetentionPolicy.CLASS)
@j0_2
@ExperimentalApi
@VisibleForTesting
@d1_2
@h1_2
public @interface DeliveryMarker {
}

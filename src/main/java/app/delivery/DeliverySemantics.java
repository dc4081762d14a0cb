/*
 * Four constants with no fields or methods; each carries the same kotlin.internal.b annotation.
 */
package app.delivery;

import kotlin.h1_2;
import kotlin.j0_2;

@j0_2
@h1_2
@kotlin.internal.b
@DeliveryMarker
public enum DeliverySemantics {

    @kotlin.internal.b
    AT_MOST_ONCE,

    @kotlin.internal.b
    AT_LEAST_ONCE,

    @kotlin.internal.b
    EXACTLY_ONCE,

    @kotlin.internal.b
    UNKNOWN
}

/*
 * Empty root interface that DeliveryChannel, DeliveryCore and DeliveryTarget extend.
 */
package app.delivery;

import kotlin.h1_2;
import kotlin.j0_2;

@j0_2
@h1_2
@kotlin.internal.b
@DeliveryMarker
public interface DeliveryBase {
}

/*
 * Empty interface whose only member is an empty nested final Builder class.
 */
package app.delivery;

import kotlin.h1_2;
import kotlin.j0_2;

@j0_2
@h1_2
@kotlin.internal.b
@DeliveryMarker
public interface DeliveryOptions {

    @j0_2
    final class Builder {

    }
}

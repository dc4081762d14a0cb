/*
 * Empty final class annotated j0_2, with no members.
 */
package app.delivery;

import kotlin.j0_2;

@j0_2
public final class DeliveryHelper {


}

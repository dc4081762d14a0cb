/*
 * Two-argument function type whose invoke takes Object parameters and returns Object.
 */
package function;

import kotlin.Function;
import kotlin.j0_2;

@j0_2

public interface Function2<P1, P2, R> extends Function<R> {
    Object invoke(Object p1, Object p2);

}

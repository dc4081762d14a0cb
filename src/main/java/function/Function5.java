/*
 * Five-argument function type whose invoke takes Object parameters and returns Object.
 */
package function;

import kotlin.Function;
import kotlin.j0_2;

@j0_2

public interface Function5<P1, P2, P3, P4, P5, R> extends Function<R> {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);

}

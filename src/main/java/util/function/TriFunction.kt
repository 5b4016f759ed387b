/*
 * Function type over three parameter types and R, declaring no members.
 */
package util.function

public interface TriFunction<P1, P2, P3, R> : Function<R>

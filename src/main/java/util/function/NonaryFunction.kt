/*
 * Function type over eight parameter types and R, declaring no members.
 */
package util.function

public interface NonaryFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R>

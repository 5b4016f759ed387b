/*
 * Function type that exposes an integer arity alongside its result type.
 */
package util.lambda

public interface ArityFunction<out R> : Function<R> {
    public val arity: Int
}

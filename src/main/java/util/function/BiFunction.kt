/*
 * Function type with one two-argument invoke returning R.
 */
package util.function

public interface BiFunction<P1, P2, R> : Function<R> {
        public fun invoke(p1: P1, p2: P2): R
}

package util.lambda

import java.io.Serializable

/**
 * Base class for lambdas that records their arity.
 *
 * @param R return type of the lambda.
 */
public abstract class Lambda<out R>(override val arity: Int) : ArityFunction<R>, Serializable {
    /**
     * Text comes from the shared renderer, not the default Object form.
     */
    override fun toString(): String = ReflectionBridge.renderer.renderLambdaToString(this)
}

// Stand-in for the Kotlin runtime's Reflection factory holder, only the members these files call.
package util.lambda

object ReflectionBridge {
    val renderer = Renderer()

    class Renderer {
        // The lambda's first generic interface, e.g. Function1<...>, without kotlin.jvm.functions.
        fun renderLambdaToString(lambda: ArityFunction<*>): String =
            lambda.javaClass.genericInterfaces[0].toString().removePrefix("kotlin.jvm.functions.")
    }
}

// Stand-in for the Kotlin runtime's ClassBasedDeclarationContainer, only the members these files call.
package util.lambda

interface KClassRef {
    fun classObject(): Class<*>
}

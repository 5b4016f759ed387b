/*
 * Wraps a Java Class; equality and hash follow only the wrapped Class, and moduleName is accepted
 * but not stored.
 */
package util.lambda

public class ClassReference(public val jClass: Class<*>, moduleName: String) : KClassRef {
    public override fun classObject(): Class<*> = jClass

    override fun equals(other: Any?): Boolean {
        return other is ClassReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}

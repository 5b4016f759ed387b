// Stand-in for the flag library's flags and value sources, only the members these files call.
package config

interface ConfigProvider {
    fun configuredSize(): Any
}

class ConfigFlag<T>(val defaultValue: T)

object ConfigFlags {
    val longFlag = ConfigFlag(0L)
}

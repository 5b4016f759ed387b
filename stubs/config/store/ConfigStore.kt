// Stand-in for the flag library's store, only the members these files call; no flag source is
// wired in here, so a flag reads as its default.
package config.store

import config.ConfigFlags

class ConfigStore {
    class Settings {
        fun size(): Long = ConfigFlags.longFlag.defaultValue

        fun value(): Any = ConfigFlags.longFlag.defaultValue
    }

    fun settings(): Settings = Settings()

    companion object {
        val instance = ConfigStore()
    }
}

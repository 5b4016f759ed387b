/*
 * Supplies the calling thread's ThreadLocalRandom as the platform's default Random.
 */
package app.random

import randombase.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class DefaultRandom : PlatformRandom() {

    override fun defaultRandom(): Random {
        return ThreadLocalRandom.current()
    }

}

// Stand-in for the Kotlin runtime's internal AbstractPlatformRandom, only the members these files call.
package randombase

abstract class PlatformRandom : kotlin.random.Random() {
    abstract fun defaultRandom(): java.util.Random

    // The top bitCount bits of a random Int.
    override fun nextBits(bitCount: Int): Int = defaultRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}

/*
 * Plain values for one pack: id, size, reward, count and difficulty.
 */
package game.model

data class PackModel(
    @JvmField val packId: Int,
    @JvmField val size: Int,
    val reward: Int,
    val count: Int,
    val difficulty: Int,
)

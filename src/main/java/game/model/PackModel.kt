package game.model

/**
 * Equality, hashCode and copy cover all five Int fields.
 */
data class PackModel(
    val id: Int,
    val size: Int,
    val reward: Int,
    val count: Int,
    val difficulty: Int,
)

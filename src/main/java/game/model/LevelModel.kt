package game.model

/**
 * Arrays compare by reference, so models with equal grid contents are not equal.
 */
data class LevelModel(
    val id: Int,
    var currentGrid: Array<Array<Tile>>,
    val emptyGrid: Array<Array<Tile>>,
    val solvedGrid: Array<Array<Tile>>
)

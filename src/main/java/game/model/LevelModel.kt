/*
 * Holds a level id with its current, given and solved grids; only currentGrid is reassignable.
 */
package game.model

data class LevelModel(
    @JvmField val levelId: Int,
    @JvmField var currentGrid: Array<Array<Tile>>,
    @JvmField val givenGrid: Array<Array<Tile>>,
    @JvmField val solvedGrid: Array<Array<Tile>>
)

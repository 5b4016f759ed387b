package game.model

/**
 * One cell of a grid: "0", "1", or "_" (or "" once the player empties it) for a free cell. Java
 * code reads and writes the fields directly.
 */
class Tile(@JvmField var value: String) {
    @JvmField var changed = false
    @JvmField var highlighted = false
    @JvmField var hinted = false
}

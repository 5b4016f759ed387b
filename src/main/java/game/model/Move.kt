package game.model

/**
 * One step of the undo history: the cell at row x, column y held value before the move.
 */
class Move(@JvmField val x: Int?, @JvmField val y: Int?, @JvmField val value: String)

package levels

import app.ads.AdsHelper
import app.remote.PackCatalog
import game.model.Tile
import java.util.Random

/**
 * Makes the levels of each pack. A level is built from its pack and number alone, so it is the same
 * every time: a full grid that keeps the rules, then the givens, chosen until the solver fills the
 * whole grid from them, which makes the solution the only one.
 */
object Levels {
    /**
     * The levels a pack holds: levelsPerStep for each of its first steps and for each extension
     * bought, e.g. count(17, 1, 300) is 600 once one extension is bought.
     */
    @JvmStatic
    fun count(packId: Int, firstSteps: Int, levelsPerStep: Int): Int =
        (firstSteps + PackCatalog.getExtensionStep(packId)) * levelsPerStep

    fun size(packId: Int): Int = when (packId) {
        in 17..20 -> 4
        in 21..25 -> 6
        in 27..33 -> 8
        else -> 10
    }

    /**
     * The solution and the givens of the level, row by row: "0" or "1", and "_" for a cell the
     * player fills. A pack's first id is difficulty 1; each difficulty gives fewer extra givens.
     */
    fun level(packId: Int, levelId: Int): Pair<Array<Array<String>>, Array<Array<String>>> {
        val size = size(packId)
        val difficulty = packId - mapOf(4 to 17, 6 to 21, 8 to 27, 10 to 34).getValue(size) + 1
        val random = Random(packId * 100_003L + levelId)
        val solution = solution(size, random)
        val known = Array(size) { Array(size) { Tile("_") } }
        val givens = Array(size) { Array(size) { "_" } }
        val cells = (0 until size * size).shuffled(random)
        var extra = size * size * (7 - difficulty) / 28
        for (cell in cells) {
            var hint = AdsHelper.solveBinaryMatrix(known)
            while (hint != null) {
                known[hint[0]][hint[1]].value = solution[hint[0]][hint[1]]
                hint = AdsHelper.solveBinaryMatrix(known)
            }
            val row = cell / size
            val col = cell % size
            if (known[row][col].value == "_" || extra-- > 0) {
                known[row][col].value = solution[row][col]
                givens[row][col] = solution[row][col]
            }
        }
        return Pair(solution, givens)
    }

    /**
     * A random full grid: no three equal side by side, as many 0 as 1 in each line, no two equal
     * rows or columns. Rows are drawn from every valid row and the search backtracks on a dead end.
     */
    private fun solution(size: Int, random: Random): Array<Array<String>> {
        val rows = (0 until (1 shl size)).map { bits -> Array(size) { if (bits shr it and 1 == 1) "1" else "0" } }
            .filter { row -> row.count { it == "1" } == size / 2 && (2 until size).none { row[it] == row[it - 1] && row[it] == row[it - 2] } }
        val grid = ArrayList<Array<String>>()
        fun fits(row: Array<String>): Boolean = grid.none { it.contentEquals(row) } && (0 until size).all { col ->
            val column = grid.map { it[col] } + row[col]
            column.count { it == "1" } <= size / 2 && column.count { it == "0" } <= size / 2 &&
                (column.size < 3 || column.takeLast(3).distinct().size > 1)
        }
        fun fill(): Boolean {
            if (grid.size == size) {
                return (0 until size).map { col -> grid.joinToString("") { it[col] } }.distinct().size == size
            }
            for (row in rows.shuffled(random)) {
                if (fits(row)) {
                    grid.add(row)
                    if (fill()) return true
                    grid.removeAt(grid.size - 1)
                }
            }
            return false
        }
        fill()
        return grid.toTypedArray()
    }
}

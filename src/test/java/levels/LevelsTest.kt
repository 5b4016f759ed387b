/*
 * Checks the levels Levels builds: each solution keeps the binary puzzle rules, the givens agree
 * with it, small grids have exactly one completion, a level is the same on every call and harder
 * packs give fewer cells. Grids are handled as strings of 0 and 1, with _ for an empty cell, by a
 * rule check and a backtracking counter that reuses it.
 */
package levels

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LevelsTest {
    /** Every line of the full grid keeps the rules: no three equal side by side, as many 0 as 1, no twin. */
    private fun assertKeepsTheRules(grid: List<String>) {
        // Rows followed by columns, each column built from character col of every row; a 4-wide
        // grid gives 8 lines.
        val lines = grid + grid.indices.map { col -> grid.joinToString("") { it[col].toString() } }
        for (line in lines) {
            assertFalse(line, line.contains("000") || line.contains("111"))
            // Balance: a line of length 6 must hold exactly 3 ones.
            assertEquals(line, line.length / 2, line.count { it == '1' })
        }
        assertEquals(grid.size, grid.distinct().size)
        // Rows are compared only with rows, and columns only with columns, by dropping the first
        // grid.size lines.
        assertEquals(grid.size, lines.drop(grid.size).distinct().size)
    }

    /** How many full grids keep the rules and the givens, counted up to two. */
    private fun solutions(cells: CharArray, size: Int, from: Int = 0): Int {
        // Every cell is filled here, so the full check decides, and runCatching turns its
        // assertion failure into 0.
        if (from == cells.size) return if (runCatching { assertKeepsTheRules(cells.concatToString().chunked(size)) }.isSuccess) 1 else 0
        if (cells[from] != '_') return solutions(cells, size, from + 1)
        var found = 0
        for (value in "01") {
            cells[from] = value
            // Only the row and column through the new cell, up to it, are checked: for size 4 and
            // from 9, row cells 8 to 9 and column cells 1, 5 and 9.
            val row = cells.concatToString(from - from % size, from + 1)
            val col = (from % size..from step size).map { cells[it] }.joinToString("")
            // A value is kept only if neither partial line has three in a row or more than size /
            // 2 of that value, which prunes most dead branches early.
            if (listOf(row, col).none { it.contains("000") || it.contains("111") || it.count { c -> c == value } > size / 2 }) {
                found += solutions(cells, size, from + 1)
            }
            // Two solutions are enough to tell one from several, so the search stops there.
            if (found > 1) break
        }
        // Resets the cell so the caller's array is unchanged after backtracking.
        cells[from] = '_'
        return found
    }

    @Test
    fun eachLevelHasTheOneSolutionItsGivensAllow() {
        // Packs 17 to 25 are sampled at level packId * 7, from 119 to 175, plus pack 27 level 1,
        // pack 33 level 300 and pack 34 level 2.
        for ((packId, level) in (17..25).map { it to it * 7 } + listOf(27 to 1, 33 to 300, 34 to 2)) {
            val (solution, givens) = Levels.level(packId, level)
            val size = Levels.size(packId)
            assertEquals(size, solution.size)
            assertKeepsTheRules(solution.map { it.joinToString("") })
            for (r in 0 until size) for (c in 0 until size) assertTrue(givens[r][c] == "_" || givens[r][c] == solution[r][c])
            // Uniqueness is counted only for sizes up to 6, where the backtracking stays small.
            if (size <= 6) assertEquals("pack $packId level $level", 1, solutions(givens.joinToString("") { it.joinToString("") }.toCharArray(), size))
        }
    }

    @Test
    fun aLevelIsTheSameEveryTime() {
        assertArrayEquals(Levels.level(28, 42).second, Levels.level(28, 42).second)
        assertFalse(Levels.level(28, 42).second.contentDeepEquals(Levels.level(28, 43).second))
    }

    @Test
    fun harderPacksGiveFewerCells() {
        // Counts the filled givens over levels 1 to 10 of a pack.
        val givens = { packId: Int -> (1..10).sumOf { level -> Levels.level(packId, level).second.sumOf { row -> row.count { it != "_" } } } }
        assertTrue(givens(21) > givens(25))
    }
}

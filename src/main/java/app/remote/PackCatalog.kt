/*
 * Builds and caches the pack list shown to the player: a header row for each difficulty, followed
 * by grid rows carrying level counts from Levels.count and progress and unlock state read from
 * local SQLite tables. Three lazy caches (unlocked pack ids, current level per pack, extension
 * step per pack) are filled by the private load functions, either on first lookup or all together
 * when getPacks rebuilds. The built array stays cached in packs until a caller asks for a refresh,
 * so database changes show up only after getPacks(true).
 */
package app.remote

import android.database.Cursor
import levels.Levels
import app.database.DatabaseHelper
import fr.jalvinia.binero.App
import fr.jalvinia.binero.R

object PackCatalog {

    /**
     * Null until the first getPacks call; afterwards it holds 30 entries, every slot filled.
     */
    var packs: Array<PackEntry?>? = null
        private set

    /**
     * Maps pack_id to extension_step from pack_extensions; if a pack_id repeats, the last row read
     * wins.
     */
    var extensionSteps: HashMap<Int, Int>? = null
        private set

    /**
     * Pack ids read from unlocked_pack; grid rows from the normal difficulty up are unlocked only
     * if their id is listed here.
     */
    var unlockedPacks: List<Int>? = null
        private set

    /**
     * Maps pack_id to current_level from finished_levels; if a pack_id repeats, the last row read
     * wins.
     */
    var currentLevels: HashMap<Int, Int>? = null
        private set

    /**
     * Uses the same difficulty numbers 1 to 7 that GridEntry stores; null or any other value gives
     * an empty string.
     */
    @JvmStatic fun getGridLabel(gridType: Int?): String {
        return when (gridType) {

            1 -> App.appContext.getString(R.string.grids_beginner)
            2 -> App.appContext.getString(R.string.grids_easy)
            3 -> App.appContext.getString(R.string.grids_normal)
            4 -> App.appContext.getString(R.string.grids_advanced)
            5 -> App.appContext.getString(R.string.grids_hard)
            6 -> App.appContext.getString(R.string.grids_expert)
            7 -> App.appContext.getString(R.string.grids_master)
            else -> ""
        }
    }

    /**
     * A pack with no row in finished_levels reports level 0.
     */
    fun getCurrentLevel(packId: Int): Int {
        if (currentLevels == null) {
            loadCurrentLevels()
        }

        return currentLevels?.get(packId) ?: 0
    }

    /**
     * All three caches are reloaded before building, so the getCurrentLevel and isUnlocked calls
     * below read the current table state instead of stale caches. The index i fills the array in
     * display order; 7 headers plus 23 grids exactly fill the 30 slots, so adding an entry needs
     * the array size raised or the write past the end throws.
     */
    @JvmStatic fun getPacks(refresh: Boolean): Array<PackEntry?>? {

        if (packs == null || refresh) {
            loadUnlockedPacks()
            loadCurrentLevels()
            loadExtensionSteps()

            val newPacks: Array<PackEntry?> = arrayOfNulls<PackEntry>(30)

            var i = 0
            newPacks[i++] = HeaderEntry(
                App.appContext.getString(R.string.grids_beginner)
            )
            // Beginner and easy grids always have price 0 and unlocked true, whatever
            // unlocked_pack holds.
            newPacks[i++] =
                GridEntry(17, "4x4", 1, 0, Levels.count(17, 1, 300), getCurrentLevel(17), true)
            newPacks[i++] =
                GridEntry(21, "6x6", 1, 0, Levels.count(21, 1, 300), getCurrentLevel(21), true)
            newPacks[i++] =
                GridEntry(27, "8x8", 1, 0, Levels.count(27, 1, 300), getCurrentLevel(27), true)
            newPacks[i++] =
                GridEntry(34, "10x10", 1, 0, Levels.count(34, 1, 300), getCurrentLevel(34), true)
            newPacks[i++] = HeaderEntry(App.appContext.getString(R.string.grids_easy))
            newPacks[i++] =
                GridEntry(18, "4x4", 2, 0, Levels.count(18, 1, 300), getCurrentLevel(18), true)
            newPacks[i++] =
                GridEntry(22, "6x6", 2, 0, Levels.count(22, 1, 300), getCurrentLevel(22), true)
            newPacks[i++] =
                GridEntry(28, "8x8", 2, 0, Levels.count(28, 1, 300), getCurrentLevel(28), true)
            newPacks[i++] =
                GridEntry(35, "10x10", 2, 0, Levels.count(35, 1, 300), getCurrentLevel(35), true)
            newPacks[i++] = HeaderEntry(App.appContext.getString(R.string.grids_normal))
            // From normal on, each grid has a price and reads its unlock state; e.g. pack 19, the
            // normal 4x4 grid, costs 40 and stays locked until 19 appears in unlocked_pack.
            newPacks[i++] = GridEntry(
                19,
                "4x4",
                3,
                40,
                Levels.count(19, 1, 300),
                getCurrentLevel(19),
                isUnlocked(19)
            )
            newPacks[i++] = GridEntry(
                23,
                "6x6",
                3,
                90,
                Levels.count(23, 1, 300),
                getCurrentLevel(23),
                isUnlocked(23)
            )
            newPacks[i++] = GridEntry(
                29,
                "8x8",
                3,
                160,
                Levels.count(29, 1, 300),
                getCurrentLevel(29),
                isUnlocked(29)
            )
            newPacks[i++] = GridEntry(
                36,
                "10x10",
                3,
                250,
                Levels.count(36, 1, 300),
                getCurrentLevel(36),
                isUnlocked(36)
            )
            newPacks[i++] = HeaderEntry(App.appContext.getString(R.string.grids_advanced))
            newPacks[i++] = GridEntry(
                20,
                "4x4",
                4,
                65,
                Levels.count(20, 1, 300),
                getCurrentLevel(20),
                isUnlocked(20)
            )
            newPacks[i++] = GridEntry(
                24,
                "6x6",
                4,
                150,
                Levels.count(24, 1, 300),
                getCurrentLevel(24),
                isUnlocked(24)
            )
            newPacks[i++] = GridEntry(
                30,
                "8x8",
                4,
                265,
                Levels.count(30, 1, 300),
                getCurrentLevel(30),
                isUnlocked(30)
            )
            newPacks[i++] = GridEntry(
                37,
                "10x10",
                4,
                415,
                Levels.count(37, 1, 300),
                getCurrentLevel(37),
                isUnlocked(37)
            )
            // Hard has no 4x4 grid, and expert and master offer only 8x8 and 10x10, so these
            // groups have fewer rows.
            newPacks[i++] = HeaderEntry(App.appContext.getString(R.string.grids_hard))
            newPacks[i++] = GridEntry(
                25,
                "6x6",
                5,
                210,
                Levels.count(25, 1, 300),
                getCurrentLevel(25),
                isUnlocked(25)
            )
            newPacks[i++] = GridEntry(
                31,
                "8x8",
                5,
                375,
                Levels.count(31, 1, 300),
                getCurrentLevel(31),
                isUnlocked(31)
            )
            newPacks[i++] = GridEntry(
                38,
                "10x10",
                5,
                585,
                Levels.count(38, 1, 300),
                getCurrentLevel(38),
                isUnlocked(38)
            )
            newPacks[i++] = HeaderEntry(App.appContext.getString(R.string.grids_expert))
            newPacks[i++] = GridEntry(
                32,
                "8x8",
                6,
                480,
                Levels.count(32, 1, 300),
                getCurrentLevel(32),
                isUnlocked(32)
            )
            newPacks[i++] = GridEntry(
                39,
                "10x10",
                6,
                750,
                Levels.count(39, 1, 300),
                getCurrentLevel(39),
                isUnlocked(39)
            )
            newPacks[i++] = HeaderEntry(App.appContext.getString(R.string.grids_master))
            newPacks[i++] = GridEntry(
                33,
                "8x8",
                7,
                585,
                Levels.count(33, 1, 300),
                getCurrentLevel(33),
                isUnlocked(33)
            )
            newPacks[i++] = GridEntry(
                40,
                "10x10",
                7,
                915,
                Levels.count(40, 1, 300),
                getCurrentLevel(40),
                isUnlocked(40)
            )
            // The new array replaces packs only once it is complete, so readers never see a
            // half-built list.
            packs = newPacks
        }

        return packs
    }

    /**
     * A pack with no row in pack_extensions reports step 0.
     */
    fun getExtensionStep(packId: Int): Int {
        if (extensionSteps == null) {
            loadExtensionSteps()
        }

        return extensionSteps?.get(packId) ?: 0
    }

    /**
     * Returns false for any pack id not in unlocked_pack; the lookup scans the list.
     */
    fun isUnlocked(packId: Int): Boolean {

        if (unlockedPacks == null) {
            loadUnlockedPacks()
        }

        return unlockedPacks?.contains(packId) ?: false
    }

    /**
     * Base row type; name is the header title or the grid size label such as 4x4.
     */
    open class PackEntry(@JvmField val name: String)

    /**
     * difficulty uses the numbering of getGridLabel; currentLevel and unlocked are copied when the
     * list is built and do not follow later database changes.
     */
    class GridEntry(
        @JvmField val packId: Int,
        name: String,
        @JvmField val difficulty: Int,
        @JvmField val price: Int,
        @JvmField val levelCount: Int,
        @JvmField val currentLevel: Int,
        @JvmField val unlocked: Boolean
    ) : PackEntry(name)

    /**
     * Section title row with no pack data.
     */
    class HeaderEntry(name: String) : PackEntry(name)

    /**
     * The count check guards the do-while, which would otherwise read a row from an empty cursor;
     * the cursor is closed before the map is published.
     */
    private fun loadCurrentLevels() {
        val db = DatabaseHelper.instance.writableDatabase
        val levels = HashMap<Int, Int>()
        val cursor: Cursor = db.rawQuery("SELECT pack_id, current_level FROM finished_levels", null)
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                levels.put(cursor.getInt(0), cursor.getInt(1))
            } while (cursor.moveToNext())
        }
        cursor.close()
        currentLevels = levels
    }

    /**
     * Same read pattern as loadCurrentLevels, over pack_extensions.
     */
    private fun loadExtensionSteps() {
        val db = DatabaseHelper.instance.writableDatabase
        val steps = HashMap<Int, Int>()

        val cursor: Cursor = db.rawQuery("SELECT pack_id, extension_step FROM pack_extensions", null)

        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                steps.put(cursor.getInt(0), cursor.getInt(1))
            } while (cursor.moveToNext())
        }

        cursor.close()
        extensionSteps = steps
    }

    /**
     * Same read pattern, collecting only pack ids; each row adds one id, so repeated rows give
     * repeated ids.
     */
    private fun loadUnlockedPacks() {
        val db = DatabaseHelper.instance.writableDatabase
        val packIds = ArrayList<Int>()
        val cursor: Cursor = db.rawQuery("SELECT pack_id FROM unlocked_pack", null)
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                packIds.add(cursor.getInt(0))
            } while (cursor.moveToNext())
        }
        cursor.close()
        unlockedPacks = packIds
    }
}

/*
 * Keeps the player's local game state in one SQLite database, reached through a single shared
 * instance. One key/value table, data_player, holds player attributes as text; other tables hold
 * per-pack rows for unlocked packs, finished levels, extension steps and saved grids. onCreate
 * builds the tables and seeds every attribute row. The getters read the first row of a query
 * without checking for it, except androidId, so they need those seed rows to exist. Setters only
 * UPDATE rows that already exist, and pack progress is replaced by delete-then-insert so each pack
 * keeps one row.
 */
package app.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils

import fr.jalvinia.binero.App

import game.model.Tile

/**
 * Opens the file "database" at version 5 through SQLiteOpenHelper, using App.appContext. The file
 * is opened or created on the first writableDatabase access.
 */
class DatabaseHelper :
    SQLiteOpenHelper(App.appContext, "database", null, 5) {
    /**
     * Runs only when no database file exists yet. It creates six tables and seeds twelve
     * data_player rows with default text values.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE unlocked_pack(id INTEGER PRIMARY KEY, pack_id INTEGER)")
        db.execSQL("CREATE TABLE finished_levels(id INTEGER PRIMARY KEY, pack_id INTEGER, current_level INTEGER)")
        db.execSQL("CREATE TABLE data_player(id INTEGER PRIMARY KEY, attribut VARCHAR(255), value VARCHAR(255))")
        db.execSQL("CREATE TABLE in_progress_level(id INTEGER PRIMARY KEY, pack_id INTEGER, level_id INTEGER, grid_progress TEXT)")
        db.execSQL("CREATE TABLE network_stack(id INTEGER PRIMARY KEY, url VARCHAR(255), timestamp VARCHAR(255))")
        db.execSQL("CREATE TABLE pack_extensions(id INTEGER PRIMARY KEY, pack_id INTEGER, extension_step INTEGER)")
        // Seeds through the db handed in, because asking for writableDatabase while onCreate is
        // running would re-enter the helper.
        insertPlayerData("score", "0", db)
        insertPlayerData("android_id", "", db)
        insertPlayerData("firebase_token", "", db)
        insertPlayerData("has_show_rate_popup", "false", db)
        insertPlayerData("registred", "false", db)
        insertPlayerData("pseudo", "", db)
        insertPlayerData("first_time", "true", db)
        insertPlayerData("help_count", "3", db)
        insertPlayerData("setting_sound", "true", db)
        insertPlayerData("setting_vibrator", "false", db)
        insertPlayerData("setting_music", "false", db)
        insertPlayerData("rank_pos_cache", "0", db)
    }

    /**
     * Runs the same two steps for any older version, whatever oldVersion is. It adds the
     * rank_pos_cache row and the pack_extensions table that onCreate also makes.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        this.insertPlayerData("rank_pos_cache", "0", db)
        db.execSQL("CREATE TABLE pack_extensions(id INTEGER PRIMARY KEY, pack_id INTEGER, extension_step INTEGER)")
    }

    /**
     * Inserts without checking for an existing row, so calling it twice for one attribute leaves
     * two rows. The getters then read only whichever row the cursor returns first.
     */
    fun insertPlayerData(attribut: String, value: String, db: SQLiteDatabase) {
        val contentValues = ContentValues()
        contentValues.put("attribut", attribut)
        contentValues.put("value", value)
        db.insert("data_player", null, contentValues)
    }

    /**
     * Returns the text last written by updateFirebaseToken, or the seed value from onCreate.
     */
    val firebaseToken: String
        get() {
            val cursor = writableDatabase.rawQuery("SELECT value FROM data_player WHERE attribut = 'firebase_token'", null)
            cursor.moveToFirst()
            val token = cursor.getString(0)
            cursor.close()
            return token
        }
    val androidId: String?
        get() {
            val cursor = writableDatabase.rawQuery("SELECT value FROM data_player WHERE attribut = 'android_id'", null)
            cursor.moveToFirst()
            val id: String
            // The result of moveToFirst is ignored here, and the row count decides instead. A
            // missing android_id row gives null rather than a cursor error.
            if (cursor.count == 0) {
                cursor.close()
                return null
            } else {
                id = cursor.getString(0)
            }
            cursor.close()
            return id
        }
    val pseudo: String
        get() {
            val cursor = writableDatabase.rawQuery("SELECT value FROM data_player WHERE attribut = 'pseudo'", null)
            cursor.moveToFirst()
            val pseudo = cursor.getString(0)
            cursor.close()
            return pseudo
        }
    /**
     * Gives true only for the exact text "true". updateRegistered writes "true" or "false".
     */
    val isRegistered: Boolean
        get() {
            val cursor =
                writableDatabase.rawQuery("SELECT value FROM data_player WHERE attribut = 'registred'", null)
            cursor.moveToFirst()
            if (cursor.getString(0) == "true") {
                cursor.close()
                return true
            }
            cursor.close()
            return false
        }
    /**
     * Deletes any earlier save for this pack and level before inserting, so each pair keeps at
     * most one saved grid.
     */
    fun saveInProgressLevel(packId: Int, levelId: Int, grid: Array<Array<Tile>>) {
        val db = writableDatabase
        db.delete(
            "in_progress_level",
            "pack_id=$packId AND level_id=$levelId",
            null
        )
        // Empty tiles are stored as "_".
        var gridString = ""
        for (row in grid) {
            for (tile in row) {
                // A null or empty tile value becomes "_", and cells are joined row after row with
                // no separator. For example, a 2x2 grid holding "0", empty, "1", empty gives
                // "0_1_".
                gridString += if (!TextUtils.isEmpty(tile.value)) tile.value else "_"
            }
        }
        val contentValues = ContentValues()
        contentValues.put("pack_id", packId)
        contentValues.put("level_id", levelId)
        contentValues.put("grid_progress", gridString)
        db.insert("in_progress_level", null, contentValues)
    }

    /**
     * Parses the stored text with toInt, so a non-numeric value throws NumberFormatException.
     */
    val rankPosCache: Int
        get() {
            val cursor =
                writableDatabase.rawQuery("SELECT value FROM data_player WHERE attribut = 'rank_pos_cache'", null)
            cursor.moveToFirst()
            val value = cursor.getString(0)
            val intValue = value.toInt()
            cursor.close()
            return intValue
        }
    /**
     * updateScore writes an unquoted number, and the VARCHAR column's text affinity stores it as
     * text. For example, 42 is stored as "42", and toInt reads it back as 42.
     */
    val score: Int
        get() {
            val cursor = writableDatabase.rawQuery("SELECT value FROM data_player WHERE attribut = 'score'", null)
            cursor.moveToFirst()
            val value = cursor.getString(0)
            val intValue = value.toInt()
            cursor.close()
            return intValue
        }
    /**
     * True only when the stored text is exactly "true". Any other value, including "TRUE", gives
     * false.
     */
    val isVibratorEnabled: Boolean
        get() {
            val cursor =
                writableDatabase.rawQuery("SELECT value FROM data_player WHERE attribut = 'setting_vibrator'", null)
            cursor.moveToFirst()
            val vibratorOn = cursor.getString(0)
            cursor.close()
            return vibratorOn == "true"
        }
    val isSoundEnabled: Boolean
        get() {
            val cursor =
                writableDatabase.rawQuery("SELECT value FROM data_player WHERE attribut = 'setting_sound'", null)
            cursor.moveToFirst()
            val soundOn = cursor.getString(0)
            cursor.close()
            return soundOn == "true"
        }

    fun updateFirebaseToken(token: String?) {
        // Kotlin's toString on a null String? gives "null", so a null token is stored as that
        // four-letter text.
        writableDatabase.execSQL("UPDATE data_player SET value = ? WHERE attribut = 'firebase_token'", arrayOf<Any>(token.toString()))
    }

    fun updateRegistered(value: Boolean) {
        // The Boolean is joined into the string as true or false inside quotes, which isRegistered
        // then compares against "true".
        writableDatabase.execSQL("UPDATE data_player SET value = '" + value + "' WHERE attribut = 'registred'")
    }

    fun updateScore(score: Int) {
        // The Int is joined unquoted. For example, updateScore(7) runs SET value = 7, and the
        // column keeps it as text "7".
        writableDatabase.execSQL("UPDATE data_player SET value = " + score + " WHERE attribut = 'score'")
    }

    fun updateHelpCount(newHelpCount: Int) {
        writableDatabase.execSQL("UPDATE data_player SET value = " + newHelpCount + " WHERE attribut = 'help_count'")
    }

    fun updatePseudo(pseudo: String) {
        // Bound as a parameter, so quotes inside the pseudo are stored as they are.
        writableDatabase.execSQL("UPDATE data_player SET value = ? WHERE attribut = 'pseudo'", arrayOf<Any>(pseudo))
    }

    /**
     * Seeded as "true" and turned off by updateFirstTime(false).
     */
    val isFirstTime: Boolean
        get() {
            val cursor =
                writableDatabase.rawQuery("SELECT value FROM data_player WHERE attribut = 'first_time'", null)
            cursor.moveToFirst()
            val result = cursor.getString(0) == "true"
            cursor.close()
            return result
        }

    /**
     * After this runs, getInProgressLevel returns null for the same pack and level.
     */
    fun deleteInProgressLevel(packId: Int, levelId: Int) {
        writableDatabase.execSQL("DELETE FROM in_progress_level WHERE pack_id = $packId AND level_id = $levelId")
    }

    /**
     * The grid saved by saveInProgressLevel, row after row with "_" for an empty cell, or null
     * when none is saved.
     */
    fun getInProgressLevel(packId: Int, levelId: Int): String? {
        // The arguments are bound as strings. They still match the INTEGER pack_id and level_id
        // values, because SQLite applies the column's numeric affinity when comparing.
        val cursor = writableDatabase.rawQuery(
            "SELECT grid_progress FROM in_progress_level WHERE pack_id = ? AND level_id = ?",
            arrayOf(packId.toString(), levelId.toString())
        )
        // moveToFirst is false on an empty result, which gives null instead of a read error.
        val grid = if (cursor.moveToFirst()) cursor.getString(0) else null
        cursor.close()
        return grid
    }

    val helpCount: Int
        get() {
            val cursor = writableDatabase.rawQuery("SELECT value FROM data_player WHERE attribut = 'help_count'", null)
            cursor.moveToFirst()
            // Seeded as "3". A non-numeric value would throw NumberFormatException.
            val value = cursor.getString(0).toInt()
            cursor.close()
            return value
        }

    /**
     * Keeps one row per pack, so PackCatalog reads the last finished level.
     */
    fun updateFinishedLevel(packId: Int, level: Int) {
        // For example, calling (2, 6) and then (2, 7) leaves a single row for pack 2 with
        // current_level 7.
        replacePackRow("finished_levels", "current_level", packId, level)
    }

    /**
     * Uses the same one-row-per-pack replacement on pack_extensions.extension_step.
     */
    fun updateExtensionStep(packId: Int, step: Int) {
        replacePackRow("pack_extensions", "extension_step", packId, step)
    }

    fun unlockPack(packId: Int) {
        // A plain insert, so unlocking the same pack twice stores two rows for it.
        writableDatabase.execSQL("INSERT INTO unlocked_pack(pack_id) VALUES(?)", arrayOf<Any>(packId))
    }

    fun updateFirstTime(value: Boolean) {
        // Stores "true" or "false", the form isFirstTime compares against.
        updatePlayerData("first_time", value.toString())
    }

    fun updateRankPosCache(position: Int) {
        updatePlayerData("rank_pos_cache", position.toString())
    }

    /**
     * Changes only a row that already exists. If no row has this attribute, nothing is written and
     * no error is raised.
     */
    private fun updatePlayerData(attribut: String, value: String) {
        writableDatabase.execSQL("UPDATE data_player SET value = ? WHERE attribut = ?", arrayOf<Any>(value, attribut))
    }

    /**
     * The table and column are spliced into the statements by name. Only the two fixed pairs above
     * are passed in. The old row is deleted before the new one is inserted.
     */
    private fun replacePackRow(table: String, column: String, packId: Int, value: Int) {
        val db = writableDatabase
        db.delete(table, "pack_id = ?", arrayOf(packId.toString()))
        val contentValues = ContentValues()
        contentValues.put("pack_id", packId)
        contentValues.put(column, value)
        db.insert(table, null, contentValues)
    }

    companion object {
        /**
         * Built when the companion is first touched, so App.appContext must already be set by
         * then.
         */
        @JvmField
        val instance: DatabaseHelper = DatabaseHelper()
    }
}

package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper

class VersionedDatabaseHelper(context: Context) :
    SQLiteAssetHelper(context, "database_v5.db", null, 5) {
    /**
     * Defers entirely to SQLiteAssetHelper; the file name and version 5 are fixed here.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        super.onUpgrade(db, oldVersion, newVersion)
    }
}

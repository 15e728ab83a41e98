/*
 * Every method opens the database through SQLiteOpenHelper on demand. Table and column names from
 * callers go through quote so that recipe names can serve as identifiers, while values are passed
 * as bound arguments. insertIngredient creates a recipe's table on its first ingredient, and
 * dropTable removes a table whole.
 */
package com.cylenix.nav.bakercalculator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the recipes: the table "names" (id, name) lists them, and each recipe has a table of its
 * own, named after it, with its ingredients and their percentages (id, ingredient, percentage).
 */
public class RecipeDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "recipes.db";
    private static final int DATABASE_VERSION = 1;

    public RecipeDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file is first made, so names is the only table at
        // that point; recipe tables are added later.
        db.execSQL("CREATE TABLE names (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Recipe names hold spaces and any other character, so table and column names are quoted
    private static String quote(String identifier) {
        // Doubling the inner quotes keeps the name one identifier: rye "dark" becomes "rye
        // ""dark""".
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    public Cursor queryTable(String table) {
        // The cursor is returned open, and the caller has to close it, as NamesOnly and
        // UpdateRecipe do.
        return getReadableDatabase().rawQuery("SELECT * FROM " + quote(table), null);
    }

    public Cursor getAllRecipes() {
        return queryTable("names");
    }

    public boolean valueExists(String table, String column, String value) {
        // try-with-resources closes the cursor; only the row count is used.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT 1 FROM " + quote(table) + " WHERE " + quote(column) + " = ?", new String[]{value})) {
            return cursor.getCount() > 0;
        }
    }

    public boolean insertIngredient(String recipeName, String ingredient, double percentage) {
        SQLiteDatabase db = getWritableDatabase();
        // IF NOT EXISTS makes the first ingredient create the table; later ingredients reuse it.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(recipeName)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, ingredient TEXT, percentage REAL)");
        ContentValues values = new ContentValues();
        values.put("ingredient", ingredient);
        values.put("percentage", percentage);
        // insert reports a failure as -1, which this turns into false.
        return db.insert(quote(recipeName), null, values) != -1;
    }

    public boolean insertRecipeName(String recipeName) {
        ContentValues values = new ContentValues();
        values.put("name", recipeName);
        return getWritableDatabase().insert("names", null, values) != -1;
    }

    public void deleteRow(String table, String id) {
        getWritableDatabase().delete(quote(table), "id = ?", new String[]{id});
    }

    /**
     * IF EXISTS makes dropping a recipe with no table a no-op.
     */
    public void dropTable(String table) {
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + quote(table));
    }
}

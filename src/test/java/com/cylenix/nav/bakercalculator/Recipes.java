package com.cylenix.nav.bakercalculator;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cylenix.nav.bakercalculator.database.RecipeDatabaseHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.LinkedHashMap;
import java.util.Map;

// Shared steps of the app's tests: the recipe database, filling forms, and what a screen opened
final class Recipes {
    private Recipes() {
    }

    static RecipeDatabaseHelper db() {
        return new RecipeDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    // Saves a recipe as the forms do: its ingredients, then its name
    static void save(String name, Object... ingredientsAndPercentages) {
        try (RecipeDatabaseHelper db = db()) {
            for (int i = 0; i < ingredientsAndPercentages.length; i += 2) {
                db.insertIngredient(name, (String) ingredientsAndPercentages[i], ((Number) ingredientsAndPercentages[i + 1]).doubleValue());
            }
            db.insertRecipeName(name);
        }
    }

    static boolean exists(String recipe) {
        try (RecipeDatabaseHelper db = db()) {
            return db.valueExists("names", "name", recipe);
        }
    }

    static Map<String, Double> ingredients(String recipe) {
        Map<String, Double> ingredients = new LinkedHashMap<>();
        try (RecipeDatabaseHelper db = db(); Cursor cursor = db.queryTable(recipe)) {
            while (cursor.moveToNext()) {
                ingredients.put(cursor.getString(1), cursor.getDouble(2));
            }
        }
        return ingredients;
    }

    static int recipeCount() {
        try (RecipeDatabaseHelper db = db(); Cursor cursor = db.getAllRecipes()) {
            return cursor.getCount();
        }
    }

    static void type(Activity root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String error(Activity root, int id) {
        CharSequence error = ((TextView) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    // Clicks the add button once per row and fills each new row's fields in order
    static void addRows(Activity activity, int addButton, int table, String[]... rows) {
        TableLayout tableLayout = activity.findViewById(table);
        for (String[] fields : rows) {
            activity.findViewById(addButton).performClick();
            TableRow row = (TableRow) tableLayout.getChildAt(tableLayout.getChildCount() - 1);
            for (int i = 0; i < fields.length; i++) {
                ((EditText) row.getChildAt(i)).setText(fields[i]);
            }
        }
    }

    static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static String opened(Activity activity) {
        Intent intent = nextStarted(activity);
        return intent == null ? null : intent.getComponent().getShortClassName();
    }
}

/*
 * Runs NamesOnly under Robolectric over recipes saved with Recipes.save and reads the screen back
 * as strings. namesOnly starts the activity with an optional EXTRA_MESSAGE. column reads one
 * column of a table, or its direct children when the column is negative. weightsFor types a dough
 * weight, taps calculate and reads the weight column. The tests cover the weight arithmetic and
 * its input errors, the name list and the tap on a name, and the menu's three destinations.
 */
package com.cylenix.nav.bakercalculator;

import static com.cylenix.nav.bakercalculator.Recipes.error;
import static com.cylenix.nav.bakercalculator.Recipes.opened;
import static com.cylenix.nav.bakercalculator.Recipes.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NamesOnlyTest {

    static NamesOnly namesOnly(String recipe) {
        // Passing null puts a null extra, so the activity gets no recipe and shows only the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NamesOnly.class).putExtra("EXTRA_MESSAGE", recipe);
        return Robolectric.buildActivity(NamesOnly.class, intent).setup().get();
    }

    static List<String> column(ViewGroup table, int column) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            // A negative column reads each child itself, for the name list, whose rows are plain
            // TextViews.
            View cell = column < 0 ? table.getChildAt(i) : ((ViewGroup) table.getChildAt(i)).getChildAt(column);
            cells.add(((TextView) cell).getText().toString());
        }
        return cells;
    }

    // Enters the dough weight and returns the weights the calculator shows
    static List<String> weightsFor(NamesOnly activity, String doughWeight) {
        type(activity, R.id.doughWeightField, doughWeight);
        activity.findViewById(R.id.calculateButton).performClick();
        return column(activity.findViewById(R.id.calculatorTable), 2);
    }

    @Test
    public void calculatorScalesEachIngredientToTheDoughWeight() {
        // The percentages come from 500, 350 and 10 g in an 860 g dough, so a 1720 g dough, twice
        // that, gives 1000, 700 and 20.
        Recipes.save("rye loaf", "flour", 500 / 860d * 100, "water", 350 / 860d * 100, "salt", 10 / 860d * 100);
        NamesOnly activity = namesOnly("rye loaf");

        // An empty or "." weight leaves the blank weight cells that showRecipe drew.
        assertEquals(List.of("", "", ""), weightsFor(activity, ""));
        assertEquals(List.of("", "", ""), weightsFor(activity, "."));
        assertEquals("Required", error(activity, R.id.doughWeightField));
        // Water: 350/860×100 ≈ 40.70%, and 40.70 × 1720 / 100 = 700.0 after %.1f rounding.
        assertEquals(List.of("1000.0", "700.0", "20.0"), weightsFor(activity, "1720"));
        assertEquals(List.of("flour", "water", "salt"), column(activity.findViewById(R.id.calculatorTable), 0));
    }

    @Test
    public void listShowsEverySavedRecipeAndATapShowsItsIngredients() {
        // With nothing saved yet, the activity toasts No Data.
        namesOnly(null);
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());

        Recipes.save("rye loaf", "flour", 60, "water", 40);
        Recipes.save("white", "flour", 62, "water", 36, "yeast", 2);
        NamesOnly activity = namesOnly(null);
        ViewGroup names = activity.findViewById(R.id.recipeNamesTable);
        // The test expects the names in the order they were saved.
        assertEquals(List.of("rye loaf", "white"), column(names, -1));
        // GONE has to come from the layout, since the only visibility NamesOnly sets is VISIBLE,
        // in showRecipe.
        assertEquals(View.GONE, activity.findViewById(R.id.calculatorLayout).getVisibility());

        names.getChildAt(1).performClick();
        assertEquals("white", ((TextView) activity.findViewById(R.id.recipeTitle)).getText().toString());
        assertTrue(activity.findViewById(R.id.calculatorLayout).isShown());
        assertEquals(List.of("flour", "water", "yeast"), column(activity.findViewById(R.id.calculatorTable), 0));
        // %.2f%% gives two decimals followed by a percent sign.
        assertEquals(List.of("62.00%", "36.00%", "2.00%"), column(activity.findViewById(R.id.calculatorTable), 1));
    }

    @Test
    public void menuOpensEachScreen() {
        NamesOnly activity = namesOnly(null);
        int[] items = {R.id.menu_recipes, R.id.menu_add_recipe, R.id.menu_recipe_manager};
        String[] screens = {".NamesOnly", ".OptionActivity", ".RecipeManager"};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns the result of onOptionsItemSelected, which is true for all
            // three ids.
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            assertEquals(screens[i], opened(activity));
        }
    }
}

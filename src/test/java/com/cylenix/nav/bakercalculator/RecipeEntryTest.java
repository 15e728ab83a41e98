package com.cylenix.nav.bakercalculator;

import static com.cylenix.nav.bakercalculator.Recipes.addRows;
import static com.cylenix.nav.bakercalculator.Recipes.exists;
import static com.cylenix.nav.bakercalculator.Recipes.error;
import static com.cylenix.nav.bakercalculator.Recipes.ingredients;
import static com.cylenix.nav.bakercalculator.Recipes.nextStarted;
import static com.cylenix.nav.bakercalculator.Recipes.recipeCount;
import static com.cylenix.nav.bakercalculator.Recipes.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylenix.nav.bakercalculator.database.RecipeDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecipeEntryTest {

    static FragmentContainer form(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainer.class)
                .putExtra("EXTRA_MESSAGE", extra);
        return Robolectric.buildActivity(FragmentContainer.class, intent).setup().get();
    }

    private static OptionActivity options() {
        OptionActivity activity = Robolectric.buildActivity(OptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // The saved recipe opens NamesOnly once, naming it
    private static void assertOpenedOnce(FragmentContainer form, String recipe) {
        Intent intent = nextStarted(form);
        assertEquals(NamesOnly.class.getName(), intent.getComponent().getClassName());
        assertEquals(recipe, intent.getStringExtra("EXTRA_MESSAGE"));
        assertNull(nextStarted(form));
    }

    private static void assertStored(String recipe, Map<String, Double> expected) {
        Map<String, Double> stored = ingredients(recipe);
        assertEquals(expected.keySet(), stored.keySet());
        expected.forEach((name, percentage) -> assertEquals(percentage, stored.get(name), 1e-9));
    }

    private static TextView firstRowCell(FragmentContainer form, int table, int column) {
        return (TextView) ((ViewGroup) ((ViewGroup) form.findViewById(table)).getChildAt(0)).getChildAt(column);
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void optionsOpenTheirFormsShowHelpAndTheFirstVisitTooltip() {
        OptionActivity options = options();
        Dialog tooltip = ShadowDialog.getLatestDialog();
        assertTrue(tooltip.isShowing());

        int[] optionIds = {R.id.option_1, R.id.option_2, R.id.option_3};
        Class<?>[] forms = {CalculatorFragment.class, RecipeFormFragment.class, FlourFormFragment.class};
        int[] helpIds = {R.id.help_1, R.id.help_2, R.id.help_3};
        String[] helps = {"ingredients of a recipe", "percentage of each ingredient", "percentage of flour weight"};
        for (int i = 0; i < 3; i++) {
            options.findViewById(optionIds[i]).performClick();
            FragmentContainer container = Robolectric.buildActivity(FragmentContainer.class, nextStarted(options)).setup().get();
            assertEquals(forms[i], container.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());

            options.findViewById(helpIds[i]).performClick();
            Dialog help = ShadowDialog.getLatestDialog();
            assertTrue(help.isShowing());
            assertTrue(((TextView) help.findViewById(android.R.id.message)).getText().toString().contains(helps[i]));
        }
    }

    @Test
    public void weightsFormSavesPercentagesOfTheTotalAndEndsTheTooltip() {
        FragmentContainer form = form("byRecipe");
        type(form, R.id.doughNameBox, "Rye Loaf");
        addRows(form, R.id.add_ing_update, R.id.ingredientTable,
                new String[]{"flour", "500"}, new String[]{"water", "350"}, new String[]{"salt", "10"});
        form.findViewById(R.id.generateButton).performClick();

        assertStored("rye loaf", Map.of("flour", 500 / 860d * 100, "water", 350 / 860d * 100, "salt", 10 / 860d * 100));
        assertTrue(exists("rye loaf"));
        assertOpenedOnce(form, "rye loaf");

        int dialogs = ShadowDialog.getShownDialogs().size();
        options();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void doughFormSavesPercentagesAsEntered() {
        FragmentContainer form = form("byDough");
        type(form, R.id.doughname_fragB, "White");
        addRows(form, R.id.add_ingredient_frag_B, R.id.ingred_table_frag_b,
                new String[]{"flour", "60"}, new String[]{"water", "38"}, new String[]{"salt", "2"});
        form.findViewById(R.id.generate_button_frag_b).performClick();

        assertStored("white", Map.of("flour", 60d, "water", 38d, "salt", 2d));
        assertOpenedOnce(form, "white");
    }

    @Test
    public void flourFormSavesEachPercentageOverTheirSum() {
        FragmentContainer form = form("byFlour");
        type(form, R.id.doughName_frag_C, "Ciabatta");
        addRows(form, R.id.add_flour_frag_c, R.id.flourstable, new String[]{"flour", "100"});
        addRows(form, R.id.add_ingred_frag_c, R.id.ingredientsTable_frag_c,
                new String[]{"water", "70"}, new String[]{"salt", "2"});
        form.findViewById(R.id.generate_frag_c).performClick();

        assertStored("ciabatta", Map.of("flour", 100 / 172d * 100, "water", 70 / 172d * 100, "salt", 2 / 172d * 100));
        assertOpenedOnce(form, "ciabatta");
    }

    @Test
    public void formChecksShowTheirErrorAndSaveNothing() {
        Recipes.save("rye", "flour", 100);

        FragmentContainer weights = form("byRecipe");
        addRows(weights, R.id.add_ing_update, R.id.ingredientTable, new String[]{"flour", ""});
        weights.findViewById(R.id.generateButton).performClick();
        assertEquals("Required", error(weights, R.id.doughNameBox));
        type(weights, R.id.doughNameBox, "spelt");
        weights.findViewById(R.id.generateButton).performClick();
        assertEquals("required", firstRowCell(weights, R.id.ingredientTable, 1).getError().toString());

        weights = form("byRecipe");
        type(weights, R.id.doughNameBox, "spelt");
        weights.findViewById(R.id.generateButton).performClick();
        assertEquals("Add Ingredients mate :)", latestMessage());
        type(weights, R.id.doughNameBox, "Rye");
        weights.findViewById(R.id.generateButton).performClick();
        assertTrue(latestMessage().startsWith("Recipe 'rye' Already Exists"));

        FragmentContainer dough = form("byDough");
        dough.findViewById(R.id.generate_button_frag_b).performClick();
        assertEquals("Pleas add Ingredients", latestMessage());
        addRows(dough, R.id.add_ingredient_frag_B, R.id.ingred_table_frag_b, new String[]{"", "60"});
        dough.findViewById(R.id.generate_button_frag_b).performClick();
        assertEquals("Please EnterDoughName", latestMessage());
        type(dough, R.id.doughname_fragB, "spelt");
        dough.findViewById(R.id.generate_button_frag_b).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.EmptyWarning), latestMessage());

        FragmentContainer flour = form("byFlour");
        type(flour, R.id.doughName_frag_C, "spelt");
        addRows(flour, R.id.add_ingred_frag_c, R.id.ingredientsTable_frag_c, new String[]{"water", "70"});
        flour.findViewById(R.id.generate_frag_c).performClick();
        assertEquals("Please Enter at Least one FLOUR", latestMessage());

        assertEquals(1, recipeCount());
        assertFalse(exists("spelt"));
        assertNull(nextStarted(weights));
        assertNull(nextStarted(dough));
        assertNull(nextStarted(flour));
    }

    @Test
    public void weightsFormSavesAgainAfterAFailedInsert() {
        FragmentContainer form = form("byRecipe");
        type(form, R.id.doughNameBox, "names");
        addRows(form, R.id.add_ing_update, R.id.ingredientTable, new String[]{"flour", "500"});
        form.findViewById(R.id.generateButton).performClick();
        type(form, R.id.doughNameBox, "rye");
        form.findViewById(R.id.generateButton).performClick();
        assertOpenedOnce(form, "rye");
    }

    @Test
    public void formsTakeTextNamesAndRefuseALonePointAsAmount() {
        FragmentContainer weights = form("byRecipe");
        type(weights, R.id.doughNameBox, "spelt");
        addRows(weights, R.id.add_ing_update, R.id.ingredientTable, new String[]{"flour", "."});
        weights.findViewById(R.id.generateButton).performClick();
        assertEquals("required", firstRowCell(weights, R.id.ingredientTable, 1).getError().toString());

        FragmentContainer dough = form("byDough");
        type(dough, R.id.doughname_fragB, "spelt");
        addRows(dough, R.id.add_ingredient_frag_B, R.id.ingred_table_frag_b, new String[]{"flour", "."});
        dough.findViewById(R.id.generate_button_frag_b).performClick();

        FragmentContainer flour = form("byFlour");
        type(flour, R.id.doughName_frag_C, "spelt");
        addRows(flour, R.id.add_flour_frag_c, R.id.flourstable, new String[]{"flour", "."});
        addRows(flour, R.id.add_ingred_frag_c, R.id.ingredientsTable_frag_c, new String[]{"water", "."});
        flour.findViewById(R.id.generate_frag_c).performClick();
        assertFalse(exists("spelt"));

        TextView[] names = {firstRowCell(weights, R.id.ingredientTable, 0), firstRowCell(dough, R.id.ingred_table_frag_b, 0),
                firstRowCell(flour, R.id.ingredientsTable_frag_c, 0)};
        for (TextView name : names)
            assertEquals(InputType.TYPE_CLASS_TEXT, name.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void helperQuotesRecipeTablesAndBindsValues() {
        String name = "mum's \"best\" loaf";
        RecipeDatabaseHelper db = Recipes.db();
        assertTrue(db.insertIngredient(name, "flour", 60));
        assertTrue(db.insertRecipeName(name));
        assertTrue(db.valueExists("names", "name", name));
        assertFalse(db.valueExists("names", "name", "x' OR '1'='1"));
        assertEquals(Map.of("flour", 60d), ingredients(name));

        String id;
        try (Cursor names = db.getAllRecipes()) {
            names.moveToFirst();
            id = names.getString(0);
        }
        db.deleteRow("names", id);
        db.dropTable(name);
        assertFalse(db.valueExists("names", "name", name));
        assertThrows(SQLiteException.class, () -> db.queryTable(name));
        db.close();
    }
}

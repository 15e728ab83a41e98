package com.cylenix.nav.bakercalculator;

import static com.cylenix.nav.bakercalculator.NamesOnlyTest.column;
import static com.cylenix.nav.bakercalculator.NamesOnlyTest.namesOnly;
import static com.cylenix.nav.bakercalculator.NamesOnlyTest.weightsFor;
import static com.cylenix.nav.bakercalculator.Recipes.exists;
import static com.cylenix.nav.bakercalculator.Recipes.ingredients;
import static com.cylenix.nav.bakercalculator.Recipes.nextStarted;
import static com.cylenix.nav.bakercalculator.Recipes.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cylenix.nav.bakercalculator.update.UpdateRecipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecipeManagerTest {

    private static RecipeManager manager() {
        Recipes.save("rye loaf", "flour", 60, "water", 40);
        Recipes.save("sourdough country", "flour", 65, "water", 35);
        return Robolectric.buildActivity(RecipeManager.class).setup().get();
    }

    // Taps the delete icon of a row and answers the dialog with the given button
    private static void delete(RecipeManager manager, int row, int button) {
        ViewGroup table = manager.findViewById(R.id.recipeManagerTable);
        ((ViewGroup) table.getChildAt(row)).getChildAt(2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(manager.getString(R.string.delete_warning) + "sourdough country'", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsEveryRecipeAndDeletesOneOnlyOnYes() {
        RecipeManager manager = manager();
        assertEquals(List.of("rye loaf", "sourdough.."), column(manager.findViewById(R.id.recipeManagerTable), 0));

        delete(manager, 1, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(exists("sourdough country"));

        delete(manager, 1, DialogInterface.BUTTON_POSITIVE);
        assertFalse(exists("sourdough country"));
        assertTrue(exists("rye loaf"));
        assertThrows(SQLiteException.class, () -> ingredients("sourdough country"));
        assertTrue(manager.isFinishing());
        assertEquals(".RecipeManager", opened(manager));
    }

    @Test
    public void editReplacesTheIngredientsThatTheCalculatorUses() {
        RecipeManager manager = manager();
        ((ViewGroup) ((ViewGroup) manager.findViewById(R.id.recipeManagerTable)).getChildAt(0)).getChildAt(1).performClick();
        Intent edit = nextStarted(manager);
        assertEquals("rye loaf", edit.getStringExtra("EXTRA_DOUGHNAME"));
        UpdateRecipe update = Robolectric.buildActivity(UpdateRecipe.class, edit).setup().get();
        ViewGroup rows = update.findViewById(R.id.updateTable);
        assertEquals(List.of("flour", "water"), column(rows, 0));
        EditText flour = (EditText) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        EditText water = (EditText) ((ViewGroup) rows.getChildAt(1)).getChildAt(1);

        flour.setText("");
        water.setText("75");
        update.findViewById(R.id.updateSaveButton).performClick();
        assertEquals("required", flour.getError().toString());
        assertFalse(update.isFinishing());
        assertEquals(Map.of("flour", 60d, "water", 40d), ingredients("rye loaf"));

        flour.setText("flour");
        water.setText(".");
        update.findViewById(R.id.updateSaveButton).performClick();
        assertEquals(Map.of("flour", 60d, "water", 40d), ingredients("rye loaf"));

        water.setText("75");
        update.findViewById(R.id.updateSaveButton).performClick();
        assertTrue(update.isFinishing());
        assertEquals(Map.of("flour", 60d, "water", 75d), ingredients("rye loaf"));
        assertEquals(List.of("600.0", "750.0"), weightsFor(namesOnly("rye loaf"), "1000"));
    }
}

package com.cylenix.nav.bakercalculator;

import static com.cylenix.nav.bakercalculator.RecipeEntryTest.form;
import static com.cylenix.nav.bakercalculator.Recipes.addRows;
import static com.cylenix.nav.bakercalculator.Recipes.exists;
import static com.cylenix.nav.bakercalculator.Recipes.nextStarted;
import static com.cylenix.nav.bakercalculator.Recipes.opened;
import static com.cylenix.nav.bakercalculator.Recipes.recipeCount;
import static com.cylenix.nav.bakercalculator.Recipes.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @After
    public void unpaidAgain() {
        BillingClient.setPurchasedForTest("premium_unlock", false);
    }

    private static void saveRecipes(int count) {
        for (int i = 0; i < count; i++) {
            Recipes.save("recipe " + i, "flour", 100);
        }
    }

    // Fills the weights form and generates; returns it
    private static FragmentContainer generateFromWeights(String name) {
        FragmentContainer form = form("byRecipe");
        type(form, R.id.doughNameBox, name);
        addRows(form, R.id.add_ing_update, R.id.ingredientTable, new String[]{"flour", "500"});
        form.findViewById(R.id.generateButton).performClick();
        return form;
    }

    private static Dialog premiumDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.btnUpgrade).isShown());
        return dialog;
    }

    private static boolean premiumFlag() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref_premium", Context.MODE_PRIVATE)
                .getBoolean("premium_unlock", false);
    }

    @Test
    public void formsAskForPremiumPastTheirLimitAndSaveNothing() {
        saveRecipes(4);
        FragmentContainer fifth = generateFromWeights("fifth");
        assertEquals(".NamesOnly", opened(fifth));

        FragmentContainer sixth = generateFromWeights("sixth");
        premiumDialogShown();
        assertNull(nextStarted(sixth));
        assertFalse(exists("sixth"));

        FragmentContainer dough = form("byDough");
        type(dough, R.id.doughname_fragB, "white");
        addRows(dough, R.id.add_ingredient_frag_B, R.id.ingred_table_frag_b, new String[]{"flour", "60"});
        dough.findViewById(R.id.generate_button_frag_b).performClick();
        premiumDialogShown();
        assertNull(nextStarted(dough));
        assertEquals(5, recipeCount());
    }

    @Test
    public void upgradeUnpaidIsCancelledAndSavesNothing() {
        saveRecipes(5);
        FragmentContainer form = generateFromWeights("sixth");
        premiumDialogShown().findViewById(R.id.btnUpgrade).performClick();

        assertEquals("Purchase cancelled ", ShadowToast.getTextOfLatestToast());
        assertFalse(premiumFlag());
        assertNull(nextStarted(form));
        assertEquals(5, recipeCount());
    }

    @Test
    public void purchaseStoresTheFlagSavesTheRecipeAndLiftsTheGate() {
        saveRecipes(5);
        BillingClient.setPurchasedForTest("premium_unlock", true);
        FragmentContainer form = generateFromWeights("sixth");
        Dialog dialog = premiumDialogShown();
        dialog.findViewById(R.id.btnUpgrade).performClick();

        assertTrue(premiumFlag());
        assertTrue(ShadowToast.showedToast("Purchase Acknowledged"));
        assertFalse(dialog.isShowing());
        assertTrue(exists("sixth"));
        assertEquals(".NamesOnly", opened(form));

        FragmentContainer next = generateFromWeights("seventh");
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(".NamesOnly", opened(next));
        assertEquals(7, recipeCount());
    }
}

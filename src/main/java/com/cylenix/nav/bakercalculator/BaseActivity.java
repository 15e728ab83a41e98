/*
 * Inflates main_menu into the options menu of every subclass and maps its three item ids to
 * activity starts. Each of the three returns true, so the framework treats the tap as handled; any
 * other id falls through to AppCompatActivity.
 */
package com.cylenix.nav.bakercalculator;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

// Gives every screen after sign-up the menu that opens the recipes, the recipe forms and the manager
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_recipes) {
            // A new instance starts on each tap, even when the current screen is already
            // NamesOnly; NamesOnlyTest checks all three items.
            startActivity(new Intent(this, NamesOnly.class));
            return true;
        } else if (item.getItemId() == R.id.menu_add_recipe) {
            startActivity(new Intent(this, OptionActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_recipe_manager) {
            startActivity(new Intent(this, RecipeManager.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

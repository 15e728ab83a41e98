/*
 * Lets the user pick one of three ways to create a recipe, then opens FragmentContainer with
 * "byRecipe", "byDough" or "byFlour" as its EXTRA_MESSAGE. The option table and its label are
 * hidden when the "disable_new_recipe" preference is set, and a guide tooltip on the table appears
 * until a first recipe has been saved. Each help view shows its own explanation in an alert
 * dialog.
 */
package com.cylenix.nav.bakercalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class OptionActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Add Recipe");
        setContentView(R.layout.activity_opction);

        TableLayout tableLayout = findViewById(R.id.tableLayout);
        // Hides the option table and the heading, and clears the title, when adding new recipes is
        // turned off.
        Boolean recipe_disabled =  new PreferenceHelper().loadBooleanPref(this, "disable_new_recipe");
        if(recipe_disabled){
            tableLayout.setVisibility(View.GONE);
            setTitle("");
            TextView add_recipe = findViewById(R.id.textView12);
            add_recipe.setVisibility(View.GONE);
        }
        String title = this.getString(R.string.opAct_guide_title);
        String decs = this.getString(R.string.opAct_guide_desc);
        // Uses the same key that CalculatorFragment sets after its first successful save, so the
        // tooltip stops appearing once a recipe exists.
        if (!new PreferenceHelper().loadBooleanPref(this, this.getString(R.string.key_first_recipe_added))) {
            new PreferenceHelper().showTooltip(this, tableLayout, title, decs);
        }




    }

    /**
     * Takes the clicked option view and maps its ID to the mode string; any other ID sends an
     * empty string.
     */
    public void openFragment(View view) {

        Intent openFrag = new Intent(this,FragmentContainer.class);
        String extra;
        if (view.getId() == R.id.option_1)
            extra = "byRecipe";
        else if (view.getId() == R.id.option_2)
            extra = "byDough";
        else if (view.getId() == R.id.option_3)
            extra ="byFlour";
        else
            extra ="";


        openFrag.putExtra("EXTRA_MESSAGE",extra);
        startActivity(openFrag);
    }

    /**
     * Each help ID is tested separately and opens an OK-only dialog describing the matching
     * option.
     */
    public void showHelpBuilder(View view) {
        if (view.getId() == R.id.help_1) {
            AlertDialog.Builder  builder = new AlertDialog.Builder(this);
            builder.setMessage("If you already have ingredients of a recipe of any final weight " +
                    "then simply add those " +
                    "ingredients to generate a recipe calculator");
            builder.setPositiveButton("OK",null);//Dismiss button
            AlertDialog alert = builder.create();// Calling the Dialog to show
            alert.show(); // Display
        }
        if (view.getId() == R.id.help_2) {
            AlertDialog.Builder  builder = new AlertDialog.Builder(this);
            builder.setMessage("If you have percentage of each ingredient of final weight then enter percentage " +
                    "to generate a recipe calculator");
            builder.setPositiveButton("OK",null);//Dismiss button
            AlertDialog alert = builder.create();// Calling the Dialog to show
            alert.show(); // Display
        }
        if (view.getId() == R.id.help_3) {
            AlertDialog.Builder  builder = new AlertDialog.Builder(this);
            builder.setMessage("if you want to create recipe calculator using percentage of flour weight ingredients " +
                    "then choose " + "this option");
            builder.setPositiveButton("OK",null);//Dismiss button
            AlertDialog alert = builder.create();// Calling the Dialog to show
            alert.show(); // Display
        }
    }


}

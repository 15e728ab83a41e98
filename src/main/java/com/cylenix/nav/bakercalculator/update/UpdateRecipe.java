/*
 * onCreate fills updateTable with one editable row for each ingredient in the recipe table named
 * by the extra. saveRecipe checks every field, drops that table and writes the rows back through
 * insertIngredient, which recreates it, and then closes the screen. Until saving, the table's rows
 * of two EditTexts are the only record of the edit.
 */
package com.cylenix.nav.bakercalculator.update;

import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.cylenix.nav.bakercalculator.BaseActivity;
import com.cylenix.nav.bakercalculator.R;
import com.cylenix.nav.bakercalculator.database.RecipeDatabaseHelper;

// Edits the ingredients and percentages of the recipe named in EXTRA_DOUGHNAME
public class UpdateRecipe extends BaseActivity {
    private RecipeDatabaseHelper dbHelper;
    private String recipeName;
    private TableLayout updateTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_recipe);

        recipeName = getIntent().getStringExtra("EXTRA_DOUGHNAME");
        setTitle(recipeName);
        dbHelper = new RecipeDatabaseHelper(this);
        updateTable = findViewById(R.id.updateTable);

        // one row of two fields, name and percentage, per ingredient
        Cursor data = dbHelper.queryTable(recipeName);
        while (data.moveToNext()) {
            EditText ingredient = new EditText(this);
            ingredient.setText(data.getString(1));
            EditText percentage = new EditText(this);
            // The decimal input type keeps the keyboard numeric, but the check in saveRecipe still
            // has to reject a lone dot.
            percentage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // getString on the REAL column gives its text form, for example 60.0 for a saved 60.
            percentage.setText(data.getString(2));

            TableRow tableRow = new TableRow(this);
            tableRow.addView(ingredient);
            tableRow.addView(percentage);
            updateTable.addView(tableRow);
        }
        data.close();

        findViewById(R.id.updateSaveButton).setOnClickListener(v -> saveRecipe());
    }

    private void saveRecipe() {
        boolean inputValid = true;
        // Every field is checked before returning, so each empty one shows its error and not just
        // the first. The same check covers the name fields, so an ingredient named "." is rejected
        // too.
        for (int i = 0; i < updateTable.getChildCount(); i++) {
            TableRow row = (TableRow) updateTable.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                EditText editText = (EditText) row.getChildAt(j);
                String text = editText.getText().toString().trim();
                if (text.isEmpty() || ".".equals(text)) {
                    editText.setError("required");
                    inputValid = false;
                }
            }
        }
        if (!inputValid)
            return;

        // the rows replace the recipe's ingredients
        dbHelper.dropTable(recipeName);
        for (int i = 0; i < updateTable.getChildCount(); i++) {
            TableRow row = (TableRow) updateTable.getChildAt(i);
            String ingredient = ((EditText) row.getChildAt(0)).getText().toString().trim();
            double percentage = Double.parseDouble(((EditText) row.getChildAt(1)).getText().toString().trim());
            // The first call recreates the table, and each later call adds to it.
            dbHelper.insertIngredient(recipeName, ingredient, percentage);
        }
        // finish comes only after every row is written, since the inserts run synchronously.
        finish();
    }
}

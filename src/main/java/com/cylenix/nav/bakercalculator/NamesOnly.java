/*
 * onCreate makes one clickable row per entry of the names table and, if EXTRA_MESSAGE names a
 * recipe, opens that recipe at once. showRecipe sets recipeName and redraws the calculator table
 * without weights. calculate parses the dough weight field and redraws the same table with
 * weights. recipeName is the shared state: fillCalculator reads the ingredient table of whichever
 * recipe was shown last.
 */
package com.cylenix.nav.bakercalculator;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.cylenix.nav.bakercalculator.database.RecipeDatabaseHelper;

// Lists the saved recipes by name; the chosen one shows its calculator: each ingredient's weight
// for a dough weight
public class NamesOnly extends BaseActivity {
    private RecipeDatabaseHelper dbHelper;
    private String recipeName;
    private View calculatorLayout;
    private TextView recipeTitle;
    private EditText doughWeightField;
    private TableLayout calculatorTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Recipes");
        setContentView(R.layout.names_only);

        dbHelper = new RecipeDatabaseHelper(this);
        calculatorLayout = findViewById(R.id.calculatorLayout);
        recipeTitle = findViewById(R.id.recipeTitle);
        doughWeightField = findViewById(R.id.doughWeightField);
        calculatorTable = findViewById(R.id.calculatorTable);
        findViewById(R.id.calculateButton).setOnClickListener(v -> calculate());

        // Column 1 of this cursor is the name; column 0 is the id.
        Cursor data = dbHelper.getAllRecipes();
        // An empty list still builds the screen; the toast is the only sign of it.
        if (data.getCount() == 0) {
            Toast.makeText(this, "No Data", Toast.LENGTH_LONG).show();
        }
        TableLayout namesTable = findViewById(R.id.recipeNamesTable);
        while (data.moveToNext()) {
            final String name = data.getString(1);
            TextView nameView = new TextView(this);
            nameView.setText(name);
            nameView.setPadding(10, 20, 20, 20);
            // name is final, so each row's lambda captures its own recipe name.
            nameView.setOnClickListener(v -> showRecipe(name));
            namesTable.addView(nameView);
        }
        data.close();

        String savedRecipe = getIntent().getStringExtra("EXTRA_MESSAGE");
        if (savedRecipe != null)
            showRecipe(savedRecipe);
    }

    private void showRecipe(String name) {
        recipeName = name;
        recipeTitle.setText(name);
        // Clearing the field keeps a weight typed for the previous recipe from carrying over to
        // this one.
        doughWeightField.setText("");
        calculatorLayout.setVisibility(View.VISIBLE);
        fillCalculator(null);
    }

    private void calculate() {
        String weight = doughWeightField.getText().toString().trim();
        // A lone dot passes isEmpty but parseDouble cannot read it, so it counts as missing. The
        // table is left as it was, with its weight cells blank.
        if (weight.isEmpty() || ".".equals(weight)) {
            doughWeightField.setError("Required");
            return;
        }
        fillCalculator(Double.parseDouble(weight));
    }

    // One row per ingredient: name, percentage of the dough and, once a dough weight is given, its weight
    private void fillCalculator(Double doughWeight) {
        // Removing the rows first makes each call a redraw rather than an append.
        calculatorTable.removeAllViews();
        Cursor ingredients = dbHelper.queryTable(recipeName);
        while (ingredients.moveToNext()) {
            double percentage = ingredients.getDouble(2);
            TableRow tableRow = new TableRow(this);
            for (String cell : new String[]{ingredients.getString(1), String.format("%.2f%%", percentage),
                    doughWeight == null ? "" : String.format("%.1f", percentage * doughWeight / 100)}) {
                TextView textView = new TextView(this);
                textView.setText(cell);
                textView.setPadding(10, 10, 20, 10);
                tableRow.addView(textView);
            }
            calculatorTable.addView(tableRow);
        }
        ingredients.close();
    }
}

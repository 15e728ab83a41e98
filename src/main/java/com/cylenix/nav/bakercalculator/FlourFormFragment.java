/*
 * Builds a dough recipe from flour and ingredient rows that the user adds at runtime, checks every
 * field, scales the entered amounts so they add up to 100, and stores each scaled value plus the
 * recipe name through RecipeDatabaseHelper before opening NamesOnly with that name. onCreateView
 * must run first, since it binds the name field, the two tables and the database helper that
 * onClick reads. A single onClick serves the three buttons and every remove icon, picking its
 * branch by view id or by the remove tag. Entries exist only as rows in the two TableLayouts, so
 * the order of their children is the order of the data.
 */
package com.cylenix.nav.bakercalculator;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cylenix.nav.bakercalculator.database.RecipeDatabaseHelper;

import java.util.Objects;

/**
 * Acts as its own click listener so the remove icons created in code can be routed back into the
 * same onClick as the buttons.
 */
public class FlourFormFragment extends Fragment implements View.OnClickListener {

    /**
     * Each table holds one TableRow per entry; onClick appends rows here and reads them back on
     * generate.
     */
    private TableLayout flourTable;
    private TableLayout ingredientsTable;
    private EditText doughNameInput;
    /**
     * Created in onCreateView and used for the duplicate-name check as well as the inserts.
     */
    private RecipeDatabaseHelper database;

    public FlourFormFragment() {
        //Required empty public construction
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_c, container, false);
        doughNameInput = rootView.findViewById(R.id.doughName_frag_C);
        flourTable = rootView.findViewById(R.id.flourstable);
        ingredientsTable =rootView.findViewById(R.id.ingredientsTable_frag_c);
        Button AddFlourButton = rootView.findViewById(R.id.add_flour_frag_c);
        Button AddIngredientButton = rootView.findViewById(R.id.add_ingred_frag_c);
        Button GenerateButton = rootView.findViewById(R.id.generate_frag_c);
        AddFlourButton.setOnClickListener(this);
        AddIngredientButton.setOnClickListener(this);
        GenerateButton.setOnClickListener(this);
        // A new helper is created each time the view is created, bound to the hosting activity.
        database = new RecipeDatabaseHelper(getActivity());

        return rootView;
    }


    /**
     * Branches are tested in turn; the remove branch keys off the tag rather than an id because
     * the icons are built in code without one.
     */
    @Override
    public void onClick(View v) {

        //Add new flour row
        if(v.getId() == R.id.add_flour_frag_c) {
            //Create row
            TableRow newFlourRow = new TableRow(getActivity());

            //Create Widgets
            EditText flourName = new EditText(getActivity());
            flourName.setHint("Flour Name");
            EditText flourPercent = new EditText(getActivity());
            flourPercent.setHint("percentage");
            // Decimal input without the signed flag, so the keyboard offers digits and a point but
            // no minus; a lone point can still be typed and is rejected on generate.
            flourPercent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The tag set here is the string the last branch of onClick checks, and the listener
            // sends taps back to this fragment.
            TextView removeOption = new TextView(getActivity());
            removeOption.setTag("removeOption");
            removeOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cancel_black_24dp, 0, 0, 0);
            removeOption.setOnClickListener(this);


            //Add Widgets to row
            newFlourRow.addView(flourName);
            // Name must stay child 0 and percentage child 1, because generate casts exactly those
            // positions to EditText.
            newFlourRow.addView(flourPercent);
            newFlourRow.addView(removeOption);

            //add Row to table
            flourTable.addView(newFlourRow);
        }

        //Add new ingredient row
        if(v.getId() == R.id.add_ingred_frag_c) {
            //Create row
            TableRow newIngredRow = new TableRow(getActivity());

            //Create Widgets
            EditText ingName = new EditText(getActivity());
            ingName.setHint("Ingredient");
            // Multi-line text input so long ingredient names can wrap inside the row.
            ingName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            EditText ingPercent = new EditText(getActivity());
            ingPercent.setHint(R.string.ing_frag_c_hint);
            ingPercent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            TextView percent = new TextView(getActivity());
            percent.setText("%");

            TextView space = new TextView(getActivity());
            space.setText("  ");

            TextView removeOption = new TextView(getActivity());
            removeOption.setTag("removeOption");
            removeOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cancel_black_24dp, 0, 0, 0);
            removeOption.setOnClickListener(this);


            //Add Widgets to row
            newIngredRow.addView(ingName);
            // Same 0/1 layout as flour rows; the %, spacer and remove views are TextViews, so the
            // EditText checks on generate pass over them.
            newIngredRow.addView(ingPercent);
            newIngredRow.addView(percent);
            newIngredRow.addView(space);
            newIngredRow.addView(removeOption);


            //add Row to table
            ingredientsTable.addView(newIngredRow);
        }

        //read form data when generate button is clicked
        if(v.getId() == R.id.generate_frag_c) {
            // Collects field errors without returning, so every empty field gets its mark in one
            // pass; only the duplicate-name and empty-table cases return early.
            boolean allgood = true;

            // Check for recipe name
            String DoughName = doughNameInput.getText().toString().toLowerCase().trim();
            // The name was lower-cased and trimmed first, so ' Rye ' and 'rye' count as the same
            // recipe both here and in the lookup below.
            if (DoughName.equals("")) {
                allgood = false;
                doughNameInput.setError("Required");
            }
            //Check if recipe already exists
            boolean recipeAlreadyExists = database.valueExists("names","name",DoughName);
            // The lookup runs even for an empty name; a match ends the click with a dialog before
            // any row is checked.
            if (recipeAlreadyExists) {
                AlertDialog.Builder errorDialog = new AlertDialog.Builder(getActivity());
                errorDialog.setMessage("Recipe '" + DoughName + "' Already Exists in Recipe Database. Please delete that in Recipe manager to recreate or choose a different Name");
                errorDialog.setTitle("Error");
                errorDialog.setPositiveButton("OK", null);
                errorDialog.create().show();
                return;
            }

            //check if all flour rows have data in all fields
            TableLayout flourTableGen = Objects.requireNonNull(getActivity()).findViewById(R.id.flourstable);
            // Tables are found again through the activity by the same ids as the fields; every
            // EditText in each row is checked, and a lone '.' counts as empty because parsing it
            // as a double would fail.
            for(int i=0;i<flourTableGen.getChildCount();i++){

                TableRow Row = (TableRow) flourTableGen.getChildAt(i);
                for(int j=0; j<Row.getChildCount();j++) {
                    View child = Row.getChildAt(j);
                    if (child instanceof EditText) {
                        EditText editText = (EditText) child;
                        String flournameOrAmount = editText.getText().toString().trim();
                        if ("".equals(flournameOrAmount) || ".".equals(flournameOrAmount)) {
                            allgood = false;
                            editText.setError("required");
                        }
                    }

                }
            }
            //check if all ingredient rows have data in all fields
            TableLayout ingredientTableGen = getActivity().findViewById(R.id.ingredientsTable_frag_c);
            // Same check for ingredient rows; only EditText children are inspected, so the label,
            // spacer and remove views are ignored.
            for(int i=0;i<ingredientTableGen.getChildCount();i++){
                TableRow Row = (TableRow) ingredientTableGen.getChildAt(i);
                for(int j=0; j<Row.getChildCount();j++) {
                    View child = Row.getChildAt(j);
                    if (child instanceof EditText) {
                        EditText editText = (EditText) child;
                        String ingredientNameOrAmount = editText.getText().toString().trim();
                        if ("".equals(ingredientNameOrAmount) || ".".equals(ingredientNameOrAmount)) {
                            allgood = false;
                            editText.setError("required");
                        }
                    }

                }
            }


            //warning if Flour Table or ingredients table has no rows
            if((flourTableGen.getChildCount() < 1) || (ingredientTableGen.getChildCount() < 1)) {
                // Later setMessage calls replace earlier ones: with no flours and no ingredients
                // all three conditions hold and the last, combined message is the one shown.
                AlertDialog.Builder noIngredientsDialog = new AlertDialog.Builder(getActivity());
                noIngredientsDialog.setTitle("Error");
                noIngredientsDialog.setPositiveButton("OK", null);
                if(flourTableGen.getChildCount() < 1)
                    noIngredientsDialog.setMessage("Please Enter at Least one FLOUR");
                if(ingredientTableGen.getChildCount() < 1)
                    noIngredientsDialog.setMessage("Please Enter at Least one INGREDIENT");
                if((ingredientTableGen.getChildCount() < 1) && (flourTableGen.getChildCount() < 1))
                    noIngredientsDialog.setMessage("Please Enter at Least one FLOUR and INGREDIENT");

                noIngredientsDialog.create().show();
                // This runs after the field checks, so any errors already marked in the other
                // table stay visible behind the dialog.
                return;
            }

            //If no fields empty and at least one row for flour and ingredients then proceed

            if(allgood) {
                // Both tables are merged into one pair of parallel arrays, flours first at indices
                // 0 to flourCount-1 and ingredients right after them.
                int flourCount = flourTableGen.getChildCount();
                int ingredientCount = ingredientTableGen.getChildCount();
                int FlourAndIngredientCount = flourCount + ingredientCount;
                String[] IngredientFlourName = new String[FlourAndIngredientCount];
                double[] IngredientFlourAmount = new double[FlourAndIngredientCount];
                double PercentQuantitySum = 0.0;
                // Holds the last filled index; starting at 0 relies on at least one flour row,
                // which the empty-table check above guarantees.
                int rowCount = 0;
                String ingName,ingAmount;
                // add all flour rows to arrays
                for (int i = 0; i < flourCount; i++) {
                    TableRow Row = (TableRow) flourTableGen.getChildAt(i);
                    EditText name = (EditText) Row.getChildAt(0);
                    EditText amount = (EditText) Row.getChildAt(1);
                    //get all Flour rows and add then to Ingredient Array
                    IngredientFlourName[i] = name.getText().toString().toLowerCase().trim();
                    IngredientFlourAmount[i] = Double.parseDouble(amount.getText().toString().trim());
                    // After this loop rowCount is flourCount-1, e.g. 1 for two flours.
                    rowCount=i;
                }
                //add all ingredient rows to arrays
                for (int i = 0; i < ingredientCount; i++) {
                    TableRow tableRow = (TableRow) ingredientTableGen.getChildAt(i);
                    ingName = ((EditText) tableRow.getChildAt(0)).getText().toString();
                    ingAmount = ((EditText) tableRow.getChildAt(1)).getText().toString();
                    // Incremented before use, so with two flours the first ingredient lands at
                    // index 2.
                    rowCount++;
                    IngredientFlourName[rowCount] = ingName.toLowerCase().trim();
                    IngredientFlourAmount[rowCount] = Double.parseDouble(ingAmount.trim());
                }

                //Calculate the sum of all percentages
                for (int i = 0; i < FlourAndIngredientCount; i++) {
                    PercentQuantitySum = PercentQuantitySum + IngredientFlourAmount[i];
                }
                // Stops before dividing by a zero total below, where every share would otherwise
                // come out NaN.
                if (PercentQuantitySum == 0) {
                    Toast.makeText(getActivity(), "All amounts are zero", Toast.LENGTH_LONG).show();
                    return;
                }
                // Calculate actual weight percentage from quantity percentage that were entered
                for (int i = 0; i < FlourAndIngredientCount; i++) {
                    // Scales each amount to its share of the total: flours 500 and 500 with water
                    // 650 give a sum of 1650, so each flour stores about 30.30 and water about
                    // 39.39, and all stored values add up to 100.
                    double actuallPercent = (IngredientFlourAmount[i] * 100d) / PercentQuantitySum;
                    // Rows are inserted one by one under the recipe name; the first failure stops
                    // the loop and rows inserted before it are left in place.
                    if(!database.insertIngredient(DoughName,IngredientFlourName[i], actuallPercent)) {
                        Toast.makeText(getActivity(),"error", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Toast.makeText(getActivity(),"inserted", Toast.LENGTH_LONG).show();
                    }
                }
                // The name is stored only after all its ingredient rows, and NamesOnly opens with
                // it as EXTRA_MESSAGE only when this insert succeeds.
                if(database.insertRecipeName(DoughName)) {
                    Intent intent = new Intent(getActivity(),NamesOnly.class);
                    intent.putExtra("EXTRA_MESSAGE", DoughName);
                    startActivity(intent);
                }
            }
        }


        //Delete rows when delete buttonOption is pushed
        if(v.getTag() == "removeOption") {
            // The icon's parent is its TableRow and that row's parent is the table, so the whole
            // entry is removed and later rows shift up, keeping the index-based reads on generate
            // aligned with what is shown.
            View parentRow = (View) v.getParent();
            ViewGroup container = ((ViewGroup) parentRow.getParent());
            container.removeView(parentRow);
        }
    }
}

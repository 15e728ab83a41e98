package com.cylenix.nav.bakercalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.cylenix.nav.bakercalculator.database.RecipeDatabaseHelper;
import com.cylenix.nav.bakercalculator.update.UpdateRecipe;

/**
 * Lists saved recipes from the "names" table. Each row has edit and delete actions.
 */
public class RecipeManager extends BaseActivity {
    RecipeDatabaseHelper dbHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recipe_manager);

        dbHelper = new RecipeDatabaseHelper(this);

        // Gather all the rows from table box into a cursor
        Cursor data = dbHelper.queryTable("names");
        // With no rows, the toast shows and the table stays empty.
        if(data.getCount() == 0){
            Toast.makeText(this,"No Data", Toast.LENGTH_LONG) .show();
        }

        //initialize the table on the activity
        TableLayout tableLayout = findViewById(R.id.recipeManagerTable);

        //loop to fill the rows with a textbox , edit button and delete button
        while (data.moveToNext()) {
            //creating the text field
            TextView nameView = new TextView(RecipeManager.this);

            //names longer than 10 characters are shortened
            String maxTenChar = data.getString(1);
            // Names over 10 characters show only the first 9 plus "..". For example, "ciabattaxyz"
            // is shown as "ciabattax..".
            if (maxTenChar.length() > 10)
                maxTenChar = maxTenChar.substring(0, 9) + "..";

            nameView.setText(maxTenChar);


            //grab both the rowid and the dough value
            final String rowId = data.getString(0);
            final String recipeName = data.getString(1);
            //creating and setting the background for the edit button
            TextView editButton = new TextView(RecipeManager.this);
            editButton.setBackground(this.getDrawable(R.drawable.ic_edit));
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent openUpdateActivity = new Intent(v.getContext(),UpdateRecipe.class);
                    openUpdateActivity.putExtra("EXTRA_DOUGHNAME", recipeName);
                    startActivity(openUpdateActivity);
                }

            });

            //creating and setting the background for delete button
            TextView delete = new TextView(RecipeManager.this);
            delete.setBackground(this.getDrawable(R.drawable.ic_delete_forever_black_24dp));
            delete.setOnClickListener(new DeleteClickListener(this,
                    recipeName, rowId));

            //creating parameters for the table row to set the proper gravity and margins
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 0, 10, 0);
            editButton.setLayoutParams(params);
            delete.setLayoutParams(params);
            nameView.setPadding(10, 20, 20, 20);
            editButton.setPadding(0, 0, 0, 0);


            //adding the elements to the table row
            TableRow tableRow = new TableRow(RecipeManager.this);
            tableRow.addView(nameView);
            tableRow.addView(editButton);
            tableRow.addView(delete);

            //finally adding the row to the table
            tableLayout.addView(tableRow);

        }
        data.close();
    }

    /**
     * Asks for confirmation, then removes the recipe's row from "names" and drops the recipe's own
     * table.
     */
    class DeleteClickListener implements View.OnClickListener {
        final RecipeManager manager;
        final String rowID;
        final String recipeName;

        public DeleteClickListener(RecipeManager manager,String recipeName, String rowId){
            this.manager = manager ;
            this.recipeName = recipeName;
            this.rowID = rowId;
        }
        @Override
        public void onClick(View v) {
            //declaring and creating the Alert dialog box function
            // Initialize a new instance of the dialog builder
            AlertDialog.Builder builder = new AlertDialog.Builder(manager);

            // Set the message for alert dialog box
            builder.setMessage(getString(R.string.delete_warning) + recipeName + "'");

            //Yes button functionality
            class DeleteConfirmListener implements DialogInterface.OnClickListener{

                private final DeleteClickListener deleteListener;
                public DeleteConfirmListener( DeleteClickListener deleteListener){
                    this.deleteListener = deleteListener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        deleteListener.manager.dbHelper.deleteRow("names", rowID);

                        deleteListener.manager.dbHelper.dropTable(recipeName);

                        //refreshing the table by making and passing the intent of the same class as the class which has called the function
                        deleteListener.manager.finish();

                        // Restarting with the same intent rebuilds the list from the database
                        // after the delete.
                        Intent resetTable = manager.getIntent();
                        manager.startActivity(resetTable);
                    }
                    catch(SQLException e){
                        Toast.makeText(manager,e.toString(),Toast.LENGTH_LONG).show();
                    }
                }
            }
            builder.setTitle("Warning");
            builder.setNegativeButton("Cancel",null);
            builder.setPositiveButton("Yes",new DeleteConfirmListener(this));
            // Create the Alert dialog
            AlertDialog alertDialog = builder.create();
            // Show the Alert Dialog box
            alertDialog.show();
        }

    }
}

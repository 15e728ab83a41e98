/*
 * Builds a recipe from ingredient rows the user adds at runtime, checks the input, turns each
 * amount into a percentage of the total weight and stores it through RecipeDatabaseHelper before
 * opening NamesOnly. Tapping generate sets recipeName and ingredientCount, and saveRecipe later
 * reads both, either right away or after a purchase. When more than four recipes are already
 * stored and the premium flag is not set in shared preferences, it connects to Google Play
 * Billing, asks for the premium SKU details and binds the purchase dialog's buttons to the billing
 * flow. Purchase results come back through onPurchasesUpdated, which stores the premium flag and
 * then finishes the pending save.
 */
package com.cylenix.nav.bakercalculator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.cylenix.nav.bakercalculator.database.RecipeDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CalculatorFragment extends Fragment implements View.OnClickListener, PurchasesUpdatedListener {
    private EditText doughNameField;
    private TableLayout ingredientTable;
    private Button addIngredientButton;
    private RecipeDatabaseHelper dbHelper;
    /**
     * Set from the table's child count when generate is tapped, and used by saveRecipe as the
     * number of rows to read.
     */
    private int ingredientCount;
    private String recipeName;
    /**
     * Reset to true at the start of each save and set to false when an ingredient insert fails.
     */
    private boolean canSave = true;

    private Dialog premiumDialog;
    private Button upgradeButton;
    private TextView alreadyPurchasedText;
    /**
     * Read once in onCreateView from the "pref_premium" preferences; the gate in onClick tests
     * this value.
     */
    private Boolean isPremium;
    private BillingClient billingClient;
    /**
     * Holds the SKU IDs sent in the details query; the premium SKU is appended just before each
     * billing connection.
     */
    private List<String> skuList = new ArrayList<>();
    private String premiumSku = "premium_unlock";

    /**
     * Acts only on the premium SKU in the PURCHASED state, so pending or other SKUs are ignored.
     * The acknowledgement runs asynchronously, and the flag, dialog dismissal and save below run
     * without waiting for its result.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getSku().equals(premiumSku)) {
            if (purchase.getPurchaseState()
                    == Purchase.PurchaseState.PURCHASED) {

                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder
                            acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams acknowledgePurchaseParams2 = acknowledgePurchaseParams.build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams2, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                                Toast.makeText(getActivity(), "Purchase Acknowledged",
                                        Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                }


                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the purchase result arrives.
                savePremiumFlag(Objects.requireNonNull(getActivity()), premiumSku);
                Toast.makeText(getActivity(), "Purchase Done! now you are a premium User ",
                        Toast.LENGTH_LONG).show();
                premiumDialog.dismiss();
                // Completes the save that was blocked by the premium gate, using the recipeName
                // and ingredientCount captured by that generate click.
                saveRecipe();

            }
        }
    }

    /**
     * Only an OK response that includes the premium SKU binds the dialog's click listeners;
     * otherwise the buttons get no listener from this method.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            for (SkuDetails skuDetails : skuDetailsList) {
                if (skuDetails.getSku().equals(premiumSku)) {


                    // Both the upgrade button and the already purchased text launch the purchase flow
                    upgradeButton.setOnClickListener(view -> {
                                launchUpgradeFlow(skuDetails, view);
                            }
                    );
                    alreadyPurchasedText.setOnClickListener(view -> {
                                launchPurchaseFlow(skuDetails, view);
                            }
                    );

                }
            }

        }
    }

    /**
     * Starts the Play purchase screen for the given SKU; the result is delivered to
     * onPurchasesUpdated because this fragment is the client's listener.
     */
    private void launchUpgradeFlow(SkuDetails skuDetails, View view) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        BillingFlowParams flowParams = builder.build();
        billingClient.launchBillingFlow(Objects.requireNonNull(getActivity()),flowParams);
    }

    private void launchPurchaseFlow(SkuDetails skuDetails, View view) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        BillingFlowParams flowParams = builder.build();
        billingClient.launchBillingFlow(Objects.requireNonNull(getActivity()),flowParams);
    }

    /**
     * The clicked view is the row's cancel icon, so its parent is the TableRow and the grandparent
     * is the ingredient table. The button label is then reset to "add" when the table is empty, or
     * "add more" when rows remain.
     */
    private void removeIngredientRow(View view) {
        View parentIngredient = (View) view.getParent();
        ViewGroup parent = (ViewGroup) parentIngredient.getParent();
        parent.removeView(parentIngredient);
        parent.invalidate();
        if (ingredientTable.getChildCount() > 0)
            addIngredientButton.setText(getString(R.string.add_more_ingredient));
        else
            addIngredientButton.setText(getString(R.string.add_ingredient));

    }


    /**
     * Queries only when the client is connected; it is called from onBillingSetupFinished after a
     * successful setup.
     */
    private void queryPurchaseDetails() {

        if (billingClient.isReady()) {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList);
            params.setType(BillingClient.SkuType.INAPP);
            SkuDetailsParams skuDetailsParams = params.build();
            billingClient.querySkuDetailsAsync(
                    skuDetailsParams,
                    (billingResult, skuDetailsList) -> {
                        onSkuDetailsResponse(billingResult, skuDetailsList);
                    }
            );
        }

    }

    /**
     * Writes true under the SKU ID key in the same preferences file that isPremiumStored reads;
     * apply() saves in the background.
     */
    private void savePremiumFlag(Context context, String sku_id) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_premium", Context.MODE_PRIVATE).edit();
        editor.putBoolean(sku_id, true);
        editor.apply();
    }

    /**
     * Builds a new client on each call, with this fragment as the purchase listener. Only an OK
     * setup result leads on to the SKU query.
     */
    private void startBillingConnection() {
        BillingClient.Builder builder = BillingClient.newBuilder(Objects.requireNonNull(getActivity()));
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect only shows a message; no reconnection is tried here.
                Toast.makeText(getActivity(), "Billing Service disconnected", Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchaseDetails();
                }

            }
        });


    }

    /**
     * Reads the name from column 0 and the weight from column 1 of each row, sums the weights,
     * stores each ingredient as a percentage of that sum and finally stores the recipe name. The
     * first failed ingredient insert stops the save.
     */
    private void saveRecipe() {

        canSave = true;
        String[] ingredients = new String[ingredientCount];
        double[] amount = new double[ingredientCount];
        for (int ingredientRow = 0; ingredientRow < ingredientCount; ingredientRow++) {
            TableRow tableRow = (TableRow) ingredientTable.getChildAt(ingredientRow);
            ingredients[ingredientRow] = ((EditText) tableRow.getChildAt(0)).getText().toString();
            // parseDouble throws on text that is not a number; onClick blocks only empty fields
            // and a lone "." before this runs.
            amount[ingredientRow] = Double.parseDouble(((EditText) tableRow.getChildAt(1)).getText().toString());
        }
        //getting the total weight of input for recipe
        double totweight = 0;
        for (int i = 0; i < ingredientCount; i++) {
            totweight += amount[i];
        }
        // A zero total would make every percentage a division by zero, so the save stops before
        // anything is written.
        if (totweight == 0) {
            Toast.makeText(getActivity(), "All amounts are zero", Toast.LENGTH_LONG).show();
            return;
        }

        double percentage;
        dbHelper.close();
        dbHelper = new RecipeDatabaseHelper(getActivity());

        for (int ingredientRow = 0; ingredientRow < ingredientCount; ingredientRow++) {
            TableRow tableRow = (TableRow) ingredientTable.getChildAt(ingredientRow);
            ingredients[ingredientRow] = ((EditText) tableRow.getChildAt(0)).getText().toString();
            amount[ingredientRow] = Double.parseDouble(((EditText) tableRow.getChildAt(1)).getText().toString());
            // For weights 500, 300 and 200, the total is 1000, which gives 50, 30 and 20 percent.
            percentage = (amount[ingredientRow] * 100) / totweight;
            boolean inserted = dbHelper.insertIngredient(recipeName, ingredients[ingredientRow], percentage);
            if (!inserted) {
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
                canSave = false;
                return;
            }
        }
        if (canSave) {

            boolean recipeStatus = dbHelper.insertRecipeName(recipeName);
            if (recipeStatus) {
                Intent intent = new Intent(getActivity(), NamesOnly.class);
                intent.putExtra("EXTRA_MESSAGE", recipeName);
                // Setting this flag stops the guide tooltips shown in onCreateView and in
                // OptionActivity.
                new PreferenceHelper().saveBooleanPref(Objects.requireNonNull(getActivity()), this.getString(R.string.key_first_recipe_added), true);
                startActivity(intent);

            }
            if (!recipeStatus) {
                // When the name entry cannot be stored, the ingredients just written under this
                // recipe name are dropped.
                dbHelper.dropTable(recipeName);
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Returns false when the key has never been written.
     */
    private Boolean isPremiumStored(Context context, String sku_id) {
        SharedPreferences prefs = context.getSharedPreferences("pref_premium", Context.MODE_PRIVATE);
        Boolean exist = prefs.getBoolean(sku_id, false);
        return exist;
    }

    /**
     * OK with a list handles each purchase. ITEM_ALREADY_OWNED is treated as premium and the
     * pending save goes ahead. A cancel only shows a message, and any other code does nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int response = billingResult.getResponseCode();
        if (response == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);

            }
        } else if (response == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            savePremiumFlag(Objects.requireNonNull(getActivity()), premiumSku);
            Toast.makeText(getActivity(), "Already purchased", Toast.LENGTH_LONG).show();
            premiumDialog.dismiss();
            saveRecipe();
        } else if (response == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getActivity(), "Purchase cancelled ", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Wires both buttons to onClick, creates the purchase dialog once per view, loads the stored
     * premium flag and shows the name field tooltip until a first recipe has been saved.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

// Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_a, container, false);
// Listen for clicks on the add ingredient and generate buttons
        Button addIngredientButton = rootView.findViewById(R.id.add_ing_update);
        addIngredientButton.setOnClickListener(this);
        rootView.findViewById(R.id.generateButton).setOnClickListener(this);

        // Initialize the recipe name field and the ingredient table
        doughNameField = rootView.findViewById(R.id.doughNameBox);
        ingredientTable = rootView.findViewById(R.id.ingredientTable);
        // This stores the same button that the local variable above refers to, so
        // removeIngredientRow and onClick can update its label.
        this.addIngredientButton = rootView.findViewById(R.id.add_ing_update);
        dbHelper = new RecipeDatabaseHelper(getActivity());

        premiumDialog = new Dialog(Objects.requireNonNull(getActivity()));
        premiumDialog.setContentView(R.layout.custom_popup_purchase);
        upgradeButton = premiumDialog.findViewById(R.id.btnUpgrade);
        alreadyPurchasedText = premiumDialog.findViewById(R.id.tv_alreadyPurchased);

        isPremium = isPremiumStored(getActivity(), premiumSku);
        String title = this.getString(R.string.fragA_et_guide_title);
        String decs = this.getString(R.string.fragA_et_guide_desc);
        if (!new PreferenceHelper().loadBooleanPref(getActivity(), this.getString(R.string.key_first_recipe_added))) {
            new PreferenceHelper().showTooltip(getActivity(), doughNameField, title, decs);
        }


        return rootView;
    }


    /**
     * Handles two buttons by ID: one adds an ingredient row, the other checks the input and saves
     * or asks for premium.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.add_ing_update) {

            //creating edittext for ingredients
            final EditText ingredientField = new EditText(getActivity());
            ingredientField.setHint("Ingredient");

            // The child order added below (ingredient at 0, weight at 1, cancel icon at 2) is what
            // saveRecipe relies on when it reads indices 0 and 1.
            ingredientField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            //creating edittext for weight with numeric only input type and a label(hint) called mass
            final EditText weightField = new EditText(getActivity());
            // The decimal keyboard still allows a lone ".", which the generate check rejects.
            weightField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            weightField.setHint("Weight");

            //creating a table row to hold ingredient EditTexts
            TableRow tableRow = new TableRow(getActivity());

            //creating a cancel button for an Edittext row
            TextView cancelBut = new TextView(getActivity());
            cancelBut.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cancel_black_24dp, 0, 0, 0);
            cancelBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeIngredientRow(view);
                }
            });

            //adding those elements to the row
            tableRow.addView(ingredientField);
            tableRow.addView(weightField);
            tableRow.addView(cancelBut);
            //finally adding that row to the table
            ingredientTable.addView(tableRow);

            if (ingredientTable.getChildCount() > 0)
                addIngredientButton.setText(getString(R.string.add_more_ingredient));
            else
                addIngredientButton.setText(getString(R.string.add_ingredient));
        }
        if (v.getId() == R.id.generateButton) {
            boolean inputValid = true;// for general checking, turn false if any error occurs

            // Lowercased and trimmed, so "Rye " and "rye" become the same name for the length
            // check, the duplicate lookup and storage.
            recipeName = doughNameField.getText().toString().toLowerCase().trim();
            // check if the recipe name is empty
            if (recipeName.equals("")) {
                doughNameField.setError("Required");
                inputValid = false;


            }
            // check if recipe name lenght above 20
            if (recipeName.length() > 20) {
                doughNameField.setError("Recipe Name Cant be Longer than 20 characters");
                inputValid = false;

            }
            // checking if the data exist on database or not
            if (dbHelper.valueExists("names", "name", recipeName)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Recipe '" + recipeName + "' Already Exists in Recipe Database. Please delete that in Recipe manager to recreate or choose a different Name");
                builder.setTitle("Error");
                builder.setPositiveButton("OK", null);
                builder.create().show();
            } else {
                //check if ingredient is empty or not
                ingredientCount = ingredientTable.getChildCount();
                TableRow row;
                EditText editText;
                for (int i = 0; i < ingredientCount; i++) {
                    row = (TableRow) ingredientTable.getChildAt(i);
                    for (int j = 0; j < row.getChildCount(); j++) {
                        if (row.getChildAt(j) instanceof EditText) {
                            editText = (EditText) row.getChildAt(j);
                            String text = editText.getText().toString().trim();
                            // Only EditText children are checked, so the cancel icon is skipped;
                            // "" or "." gives the error, while "250" passes.
                            if ("".equals(text) || ".".equals(text)) {
                                editText.setError("required");
                                inputValid = false;
                            }
                        }
                    }

                }
                // With no rows, this dialog is shown whatever the value of inputValid.
                if (ingredientTable.getChildCount() < 1 ){
                    //creating the Alert Dialog
                    // Initialize a new instance of the dialog builder
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Error");
                    // Set the message for alert dialog box
                    builder.setMessage("Add Ingredients mate :)");

                    //OK button functionality
                    builder.setPositiveButton("OK", null);

                    // Create the Alert dialog
                    AlertDialog dialog = builder.create();

                    // Show the Alert Dialog box
                    dialog.show();
                }
                else {
                    // With five or more stored recipes and no premium flag (for example, a count
                    // of 5), the billing dialog opens; a count of 4 or less saves directly.
                    if (inputValid) {
                        //if total Recipe is greater than 4 then ask go premium
                        Cursor data = dbHelper.getAllRecipes();
                        int recipeCount = data.getCount();
                        data.close();
                        if (recipeCount > 4 && !isPremium) {

                            skuList.add(premiumSku);
                            startBillingConnection();
                            premiumDialog.show();
                        } else {
                            saveRecipe();
                        }

                    }
                }
            }


        }
    }


}

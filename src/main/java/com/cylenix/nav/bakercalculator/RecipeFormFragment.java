/*
 * Collects ingredient names and amounts typed as a percentage of flour, validates them, and saves
 * them unchanged under a recipe name through RecipeDatabaseHelper, then opens NamesOnly with that
 * name. When more than two recipes are already stored and the premium flag in the pref_premium
 * preferences is unset, saving is held back: a Play Billing connection is started, product details
 * are queried, the upgrade dialog's views are wired to the purchase flow, and onPurchasesUpdated
 * stores the flag and calls saveRecipe. doughName and ingredientCount are set in onClick and read
 * later by saveRecipe, possibly after that billing round trip.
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

/**
 * Also the billing client's purchase listener, so purchase results arrive in onPurchasesUpdated on
 * this fragment.
 */
public class RecipeFormFragment extends Fragment implements View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Set on each generate click and read by saveRecipe, which may run later from a billing
     * callback and reads the first ingredientCount table rows.
     */
    String doughName;
    int ingredientCount;
    private TableLayout ingredientTable;
    private RecipeDatabaseHelper database;
    private Dialog upgradeDialog;
    private BillingClient billingClient;
    private Button upgradeButton;
    private TextView alreadyPurchasedView;
    /**
     * Read once from pref_premium when the view is created.
     */
    private Boolean premiumUnlocked;
    /**
     * Product ids passed to the details query; premiumSkuId has to match the in-app product id for
     * onSkuDetailsLoaded to wire the dialog.
     */
    private List<String> skuList = new ArrayList<String>();
    private String premiumSkuId = "premium_unlock";


    public RecipeFormFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment__b, container, false);
        Button AddIngButton = rootView.findViewById(R.id.add_ingredient_frag_B);
        Button GenButton = rootView.findViewById(R.id.generate_button_frag_b);
        AddIngButton.setOnClickListener(this);
        GenButton.setOnClickListener(this);
        ingredientTable = rootView.findViewById(R.id.ingred_table_frag_b);
        database = new RecipeDatabaseHelper(getActivity());

        //Create upgrade dialog
        upgradeDialog = new Dialog(Objects.requireNonNull(getActivity()));
        // Built once per view and shown only when the saved-recipe limit is reached; its button
        // and text view get click listeners only after product details load.
        upgradeDialog.setContentView(R.layout.custom_popup_purchase);
        upgradeButton = (Button) upgradeDialog.findViewById(R.id.btnUpgrade);
        alreadyPurchasedView = (TextView) upgradeDialog.findViewById(R.id.tv_alreadyPurchased);

        // False when the flag was never saved, which keeps the limit in force.
        premiumUnlocked = loadPremiumFlag(getActivity(), premiumSkuId);
        return rootView;
    }

    @Override
    public void onClick(View v) {

        // When add ingredient button pressed add an ingredient row to table
        if (v.getId() == R.id.add_ingredient_frag_B) {

            //Ingredient edittext
            EditText ingrName = new EditText(getActivity());
            ingrName.setHint("Ingredient");
            ingrName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            //Amount edittext
            EditText ingrAmount = new EditText(getActivity());
            ingrAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            ingrAmount.setHint(getString(R.string.Ingrediend_ask_frag_b));
            ingrAmount.setTextSize(14);


            //TableRow to contain all elements of one ingredient that was added
            TableRow ingrRow = new TableRow(getActivity());

            //Symbol showing Ingredient as % of flour
            TextView percentageSign = new TextView(getActivity());
            percentageSign.setText("%");

            //Delete button
            TextView DeleteRow = new TextView(getActivity());
            DeleteRow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cancel_black_24dp, 0, 0, 0);
            // Removes this row from the table; later rows shift up, so saveRecipe's index reads
            // still match the rows on screen.
            DeleteRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View parentRow = (View) v.getParent();
                    ViewGroup container = ((ViewGroup) parentRow.getParent());
                    container.removeView(parentRow);
                    container.invalidate();
                }

            });

            // Name at child 0 and amount at child 1; saveRecipe and the error marking below cast
            // exactly those positions.
            ingrRow.addView(ingrName);
            ingrRow.addView(ingrAmount);
            ingrRow.addView(percentageSign);
            ingrRow.addView(DeleteRow);

            ingredientTable.addView(ingrRow);

        }
        //When Generate button on recipe form pressed
        if (v.getId() == R.id.generate_button_frag_b) {
            // Captured before validation; saveRecipe later reads exactly this many rows.
            ingredientCount = ingredientTable.getChildCount();

            //check if there is any ingredient to save
            if (ingredientTable.getChildCount() < 1) {
                AlertDialog.Builder noIngredientsDialog = new AlertDialog.Builder(getActivity());
                noIngredientsDialog.setMessage("Pleas add Ingredients");
                noIngredientsDialog.setTitle("Error");
                noIngredientsDialog.setPositiveButton("OK", null);
                noIngredientsDialog.create().show();
                return;
            }

            // Get Name of the new Recipe
            EditText NameText = Objects.requireNonNull(getActivity()).findViewById(R.id.doughname_fragB);
            // Lower-cased and trimmed so the duplicate check and the stored name ignore case and
            // surrounding spaces.
            doughName = NameText.getText().toString().toLowerCase().trim();
            // Clears an earlier error mark before checking again.
            NameText.setError(null);

            //Check if user entered a name
            if (doughName.isEmpty()) {
                AlertDialog.Builder errorDialog = new AlertDialog.Builder(getActivity());
                errorDialog.setMessage("Please EnterDoughName");
                errorDialog.setTitle("Error");
                errorDialog.setPositiveButton("OK", null);
                errorDialog.create().show();
                NameText.setError("Required");
                return;

            }

            //Check if Recipe name already exists
            boolean recipeAlreadyExists = database.valueExists("names", "name", doughName);
            // A match ends the click before any field is checked.
            if (recipeAlreadyExists) {
                AlertDialog.Builder errorDialog = new AlertDialog.Builder(getActivity());
                errorDialog.setMessage("Recipe '" + doughName + "' Already Exists in Recipe Database. Please delete that in Recipe manager to recreate or choose a different Name");
                errorDialog.setTitle("Error");
                errorDialog.setPositiveButton("OK", null);
                errorDialog.create().show();
                return;
            }

            // Check for empty electext fields

            boolean hasEmpty = hasEmptyInput(ingredientTable);
            Toast.makeText(getActivity(), Boolean.toString(hasEmpty), Toast.LENGTH_LONG).show();
            // if hasEmpty set warning to user
            if(hasEmpty) {
                // The dialog is shown and then each empty field is marked, so the user sees both.
                AlertDialog.Builder errorDialog = new AlertDialog.Builder(getActivity());
                errorDialog.setMessage(R.string.EmptyWarning);
                errorDialog.setTitle("Error");
                errorDialog.setPositiveButton("OK", null);
                errorDialog.create().show();

              // Set error in each editText view
               for (int i = 0; i < ingredientTable.getChildCount(); i++) {
                    TableRow Row = (TableRow) ingredientTable.getChildAt(i);

                    EditText nameField = (EditText) Row.getChildAt(0);
                    EditText amountField = (EditText) Row.getChildAt(1);

                    // Names count as empty after trimming; amounts count as empty when blank after
                    // trimming or exactly '.'.
                    if (nameField.getText().toString().trim().isEmpty())
                        nameField.setError("required");
                    if (amountField.getText().toString().trim().isEmpty() || ".".equals(amountField.getText().toString()))
                        amountField.setError("required");

                }
               return;
            }

            //Check if amount of recipes already saved is higher than 2
            if (!hasEmpty) {
                // The cursor is only counted and then closed.
                Cursor recipes = database.getAllRecipes();
                int recipecount = recipes.getCount();
                recipes.close();
                // With three recipes stored and no premium flag, saving a fourth starts the
                // billing connection and shows the dialog instead; otherwise saveRecipe runs at
                // once.
                if ((recipecount > 2) && (!premiumUnlocked)) {
                    skuList.add(premiumSkuId);
                    startBillingConnection();
                    upgradeDialog.show();
                } else {
                    saveRecipe();
                }
            }

        }

    }

    /**
     * Walks the view tree recursively and returns true at the first EditText whose text is exactly
     * empty or '.', without trimming. Example: rows ('rye','10') and ('salt','') return true on
     * reaching the second row's amount.
     */
    private boolean hasEmptyInput(ViewGroup viewGroup) {
        boolean hasEmpty = false;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);

            if (v instanceof ViewGroup) {
                boolean childResult = hasEmptyInput((ViewGroup) v);
                if (childResult) {
                    hasEmpty = true;
                    break;
                }
            } else if (v instanceof EditText) {
                String editString = ((EditText) v).getText().toString();
                if ("".equals(editString) || ".".equals(editString)) {
                    hasEmpty = true;
                    break;
                }
            }
        }

        return hasEmpty;
    }

    //Once the Sku Details are loaded check if they match the shop item and link button to billing flow
    private void onSkuDetailsLoaded(BillingResult billingResult, List list) {

        // Response code 0 is BillingResponseCode.OK; on any other code the dialog's views are left
        // as they are.
        if (billingResult.getResponseCode() == 0) {
            for (SkuDetails skuDetail : (List<SkuDetails>) list) {
                if (skuDetail.getSku().equals(premiumSkuId)) {
                    // Both views start a purchase flow for the same product; for an item already
                    // owned, Play reports ITEM_ALREADY_OWNED, which onPurchasesUpdated handles.
                    upgradeButton.setOnClickListener(view -> launchUpgradeFlow(skuDetail, view));
                    alreadyPurchasedView.setOnClickListener(view -> launchRestoreFlow(skuDetail, view));

                }
            }

        }
    }

    //Launch billing flow for upgrading
    private void launchUpgradeFlow(SkuDetails skuDetail, View view) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetail);
        BillingFlowParams launchBillingFlowParams = builder.build();
        // The result arrives through onPurchasesUpdated, since this fragment is the client's
        // listener.
        billingClient.launchBillingFlow(Objects.requireNonNull(getActivity()), launchBillingFlowParams);
    }

    //Launch billing flow for Restoring purchase
    private void launchRestoreFlow(SkuDetails skuDetail, View view) {
        // Builds the same parameters as launchUpgradeFlow.
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetail);
        BillingFlowParams launchBillingFlowParams = builder.build();
        billingClient.launchBillingFlow(Objects.requireNonNull(getActivity()), launchBillingFlowParams);
    }

    //Query sku Details use call back to onSkuDetailsLOaded once ready
    private void querySkuDetails() {
        // When the client is not ready nothing is queried and the dialog views stay unwired.
        if(billingClient.isReady()) {
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setSkusList(skuList);
            // INAPP marks a one-time product rather than a subscription.
            builder.setType(BillingClient.SkuType.INAPP);
            SkuDetailsParams skuDetailsParams = builder.build();
            billingClient.querySkuDetailsAsync(skuDetailsParams, (billingResult, list) -> {
                onSkuDetailsLoaded(billingResult, list);
            });
        }
    }

    //Billing related

    private void savePremiumFlag(Context context, String sku) {
        // Mode 0 is Context.MODE_PRIVATE; file name and key match loadPremiumFlag.
        SharedPreferences pref = context.getSharedPreferences("pref_premium", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(sku, true);
        editor.apply();
    }

    private void handlePurchase(Purchase purchase) {

        // Only the premium product counts; other purchases in the list are passed over.
        if (purchase.getSku().equals(premiumSkuId)) {
            savePremiumFlag(Objects.requireNonNull(getActivity()), premiumSkuId);
            android.widget.Toast.makeText(getActivity(), "Purchase Done! now you are a premium User ", Toast.LENGTH_LONG).show();
            upgradeDialog.dismiss();
            // Saves the recipe that was held back when the dialog opened, using doughName and
            // ingredientCount from that click.
            saveRecipe();
        }
    }

    private void startBillingConnection() {
        // A new client is built on each gated save and kept in billingClient, which
        // querySkuDetails and both launch methods use.
        BillingClient.Builder builder = BillingClient.newBuilder(Objects.requireNonNull(getActivity()));
        // The library requires pending-purchase support to be enabled before build.
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                android.widget.Toast.makeText(getActivity(), "Billing Service disconnected", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Details are queried only after setup succeeds.
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetails();
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
        int responseCode = billingResult.getResponseCode();
        // An OK code with a null list does nothing.
        if (responseCode == 0 && purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned result is treated as a completed purchase: the flag is stored, the
            // dialog closes and the held recipe is saved.
            savePremiumFlag(Objects.requireNonNull(getActivity()), premiumSkuId);
            Toast.makeText(getActivity(), "Already purchased", Toast.LENGTH_LONG).show();
            upgradeDialog.dismiss();
            saveRecipe();
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getActivity(), "Purchase cancelled ", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveRecipe() {
        // Generate all ingred table ingredient names and amounts
        String[] IngredientArray = new String[ingredientCount];
        double[] AmountArray = new double[ingredientCount];
        // The helper is closed and replaced with a new one for the current activity before the
        // inserts.
        database.close();
        database = new RecipeDatabaseHelper(getActivity());
        for (int i = 0; i < ingredientCount; i++) {
            //Go through each ingredientTable Row and get the names and amounts of ingredients
            TableRow tableRows = (TableRow) ingredientTable.getChildAt(i);
            IngredientArray[i] = ((EditText) tableRows.getChildAt(0)).getText().toString(); //getname
            // Names are stored as typed, without lower-casing or trimming, and amounts unscaled.
            AmountArray[i] = Double.parseDouble(((EditText) tableRows.getChildAt(1)).getText().toString());

            // insert all ingredienst with the amount into database

            if (!database.insertIngredient(doughName, IngredientArray[i], AmountArray[i])) {
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
                return;
            } else {
                Toast.makeText(getActivity(), "DataInserted", Toast.LENGTH_LONG).show();
            }
        }
        // The name is recorded only after all rows, and NamesOnly opens with it as EXTRA_MESSAGE
        // only when this succeeds.
        if (database.insertRecipeName(doughName)) {
            Intent intent_new = new Intent(getActivity(), NamesOnly.class);
            intent_new.putExtra("EXTRA_MESSAGE", doughName);
            startActivity(intent_new);
            Toast.makeText(getActivity(), "inserted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false for a key never saved, so premium stays locked until savePremiumFlag runs.
     */
    private Boolean loadPremiumFlag(Context context, String sku) {
        SharedPreferences pref = context.getSharedPreferences("pref_premium", 0);
        Boolean hasPurchased = pref.getBoolean(sku, false);
        return hasPurchased;
    }

}

/*
 * Reads EXTRA_MESSAGE only on first creation and adds the matching form fragment to
 * R.id.fragment_container.
 */
package com.cylenix.nav.bakercalculator;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

// Shows the recipe form that OptionActivity picked through EXTRA_MESSAGE
public class FragmentContainer extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);

        // After a recreation the fragment manager restores the form already added, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            Fragment form;
            String extra = getIntent().getStringExtra("EXTRA_MESSAGE");
            // Calling equals on the constant keeps a missing extra from throwing; any other value
            // leaves the container empty.
            if ("byRecipe".equals(extra))
                form = new CalculatorFragment();
            else if ("byDough".equals(extra))
                form = new RecipeFormFragment();
            else if ("byFlour".equals(extra))
                form = new FlourFormFragment();
            else
                return;
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, form).commit();
        }
    }
}

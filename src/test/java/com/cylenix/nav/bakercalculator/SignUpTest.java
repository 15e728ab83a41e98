package com.cylenix.nav.bakercalculator;

import static com.cylenix.nav.bakercalculator.Recipes.error;
import static com.cylenix.nav.bakercalculator.Recipes.nextStarted;
import static com.cylenix.nav.bakercalculator.Recipes.opened;
import static com.cylenix.nav.bakercalculator.Recipes.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private static RegisterActivity register(String username, String email, String password, String confirm) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.loginPassword, username);
        type(activity, R.id.loginEmail, email);
        type(activity, R.id.registerPassword, password);
        type(activity, R.id.registerConfirmPassword, confirm);
        activity.findViewById(R.id.buttonRegister).performClick();
        return activity;
    }

    private static LoginActivity logIn(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.loginEmail, email);
        type(activity, R.id.loginPassword, password);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    @Test
    public void registeringOpensRecipesAndTheSameEmailAgainFails() {
        RegisterActivity first = register("breadbaker", "a@b.c", "secret123", "secret123");
        Intent intent = nextStarted(first);
        assertEquals(NamesOnly.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertEquals("successfully Registered", ShadowToast.getTextOfLatestToast());

        RegisterActivity again = register("breadbaker", "a@b.c", "secret123", "secret123");
        assertNull(nextStarted(again));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already in use"));
        assertEquals(View.GONE, again.findViewById(R.id.registerProgressBar).getVisibility());
    }

    @Test
    public void registerFieldChecksShowTheirErrorAndOpenNothing() {
        Object[][] cases = {
                {"baker", "c@d.e", "secret123", "secret123", R.id.loginPassword, "Username should be at least 7 character long"},
                {"breadbaker", "cd.e", "secret123", "secret123", R.id.loginEmail, "Email Not Valid"},
                {"breadbaker", "c@d.e", "secret1", "secret1", R.id.registerPassword, "Password must be at least 8 character long"},
                {"breadbaker", "c@d.e", "secret123", "secret124", R.id.registerConfirmPassword, "Password not match"},
        };
        for (Object[] c : cases) {
            RegisterActivity activity = register((String) c[0], (String) c[1], (String) c[2], (String) c[3]);
            assertEquals(c[5], error(activity, (Integer) c[4]));
            assertNull(nextStarted(activity));
        }
        LoginActivity login = logIn("", "secret123");
        assertEquals("Enter Email", error(login, R.id.loginEmail));
        assertNull(nextStarted(login));
    }

    @Test
    public void linkOpensLoginWhereOnlyTheRegisteredPairSignsIn() {
        RegisterActivity activity = register("breadbaker", "login@b.c", "secret123", "secret123");
        nextStarted(activity); // NamesOnly, opened by the registration
        activity.findViewById(R.id.registerAlreadyAsk).performClick();
        assertEquals(".LoginActivity", opened(activity));

        Activity wrong = logIn("login@b.c", "secret124");
        assertNull(nextStarted(wrong));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("wrong"));

        Activity right = logIn("login@b.c", "secret123");
        assertEquals(".NamesOnly", opened(right));
    }
}

/*
 * Pairs a call chain on b_2.f_2, fed a title, text and target view, with helpers that read and
 * write boolean flags in one private SharedPreferences file named by the AllPreferences string
 * resource.
 */
package com.cylenix.nav.bakercalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import g.a.a.a.b_2;
import g.a.a.a.d.a_2;

public class PreferenceHelper {

    public void showTooltip(Context context, View targetView, String title, String txt) {
        new b_2.f_2(context)
                .g(title)
                .b(txt)
                .e(g.a.a.a.d.b_2.center)
                .d(a_2.anywhere)
                .f(targetView)
                .c(12)
                .h(14)
                .a()
                .D();
    }

    /**
     * Returns false for a flag never saved; it opens the same file as saveBooleanPref.
     */
    public Boolean loadBooleanPref(Context context, String pref) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.AllPreferences), Context.MODE_PRIVATE);
        return sharedPref.getBoolean(pref, false);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a later
     * read sees the new value.
     */
    public void saveBooleanPref(Context context, String pref, boolean bool) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.AllPreferences), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        prefEditor.putBoolean(pref, bool);
        prefEditor.apply();
    }
}

/*
 * Finds the launcher activity through the package manager instead of naming it and runs it through
 * Robolectric's lifecycle. It then checks that the launcher is RegisterActivity with its login and
 * register fields shown, and draws the decor view into a bitmap.
 */
package com.cylenix.nav.bakercalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

// Starts the manifest's launcher activity, as the app's host does, and writes its screen to
// target/screen.png (the README's start command runs this test alone)
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsRegisterForm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity the manifest marks as MAIN and LAUNCHER.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, so the views are attached
        // and laid out before they are checked.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(RegisterActivity.class, launcher);
        for (int id : new int[]{R.id.loginPassword, R.id.loginEmail, R.id.registerPassword,
                R.id.registerConfirmPassword, R.id.buttonRegister}) {
            // isShown needs the view and each of its ancestors to be visible, so a hidden section
            // of the form fails here.
            assertTrue(activity.findViewById(id).isShown());
        }

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode does real drawing, so the PNG holds the rendered screen.
        decor.draw(new Canvas(bitmap));
        // The target directory has to exist already, because FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

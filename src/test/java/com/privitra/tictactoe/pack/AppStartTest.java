/*
 * Robolectric tests that start the app as the launcher does. Their helpers are shared with
 * GameTest and ScreensTest: launch opens the launcher activity, chooseMode opens the setup screen
 * behind a mode button, and nextStarted reads which screen was opened last.
 */
package com.privitra.tictactoe.pack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.privitra.tictactoe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

//the README's start command: the app as Android starts it, from the manifest's launcher activity
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static Activity launch() throws Exception {
        // The cast checks that the manifest's application class is App.
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launch intent, so the test follows whatever activity
        // the manifest names as launcher.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    //the setup screen that the launcher's mode button opens
    static SettingsPlayer chooseMode(int button) throws Exception {
        Activity settings = launch();
        settings.findViewById(button).performClick();
        // The click only records an intent; building SettingsPlayer from it passes on the extras
        // the mode button set, such as is_multiplayer.
        return Robolectric.buildActivity(SettingsPlayer.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    //the latest screen that the activity started, once pending ad loads have been reported
    static String nextStarted(Activity activity) {
        // Idling runs posted work such as the ad's load callback, which is what starts an ad
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent returned is removed, so successive calls walk back through the started
        // screens, most recent first.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherShowsTheModeScreen() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof Settings);
        assertTrue(activity.getApplication() instanceof App);
        // The mode screen hides its action bar.
        assertFalse(((AppCompatActivity) activity).getSupportActionBar().isShowing());
        assertTrue(activity.findViewById(R.id.btnOnePlayer).isShown());
        assertTrue(activity.findViewById(R.id.btnTwoPlayer).isShown());
    }
}

/*
 * Tests the mode and setup screens, the preferences in SharedPrefUtils, and when ads appear.
 * Screens are opened through AppStartTest's helpers. The ads here report a load on the main looper
 * only after loadAd returns, so tests idle the looper before reading which screen was started.
 */
package com.privitra.tictactoe.pack;

import static com.privitra.tictactoe.pack.AppStartTest.chooseMode;
import static com.privitra.tictactoe.pack.AppStartTest.nextStarted;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.ads.AdActivity;
import com.privitra.tictactoe.R;
import com.privitra.tictactoe.pack.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

//the mode and player-setup screens, the preferences and the ads they show
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static String name(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void modesNameTheOpponentAndSetMultiplayer() throws Exception {
        SettingsPlayer setup = chooseMode(R.id.btnOnePlayer);
        assertEquals("Computer", name(setup, R.id.editboxplayer2));
        assertFalse(setup.getIntent().getBooleanExtra("is_multiplayer", true));
        setup = chooseMode(R.id.btnTwoPlayer);
        assertEquals("Player1", name(setup, R.id.editboxplayer1));
        assertEquals("Player 2", name(setup, R.id.editboxplayer2));
        assertTrue(setup.getIntent().getBooleanExtra("is_multiplayer", false));
    }

    @Test
    public void chosenFirstMoveIsHighlightedAloneAndSent() throws Exception {
        SettingsPlayer setup = chooseMode(R.id.btnTwoPlayer);
        int[] options = {R.id.user_move, R.id.computer_move, R.id.layRandomMove};
        // Values sent as EXTRA_START_PLAYER for the three options: getStartPlayer maps 1 and 2,
        // and anything else, such as -3, to a random side.
        int[] sent = {1, 2, -3};
        for (int i = 0; i < 3; i++) {
            setup.findViewById(options[i]).performClick();
            for (int j = 0; j < 3; j++) {
                int background = shadowOf(setup.findViewById(options[j]).getBackground()).getCreatedFromResId();
                // Exactly the chosen option carries the ribbon background.
                assertEquals(i == j, background == R.drawable.bg_ribbon_first_move);
            }
            setup.findViewById(R.id.buttonnext).performClick();
            // Popping the intent leaves none behind, so each loop pass reads the intent of its own
            // next press.
            Intent game = shadowOf(setup).getNextStartedActivity();
            assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
            // The default 0 matches none of the sent values, so a missing extra fails.
            assertEquals(sent[i], game.getIntExtra("EXTRA_START_PLAYER", 0));
            assertTrue(game.getBooleanExtra("is_multiplayer", false));
        }
    }

    @Test
    public void nextSavesNamesThatTheNextVisitPrefills() throws Exception {
        SettingsPlayer setup = chooseMode(R.id.btnOnePlayer);
        ((EditText) setup.findViewById(R.id.editboxplayer1)).setText("Ann");
        setup.findViewById(R.id.buttonnext).performClick();
        // A setup screen opened from a fresh launch shows the name saved on next.
        assertEquals("Ann", name(chooseMode(R.id.btnOnePlayer), R.id.editboxplayer1));
    }

    @Test
    public void nextWithAnEmptyNameShowsToastAndStays() throws Exception {
        SettingsPlayer setup = chooseMode(R.id.btnOnePlayer);
        ((EditText) setup.findViewById(R.id.editboxplayer2)).setText("");
        setup.findViewById(R.id.buttonnext).performClick();
        assertEquals(setup.getString(R.string.invalid_player_name), ShadowToast.getTextOfLatestToast());
        // null means the empty name kept the game screen from starting.
        assertNull(shadowOf(setup).getNextStartedActivity());
    }

    @Test
    public void backButtonClosesButBackKeyShowsFullAdFirst() throws Exception {
        SettingsPlayer setup = chooseMode(R.id.btnOnePlayer);
        setup.findViewById(R.id.buttonBack).performClick();
        assertTrue(setup.isFinishing());
        // Idled so that any posted ad load would have run before checking that nothing was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(setup).getNextStartedActivity());
        setup = chooseMode(R.id.btnOnePlayer);
        setup.onBackPressed();
        assertTrue(setup.isFinishing());
        // Unlike the back button, the back key leaves an ad screen started.
        assertEquals(AdActivity.class.getName(), nextStarted(setup));
    }

    @Test
    public void emptyOrNullValuesRemoveTheKeyAndNamesFallBack() throws Exception {
        AppStartTest.launch();
        SharedPrefUtils.setPlayer1("Ann");
        // An empty value removes the key, and the getter then falls back to Player1.
        SharedPrefUtils.setPlayer1("");
        assertFalse(SharedPrefUtils.getPrefs().contains(SharedPrefUtils.Keys.Global.player1));
        assertEquals("Player1", SharedPrefUtils.getPlayer1());
        // The text NULL is treated as no value, so the computer's default name comes back.
        SharedPrefUtils.setPlayer2("NULL");
        assertEquals("Computer", SharedPrefUtils.getPlayer2());
        SharedPrefUtils.setFullAdsCount(2);
        // A null count removes the key, and it reads back as 0.
        SharedPrefUtils.setFullAdsCount(null);
        assertEquals(0, SharedPrefUtils.getFullAdsCount());
    }

    @Test
    public void modeScreenShowsTheBanner() throws Exception {
        Activity settings = AppStartTest.launch();
        // The banner loads only once the posted load callback has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.findViewById(R.id.ad_view).isShown());
    }

    @Test
    public void fullAdOnlyWhenTheStoredCountIsThree() throws Exception {
        //one choice per visit: the mode screen is opened anew each time
        for (int count = 1; count <= 3; count++) {
            Activity settings = AppStartTest.launch();
            settings.findViewById(R.id.btnOnePlayer).performClick();
            assertEquals(SettingsPlayer.class.getName(), nextStarted(settings));
            assertNull(shadowOf(settings).getNextStartedActivity());
            // Each visit that opens setup raises the stored count by one, with no ad through 3.
            assertEquals(count, SharedPrefUtils.getFullAdsCount());
        }
        Activity settings = AppStartTest.launch();
        settings.findViewById(R.id.btnTwoPlayer).performClick();
        //the most recent first: the ad opens over the setup screen
        assertEquals(AdActivity.class.getName(), nextStarted(settings));
        assertEquals(SettingsPlayer.class.getName(), nextStarted(settings));
        // The visit that shows the ad leaves the count at 1, not 4 or 0.
        assertEquals(1, SharedPrefUtils.getFullAdsCount());
    }
}

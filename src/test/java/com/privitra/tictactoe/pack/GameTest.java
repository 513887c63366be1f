/*
 * Plays whole games through the real screens. play sets up a game from the launcher with player 1
 * named Ann, picks the first mover, presses next, and taps cells by dispatching touches at cell
 * centres. The boards are read only after a whole sequence, so they also show the computer's
 * replies. assertResult checks the latest dialog's text and image.
 */
package com.privitra.tictactoe.pack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdActivity;
import com.privitra.tictactoe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    //a game set up from the launcher as a user does, with the given cells tapped in turn
    static GameActivity play(int mode, int firstMove, int... cells) throws Exception {
        SettingsPlayer setup = AppStartTest.chooseMode(mode);
        ((EditText) setup.findViewById(R.id.editboxplayer1)).setText("Ann");
        setup.findViewById(firstMove).performClick();
        setup.findViewById(R.id.buttonnext).performClick();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
        tap(game, cells);
        return game;
    }

    static void tap(GameActivity game, int... cells) {
        GameView board = game.findViewById(R.id.game_view);
        for (int cell : cells) {
            // Centre of a cell. Example: cell 7 on a 900 px board is x 450, y 750.
            float x = (cell % 3 + 0.5f) * board.getWidth() / 3, y = (cell / 3 + 0.5f) * board.getHeight() / 3;
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        }
    }

    //the board as digits: 0 empty, 1 player 1, 2 the other side
    static String board(GameActivity game) {
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            // Ordinals follow the enum order: UNKNOWN 0, PLAYER1 1, PLAYER_AI 2.
            cells.append(game.mGameView.getCell(i).ordinal());
        }
        return cells.toString();
    }

    static Dialog assertResult(String text, int image) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text, ((TextView) dialog.findViewById(R.id.txtWinner)).getText().toString());
        assertEquals(image, shadowOf(((ImageView) dialog.findViewById(R.id.image_win)).getDrawable()).getCreatedFromResId());
        return dialog;
    }

    @Test
    public void playerBeatsTheComputerThatBlocks() throws Exception {
        // The computer replies at 1 as the first free cell, then at 6 to block 0 and 3. After
        // Ann's 4 it blocks at 5 rather than 8, since lower cells are tried first. Ann's 8 then
        // completes 0, 4, 8.
        GameActivity game = play(R.id.btnOnePlayer, R.id.user_move, 0, 3, 4, 8);
        assertEquals("120112201", board(game));
        assertResult("Ann wins!", R.drawable.starwin);
    }

    @Test
    public void computerTakesItsWinBeforeABlock() throws Exception {
        // Ann's 5 threatens 2. But the computer, holding 0 and 6, takes its own column at 3 first.
        GameActivity game = play(R.id.btnOnePlayer, R.id.user_move, 8, 7, 5);
        assertEquals("200201211", board(game));
        assertResult("Computer wins!", R.drawable.sad);
    }

    @Test
    public void gameAgainstTheComputerCanDraw() throws Exception {
        // The computer takes 0 and then blocks 6, 5 and 7 in turn. Ann's 8 fills the board with no
        // line.
        GameActivity game = play(R.id.btnOnePlayer, R.id.user_move, 4, 2, 3, 1, 8);
        assertEquals("211112221", board(game));
        assertResult("It's a draw!", R.drawable.sad);
    }

    @Test
    public void computerMovesFirstWhenChosenAndEitherAtRandom() throws Exception {
        // Starting first, the computer takes 0. After Ann's 4 it takes 1, the first free cell.
        assertEquals("220010000", board(play(R.id.btnOnePlayer, R.id.computer_move, 4)));
        GameActivity game = play(R.id.btnOnePlayer, R.id.layRandomMove);
        int firsts = 0;
        for (int i = 0; i < 100; i++) {
            // -3 is what the random option sends. All 100 draws coming out the same would happen
            // by chance with odds of about 2 in 2 to the 100th.
            firsts += game.getStartPlayer(-3) == GameView.State.PLAYER1 ? 1 : 0;
        }
        assertTrue(firsts > 0 && firsts < 100);
    }

    @Test
    public void twoPlayersTakeTurnsToAWinOfTheSecond() throws Exception {
        // The second person completes 3, 4, 5. In two-player mode any winner gets the win image.
        GameActivity game = play(R.id.btnTwoPlayer, R.id.user_move, 0, 3, 1, 4, 8, 5);
        assertEquals("110222001", board(game));
        assertResult("Player 2 wins!", R.drawable.starwin);
    }

    @Test
    public void takenCellsAndTapsAfterTheEndAreIgnored() throws Exception {
        // The repeated tap on 0 is ignored, so the turn stays with player 2.
        GameActivity game = play(R.id.btnTwoPlayer, R.id.user_move, 0, 0);
        assertEquals("100000000", board(game));
        assertEquals("Player 2 to move", ((TextView) game.findViewById(R.id.txtTurn)).getText().toString());
        // Player 1 wins at 2, and the final tap on 5 leaves that cell empty.
        assertEquals("111220000", board(play(R.id.btnTwoPlayer, R.id.user_move, 0, 3, 1, 4, 2, 5)));
    }

    @Test
    public void resultDialogPlaysAgainOrExitsWithFullAd() throws Exception {
        // The computer takes 0 and then 1. After Ann's 7, taking 2 for its own row comes before
        // blocking 6.
        GameActivity game = play(R.id.btnOnePlayer, R.id.computer_move, 8, 7);
        assertResult("Computer wins!", R.drawable.sad).findViewById(R.id.btnpositive).performClick();
        // Play again resets the board, and the computer, starting again, takes 0 at once.
        assertEquals("200000000", board(game));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(game, 8, 7);
        assertResult("Computer wins!", R.drawable.sad).findViewById(R.id.btnnegative).performClick();
        assertTrue(game.isFinishing());
        assertEquals(AdActivity.class.getName(), AppStartTest.nextStarted(game));
    }
}

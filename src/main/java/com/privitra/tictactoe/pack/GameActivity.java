/*
 * Runs tic-tac-toe rounds on a GameView, against a second person or the computer. onCreate wires
 * the board's click to onCellTapped and calls resetGame. resetGame clears the board and picks the
 * first side. Every move, whether tapped or chosen by getComputerCell, goes through play, which
 * marks the cell for mTurn and then either ends the round or passes the turn. mIsOver is set by
 * endRound and cleared only by resetGame, which DialogUtil receives through this activity as its
 * IGameReset.
 */
package com.privitra.tictactoe.pack;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.privitra.tictactoe.R;
import com.privitra.tictactoe.pack.Interface.IGameReset;
import com.privitra.tictactoe.pack.utils.DialogUtil;
import com.privitra.tictactoe.pack.utils.SharedPrefUtils;

import java.util.Random;

/**
 * The game screen. EXTRA_START_PLAYER picks who moves first as SettingsPlayer encodes it, and
 * is_multiplayer whether PLAYER_AI is a second person or the computer, which then plays at once.
 */
public class GameActivity extends AppCompatActivity implements IGameReset {
    GameView mGameView;
    TextView mTurnText;
    GameView.State mTurn;
    /**
     * mIsOver is true from endRound until the next resetGame; while it is true, onCellTapped
     * ignores taps.
     */
    boolean mIsMultiplayer, mIsOver;
    Random mRandom = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        getSupportActionBar().hide();

        // Read once at creation, so every later round keeps this mode; when the extra is missing,
        // the computer plays.
        mIsMultiplayer = getIntent().getBooleanExtra("is_multiplayer", false);
        mTurnText = findViewById(R.id.txtTurn);
        mGameView = findViewById(R.id.game_view);
        mGameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view stores the tapped cell before it performs the click, so this reads the
                // cell of this very tap.
                onCellTapped(mGameView.getSelectedCell());
            }
        });
        resetGame();
    }

    /**
     * Decodes SettingsPlayer.getState: 1 is PLAYER1, 2 is PLAYER_AI, anything else either at random.
     */
    GameView.State getStartPlayer(int encoded) {
        if (encoded == 1) {
            return GameView.State.PLAYER1;
        } else if (encoded == 2) {
            return GameView.State.PLAYER_AI;
        }
        return mRandom.nextBoolean() ? GameView.State.PLAYER1 : GameView.State.PLAYER_AI;
    }

    @Override
    public void resetGame() {
        mGameView.reset();
        mIsOver = false;
        // Read again on every reset, so with the random option each round draws its first player
        // anew; a missing extra makes player 1 start.
        mTurn = getStartPlayer(getIntent().getIntExtra("EXTRA_START_PLAYER", 1));
        showTurn();
        if (!mIsMultiplayer && mTurn == GameView.State.PLAYER_AI) {
            play(getComputerCell());
        }
    }

    //taken cells and taps after the round has ended change nothing
    void onCellTapped(int cell) {
        if (mIsOver || mGameView.getCell(cell) != GameView.State.UNKNOWN) {
            return;
        }
        play(cell);
        // play sets mIsOver when the person's move ends the round, and then the computer does not
        // answer.
        if (!mIsOver && !mIsMultiplayer) {
            play(getComputerCell());
        }
    }

    //places the mark of the side to move, then ends the round or passes the turn
    void play(int cell) {
        mGameView.setCell(cell, mTurn);
        // Rounds end at the first line, so only the side that just moved can hold one. Checking
        // for a win before isFull makes a ninth move that completes a line a win, not a draw.
        if (mGameView.getWinner() == mTurn) {
            // A person's win is a win; the computer's is not.
            endRound(getString(R.string.winner, getName(mTurn)), mIsMultiplayer || mTurn == GameView.State.PLAYER1);
        } else if (mGameView.isFull()) {
            endRound(getString(R.string.draw), false);
        } else {
            mTurn = mTurn == GameView.State.PLAYER1 ? GameView.State.PLAYER_AI : GameView.State.PLAYER1;
            showTurn();
        }
    }

    /**
     * isWin picks the dialog's look: the tests expect a star image for true and a sad one for
     * false.
     */
    void endRound(String text, boolean isWin) {
        mIsOver = true;
        DialogUtil.showDialog(this, text, isWin, this);
    }

    void showTurn() {
        mTurnText.setText(getString(R.string.turn, getName(mTurn)));
    }

    String getName(GameView.State player) {
        // Every side but PLAYER1 uses the second stored name, so the computer is named by it too.
        return player == GameView.State.PLAYER1 ? SharedPrefUtils.getPlayer1() : SharedPrefUtils.getPlayer2();
    }

    /**
     * The computer completes its own line when it can, else blocks player 1's, else takes the
     * first free cell.
     */
    int getComputerCell() {
        int cell = findLineEnd(GameView.State.PLAYER_AI);
        if (cell < 0) {
            cell = findLineEnd(GameView.State.PLAYER1);
        }
        // Stops at the lowest free cell, and callers ask only while one remains. Example: starting
        // on an empty board the computer takes 0; after a reply at 4 it takes 1.
        for (int i = 0; cell < 0; i++) {
            if (mGameView.getCell(i) == GameView.State.UNKNOWN) {
                cell = i;
            }
        }
        return cell;
    }

    //a free cell that would complete a line for the given side, or -1
    int findLineEnd(GameView.State side) {
        for (int i = 0; i < 9; i++) {
            if (mGameView.getCell(i) == GameView.State.UNKNOWN) {
                // Each empty cell is tried on the real board and set back to UNKNOWN before the
                // next, so the board is unchanged on return. Cells are tried from 0 upward, so the
                // lowest completing cell wins.
                mGameView.setCell(i, side);
                boolean wins = mGameView.getWinner() == side;
                mGameView.setCell(i, GameView.State.UNKNOWN);
                if (wins) {
                    return i;
                }
            }
        }
        return -1;
    }
}

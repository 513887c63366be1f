/*
 * Lets the user enter two player names and choose who moves first, then opens GameActivity.
 * onCreate fills the name fields from SharedPrefUtils and sends every button through one click
 * listener. The three first-move options update mCurrentState and highlight the chosen option. On
 * Next, both names must be non-empty; they are saved to preferences, and the chosen starter is
 * passed as an int extra along with the is_multiplayer flag copied from the intent that opened
 * this screen.
 */
package com.privitra.tictactoe.pack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.privitra.tictactoe.R;
import com.privitra.tictactoe.pack.utils.SharedPrefUtils;
import com.privitra.tictactoe.pack.utils.UtilHandler;

public class SettingsPlayer extends AppCompatActivity {

    ImageButton mPlayermove, mComputerMove;
    RelativeLayout mRandomMove;
    EditText mPlayer1, mPlayer2;
    /**
     * Defaults to PLAYER1, so Next sends 1 as the starter if no first-move option is tapped.
     */
    GameView.State mCurrentState = GameView.State.PLAYER1;
    Button mback, mNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail);

        getSupportActionBar().hide();

        // Created here and kept for onBackPressed, which is its only use in this class.
        mHandler = new UtilHandler();

        mPlayermove = findViewById(R.id.user_move);
        mComputerMove = findViewById(R.id.computer_move);
        mRandomMove = findViewById(R.id.layRandomMove);
        mback = findViewById(R.id.buttonBack);
        mNext = findViewById(R.id.buttonnext);

        mPlayer1 = findViewById(R.id.editboxplayer1);
        mPlayer2 = findViewById(R.id.editboxplayer2);

        // The getters fall back to default names when nothing usable is stored, so both fields
        // start filled.
        mPlayer1.setText(SharedPrefUtils.getPlayer1());
        mPlayer2.setText(SharedPrefUtils.getPlayer2());

        mPlayermove.setOnClickListener(myClickListener);
        mComputerMove.setOnClickListener(myClickListener);
        mRandomMove.setOnClickListener(myClickListener);
        mback.setOnClickListener(myClickListener);
        mNext.setOnClickListener(myClickListener);
    }

    /**
     * Records the chosen starter and moves the ribbon background onto the matching view, resetting
     * the other two to color_00000000; any state other than the three handled here leaves the
     * backgrounds unchanged.
     */
    private void changeMoveFirstView(GameView.State toState) {
        mCurrentState = toState;

        if (toState == GameView.State.PLAYER1) {
            mPlayermove.setBackgroundResource(R.drawable.bg_ribbon_first_move);
            mComputerMove.setBackgroundResource(R.color.color_00000000);
            mRandomMove.setBackgroundResource(R.color.color_00000000);
        } else if (toState == GameView.State.PLAYER_AI) {
            mComputerMove.setBackgroundResource(R.drawable.bg_ribbon_first_move);
            mPlayermove.setBackgroundResource(R.color.color_00000000);
            mRandomMove.setBackgroundResource(R.color.color_00000000);
        } else if (toState == GameView.State.UNKNOWN) {
            mRandomMove.setBackgroundResource(R.drawable.bg_ribbon_first_move);
            mPlayermove.setBackgroundResource(R.color.color_00000000);
            mComputerMove.setBackgroundResource(R.color.color_00000000);
        }

    }

    /**
     * Maps the state to the int sent as EXTRA_START_PLAYER: PLAYER1 gives 1, PLAYER_AI gives 2,
     * and anything else, such as UNKNOWN from the random option, gives -3.
     */
    private int getState() {
        return mCurrentState == GameView.State.PLAYER1 ? 1 : mCurrentState == GameView.State.PLAYER_AI ? 2 : -3;
    }

    View.OnClickListener myClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.user_move:
                    changeMoveFirstView(GameView.State.PLAYER1);
                    break;
                case R.id.computer_move:
                    changeMoveFirstView(GameView.State.PLAYER_AI);
                    break;
                case R.id.layRandomMove:
                    changeMoveFirstView(GameView.State.UNKNOWN);
                    break;
                case R.id.buttonBack:
                    finish();
                    break;
                case R.id.buttonnext:
                    // Only emptiness is checked, so a name made of spaces passes; clearing player
                    // 2's field, for example, shows the toast, and neither name is saved nor the
                    // game started.
                    if (mPlayer1.getText().toString().isEmpty() || mPlayer2.getText().toString().isEmpty()) {
                        UtilHandler.showToast(SettingsPlayer.this, App.R().getString(R.string.invalid_player_name));
                    } else {
                        SharedPrefUtils.setPlayer1(mPlayer1.getText().toString());
                        SharedPrefUtils.setPlayer2(mPlayer2.getText().toString());


                        Intent intent = new Intent(SettingsPlayer.this, GameActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("EXTRA_START_PLAYER", getState());
                        // Forwards the flag this screen received, defaulting to false when it was
                        // opened without one.
                        intent.putExtra("is_multiplayer", getIntent().getBooleanExtra("is_multiplayer", false));
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    UtilHandler mHandler;

    @Override
    public void onBackPressed() {
        // Calls the UtilHandler full-screen ad method with this activity before the default
        // handling finishes the screen.
        mHandler.fullAds(SettingsPlayer.this);
        super.onBackPressed();
    }

}

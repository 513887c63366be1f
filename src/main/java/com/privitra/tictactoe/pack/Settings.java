package com.privitra.tictactoe.pack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.privitra.tictactoe.R;
import com.privitra.tictactoe.pack.utils.SharedPrefUtils;
import com.privitra.tictactoe.pack.utils.UtilHandler;

//To Select the Game Mode
public class Settings extends AppCompatActivity {
    Button mOnePlayer, mTwoPlayer, mExit;
    int count;
    UtilHandler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().hide();  //remove top bar

        mHandler = new UtilHandler();

        mOnePlayer = findViewById(R.id.btnOnePlayer);
        mTwoPlayer = findViewById(R.id.btnTwoPlayer);
        //call to listen for clicks
        mOnePlayer.setOnClickListener(myClickListener);
        mTwoPlayer.setOnClickListener(myClickListener);
    }


    View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                //for One Player
                case R.id.btnOnePlayer:
                    setCount();
                    // The opponent's name is saved before the next screen opens, and one-player
                    // mode names it the computer.
                    SharedPrefUtils.setPlayer2("Computer");
                    intent = new Intent(Settings.this, SettingsPlayer.class);
                    intent.putExtra("is_multiplayer", false);
                    startActivity(intent);
                    break;
                //for Two Player
                case R.id.btnTwoPlayer:
                    setCount();
                    SharedPrefUtils.setPlayer2("Player 2");
                    intent = new Intent(Settings.this, SettingsPlayer.class);
                    intent.putExtra("is_multiplayer", true);
                    startActivity(intent);
                    break;
            }
        }
    };


    //display a full-screen ad once the stored count reaches 3
    public void setCount() {
        // Only an exact 3 triggers the ad. The count carries on from the stored one, so choices
        // made on earlier visits to this screen count too.
        count = SharedPrefUtils.getFullAdsCount();
        if (count == 3) {
            mHandler.fullAds(this);
            // The reset comes before the increment below, so after an ad the stored count becomes
            // 1, not 0.
            count = 0;
        }
        count++;
        SharedPrefUtils.setFullAdsCount(count);
    }
}

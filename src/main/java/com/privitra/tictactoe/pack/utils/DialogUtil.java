/*
 * Builds the game's result dialogs from the dialog_win layout. showDialog fills in the message,
 * picks an image and scales it in, then wires two buttons. The positive button calls back into the
 * game through IGameReset. The negative button closes the dialog and the hosting activity.
 */
package com.privitra.tictactoe.pack.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privitra.tictactoe.R;
import com.privitra.tictactoe.pack.Interface.IGameReset;

public class DialogUtil {
    public static void DialogWin(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_win);
        dialog.setTitle("Title...");
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Shows the round result: message becomes the text, and is_win picks the starwin or sad
     * image. con must be an Activity because the negative button casts it to finish it.
     */
    public static void showDialog(final Context con, String message, boolean is_win, final IGameReset interfaceReset) {

        final Dialog dialog = new Dialog(con);

        dialog.setContentView(R.layout.dialog_win);
        // Touches outside the dialog do not close it, so the player has to choose one of the
        // buttons to continue.
        dialog.setCanceledOnTouchOutside(false);

        TextView text = dialog.findViewById(R.id.txtWinner);
        ImageView resultImage = dialog.findViewById(R.id.image_win);
        Button btnPositive = dialog.findViewById(R.id.btnpositive);
        Button btnCancel = dialog.findViewById(R.id.btnnegative);

        if (is_win) {
            resultImage.setImageResource(R.drawable.starwin);
        } else {
            resultImage.setImageResource(R.drawable.sad);
        }

        animate(resultImage);

        text.setText(message);

        btnPositive.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Hands control to the caller's reset first; the dialog closes only after that
                // call returns.
                interfaceReset.resetGame();

                dialog.dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is dismissed before its activity is finished, so it is not left
                // attached to a closing window; the ad call then receives that same context.
                dialog.dismiss();
                ((Activity) con).finish();
                new UtilHandler().fullAds(con);
            }
        });
        dialog.show();
    }

    /**
     * Grows the view on both axes together from 0.2 to full size over 1000 ms; for example, a 100
     * px image starts at 20 px.
     */
    static void animate(View view) {
        ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1f));

        scaleUp.setDuration(1000);
        scaleUp.start();
    }
}

// Stand-in for the screen that the mobile-ads library shows a full-screen ad in: the banner's "Ad" band over
// the whole screen. The back key closes it, as it closes any activity.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new AdView(this, null));
    }
}

/*
 * Holds a static handle to the running application, set in onCreate, so other code can reach it
 * and its resources without a context, and initialises the shared-preference helper at startup.
 */
package com.privitra.tictactoe.pack;

import android.app.Application;
import android.content.res.Resources;

import com.privitra.tictactoe.pack.utils.SharedPrefUtils;

//needed to utilize sharedpreferences
public class App extends Application {

    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    public static Resources R() {
        // Only valid after onCreate has set sInstance; before that, getInstance returns null and
        // this call throws.
        return getInstance().getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        SharedPrefUtils.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}

/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the library's static helpers.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}

/*
 * Application subclass whose onCreate only runs the platform's own startup.
 */
package com.vellalia.base.demo;

import android.app.Application;

public class InterAdApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity, which hosts the game. Here it is a plain
 * Activity: the game's part is done by whoever calls the host activity's methods.
 */
public class UnityPlayerActivity extends Activity {
    public UnityPlayerActivity(int layoutId) {
    }
}

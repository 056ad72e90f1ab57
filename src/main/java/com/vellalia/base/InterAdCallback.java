package com.vellalia.base;

/**
 * Events of an interstitial or full-screen video ad, for the game.
 */
public interface InterAdCallback {
    void onSkip();

    void onClose();

    void onClick();
}

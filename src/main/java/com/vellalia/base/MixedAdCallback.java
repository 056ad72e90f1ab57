package com.vellalia.base;

/**
 * Events of a rewarded video ad, for the game.
 */
public interface MixedAdCallback {
    void videoLoad();

    void videoStart();

    void videoClick();

    void videoComplete();

    void videoError(String sdkId);
}

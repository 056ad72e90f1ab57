package com.mob4399.adunion.listener;

/**
 * Stand-in for the AdUnion ad SDK: the results of initialisation.
 */
public interface OnAuInitListener {
    void onSucceed();

    void onFailed(String reason);
}

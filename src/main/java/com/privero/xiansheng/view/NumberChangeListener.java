package com.privero.xiansheng.view;

/**
 * Told of each count that the user picks in a SelectNumberView.
 */
public interface NumberChangeListener {
    void onNumberChanged(int number);
}

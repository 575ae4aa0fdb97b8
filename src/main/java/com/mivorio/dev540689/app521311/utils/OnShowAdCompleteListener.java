/*
 * Takes no arguments, so the caller learns only that the step ended, not how.
 */
package com.mivorio.dev540689.app521311.utils;

/**
 * Called once an app-open ad has closed, or when none could be shown.
 */
public interface OnShowAdCompleteListener {
    void onShowAdComplete();
}

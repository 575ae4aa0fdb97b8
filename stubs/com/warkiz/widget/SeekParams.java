// Small working replacement for com.warkiz.widget's IndicatorSeekBar, which no registry here serves.
package com.warkiz.widget;

public class SeekParams {
    /**
     * The library's SeekParams also has fromUser and progressFloat.
     */
    public final int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}

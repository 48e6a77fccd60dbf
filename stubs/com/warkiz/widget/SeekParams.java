// Stand-in for IndicatorSeekBar's SeekParams (the library is not served): the value a change passes.
package com.warkiz.widget;

public final class SeekParams {
    public final int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}

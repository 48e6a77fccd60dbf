// Stand-in for IndicatorSeekBar's change listener (the library is not served).
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);
}

// Stand-in for the Android Bootstrap library's BootstrapProgressBar, which no registry here serves:
// a plain horizontal progress bar from 0 to 100 that can be inflated from XML.
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BootstrapProgressBar extends ProgressBar {

    public BootstrapProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /**
     * Like the library's bar, a value outside 0 to the maximum is refused with an exception.
     */
    @Override
    public synchronized void setProgress(int progress) {
        if (progress < 0 || progress > getMax()) {
            throw new IllegalArgumentException("Invalid value " + progress + " - progress must be between 0 and " + getMax());
        }
        super.setProgress(progress);
    }

    /**
     * The library's bar animates its stripes; this plain bar has none to animate.
     */
    public void setAnimated(boolean animated) {
    }
}

package app.dinus.com.loadingdrawable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Plain stand-in for LoadingDrawable's LoadingView (not served): the platform's spinning progress
 * indicator, which turns whenever the view is shown.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void startAnimation() {
        setIndeterminate(true);
    }

    public void stopAnimation() {
        setIndeterminate(false);
    }
}

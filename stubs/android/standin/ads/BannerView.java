package standin.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Plain stand-in for the ad service's banner (no ad service is reached here): an empty view that
 * shows no ad; loadAD only records the request.
 */
public class BannerView extends View {

    public BannerView(Activity activity) {
        super(activity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void loadAD() {
        Log.i("Ads", "banner requested");
    }
}

// Stand-in for the vendor ad SDK's ad view (not published). No ad service is rebuilt: the view
// loads nothing, stays empty and reports FAILED.
package com.linecorp.advertise.delivery.client.view;

import android.content.Context;
import android.widget.FrameLayout;

public class LineADView extends FrameLayout {

    /** Hears the ad's events; with nothing loaded there are none. */
    public interface OnAdvertiseEventListener {
    }

    private boolean autoRefresh = true;
    private CustomAdView customView;
    private OnAdvertiseEventListener listener;

    public LineADView(Context context) {
        super(context);
    }

    /** Asks for the next ad; none is served. */
    public void load() {
    }

    public AdLoadState getLoadState() {
        return AdLoadState.FAILED;
    }

    public void setEnableAutoRefresh(boolean enable) {
        autoRefresh = enable;
    }

    public void setUseCustomView(CustomAdView view) {
        customView = view;
    }

    public void setOnAdvertiseEventListener(OnAdvertiseEventListener listener) {
        this.listener = listener;
    }
}

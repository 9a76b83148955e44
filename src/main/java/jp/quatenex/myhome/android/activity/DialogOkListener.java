package jp.quatenex.myhome.android.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Once the device reports an orientation, the video screen follows the sensor, so turning the
 * phone turns the video.
 */
final class DialogOkListener extends OrientationEventListener {
    final MMVideoFragment fragment;

    DialogOkListener(MMVideoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN && fragment.getActivity() != null
                && fragment.getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
}

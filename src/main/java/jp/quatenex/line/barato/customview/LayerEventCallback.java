/*
 * Callbacks for a layer view's plain clicks, timed clicks and URL item clicks.
 */
package jp.quatenex.line.barato.customview;

import android.view.View;

public interface LayerEventCallback {
    void onViewClick(View view);

    void onViewClickTimed(View view, long elapsedTime);

    void onItemClick(String url, View view, long elapsedTime);
}

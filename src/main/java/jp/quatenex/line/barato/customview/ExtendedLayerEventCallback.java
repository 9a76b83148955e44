/*
 * Callbacks for a layer view: plain and timed clicks, plus URL item clicks and long clicks.
 */
package jp.quatenex.line.barato.customview;

import android.view.View;

public interface ExtendedLayerEventCallback {
    void onViewClick(View view);

    void onViewClickTimed(View view, long elapsedTime);

    void onItemClick(String url, View view, long elapsedTime);

    void onItemLongClick(String url, View view, long elapsedTime);
}

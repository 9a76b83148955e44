/*
 * Routes ExtendedLayerEventCallback events to the LayerEventView given at construction. Item
 * clicks and long clicks first open their URL, then pass the view and elapsed time to
 * LayerEventView.closeEventView. Timed clicks only call closeEventView, and plain clicks hand the
 * view straight to removeEventView.
 */
package jp.quatenex.line.barato.customview;

import android.view.View;

final class ExtendedLayerEventCallbackAdapter implements ExtendedLayerEventCallback {
    final LayerEventView layerView;

    ExtendedLayerEventCallbackAdapter(LayerEventView layerView2) {
        this.layerView = layerView2;
    }

    @Override
    public final void onViewClickTimed(View view, long elapsed) {
        LayerEventView.closeEventView(this.layerView, view, elapsed);
    }

    @Override
    public final void onItemClick(String url, View view, long elapsed) {
        this.layerView.openUrl(url);
        LayerEventView.closeEventView(this.layerView, view, elapsed);
    }

    @Override
    public final void onItemLongClick(String url, View view, long elapsed) {
        this.layerView.openUrl(url);
        LayerEventView.closeEventView(this.layerView, view, elapsed);
    }

    @Override
    public final void onViewClick(View view) {
        this.layerView.removeEventView(view);
    }
}

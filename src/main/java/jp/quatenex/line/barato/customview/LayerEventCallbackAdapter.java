/*
 * Forwards LayerEventCallback events to one LayerEventView. An item click opens its URL and then
 * calls closeEventView with the elapsed time, a timed click only calls closeEventView, and a plain
 * click passes the view to removeEventView.
 */
package jp.quatenex.line.barato.customview;

import android.view.View;

final class LayerEventCallbackAdapter implements LayerEventCallback {
    final LayerEventView layerView;

    LayerEventCallbackAdapter(LayerEventView layerView2) {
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
    public final void onViewClick(View view) {
        this.layerView.removeEventView(view);
    }
}

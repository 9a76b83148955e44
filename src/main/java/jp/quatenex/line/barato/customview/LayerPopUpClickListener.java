/*
 * Click listener that keeps a reference to a LayerPopUpView and performs no action on click.
 */
package jp.quatenex.line.barato.customview;

import android.view.View;

final class LayerPopUpClickListener implements View.OnClickListener {
    final LayerPopUpView layerPopUpView;

    LayerPopUpClickListener(LayerPopUpView layerPopUpView2) {
        this.layerPopUpView = layerPopUpView2;
    }

    @Override
    public final void onClick(View v) {
    }
}

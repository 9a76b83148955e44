package unnamed;

import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemSet;

/**
 * The bar under a photo selection: it shows how many photos are chosen and takes taps only
 * while there is at least one.
 */
public final class SelectionBarUtils {

    private SelectionBarUtils() {
    }

    /** countView null uses the bar's own count text. */
    public static void updateSelectionBar(View bar, TextView countView, PhotoItemSet selected) {
        int count = selected == null ? 0 : selected.getSize();
        if (countView == null) {
            countView = (TextView) bar.findViewById(R.id.selection_bar_count);
        }
        if (countView != null) {
            countView.setText(String.valueOf(count));
            countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        bar.setEnabled(count > 0);
    }
}

/*
 * Wraps an inflated layout with an icon and a label, and exposes setters that change only those
 * two child views. Callers must add rootView to their own hierarchy, since inflating with a null
 * parent attaches it nowhere.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

final class ActionButtonView {
    private ImageView iconView;
    private View labelView;
    public final View rootView;
    ActionButtonView(Activity activity) {
        this.rootView = activity.getLayoutInflater().inflate(2130903391, null);
        this.iconView = (ImageView) this.rootView.findViewById(2131625454);
        this.labelView = this.rootView.findViewById(2131625455);
    }

    public final void setIconSelected(boolean selected) {
        this.iconView.setSelected(selected);
    }

    public final void setIconResource(int resId) {
        this.iconView.setImageResource(resId);
    }

    public final void setIconDescription(int descriptionId) {
        this.iconView.setContentDescription(this.iconView.getContext().getString(descriptionId));
    }

    public final void setLabelVisible(boolean visible) {
        // Hiding uses GONE, so the label gives up its layout space instead of leaving a gap.
        ViewFinder.setVisibility(this.labelView, visible ? View.VISIBLE : View.GONE);
    }
}

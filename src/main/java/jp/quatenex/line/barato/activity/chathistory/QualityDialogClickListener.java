/*
 * Opens the video quality picker. It builds the three labels once and caches them on the
 * VideoOverlay, preselects the current quality, and shows a dialog whose choice
 * QualitySelectListener handles.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import unnamed.AlertDialogBuilder;

final class QualityDialogClickListener implements View.OnClickListener {
    final VideoOverlay owner;

    QualityDialogClickListener(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int value = 0;
        // Labels are indexed by QualityLevel.value, so position 0 is LOW, 1 is MEDIUM and 2 is
        // HIGH, and a picked position maps straight back through fromValue.
        if (owner.qualityLabels == null) {
            owner.qualityLabels = new String[3];
            owner.qualityLabels[QualityLevel.HIGH.value] = owner.context.getString(2131166158);
            owner.qualityLabels[QualityLevel.MEDIUM.value] = owner.context.getString(2131166160);
            owner.qualityLabels[QualityLevel.LOW.value] = owner.context.getString(2131166159);
        }
        // With no quality chosen yet, the preselected index stays 0, the LOW entry.
        if (owner.quality != null) {
            value = owner.quality.value;
        }

        // The QualitySelectListener gets the preselected index so it can ignore a tap on the entry
        // that is already selected.
        AlertDialogBuilder builder = new AlertDialogBuilder(owner.context);
        builder.setSingleChoiceItems(owner.qualityLabels, value, null);
        builder.setAdapter(new ArrayAdapter<String>(owner.context, 2130903670, owner.qualityLabels), new QualitySelectListener(owner, value));

        owner.dialog = builder.create();
        WindowManager.LayoutParams lp = owner.dialog.getWindow().getAttributes();
        // The dialog window is placed at the top of the screen, 100 px down, and closes on an
        // outside touch.
        lp.gravity = Gravity.TOP;
        lp.y = 100;
        owner.dialog.setCanceledOnTouchOutside(true);
        owner.dialog.show();
    }
}

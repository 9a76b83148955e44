/*
 * Watches the group-name field. It cuts the name to 20 code points, refreshes the activity's
 * state, marks edits as dirty, and enables submit only when the trimmed name is not empty.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.text.Editable;
import android.text.TextWatcher;

import jp.quatenex.line.barato.util.text.Trimmer;

import unnamed.StringUtils;

final class SearchTextWatcher implements TextWatcher {
    final CreatePrivacyGroupActivity activity;
    /**
     * Stays false while this watcher deletes text itself, so the edit it triggers is not handled
     * again.
     */
    private boolean watching;
    SearchTextWatcher(CreatePrivacyGroupActivity activity) { this.activity = activity; watching = true; }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (watching) {
            final String chars = s.toString();
            final int count2 = chars.codePointCount(0, s.length());
            // The limit is counted in code points, so a surrogate pair counts as one character.
            // For example, a 25-code-point name keeps its first 20 code points.
            if (count2 > 20) {
                watching = false;
                int corrected = chars.offsetByCodePoints(0, 20);
                activity.nameEdit.getEditableText().delete(corrected, chars.length());
                watching = true;
            }
            activity.refreshState();
            // In edit mode, any text that differs from the stored group name marks the activity
            // dirty. The flag is never cleared here.
            if (activity.editMode && !s.toString().equals(activity.groupInfo.name)) {
                activity.dirty = true;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The name is trimmed first, so a name made only of spaces keeps submit disabled.
        if (StringUtils.isNotEmpty(Trimmer.trim(activity.nameEdit.getText().toString()))) {
            activity.setSubmitEnabled(true);
            activity.submitButton.setEnabledState(true);
        }
        else {
            activity.setSubmitEnabled(false);
            activity.submitButton.setEnabledState(false);
        }
    }
}

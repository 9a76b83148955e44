package jp.quatenex.line.barato.activity.group;

import jp.quatenex.line.barato.util.SoftKeyboardUtil;

/**
 * Puts the cursor in the group name field and opens the keyboard for it.
 */
final class FocusNameRunnable implements Runnable {

    final GroupFormActivity activity;

    FocusNameRunnable(GroupFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && activity.nameField.requestFocus()) {
            SoftKeyboardUtil.showSoftInput(activity, activity.nameField);
        }
    }
}

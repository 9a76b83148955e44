package com.linecorp.linekeep.ui.search;

import android.app.Activity;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import unnamed.KeepTab;

/** The search bar in the action bar: back, the query field (hinting the tab) and clear. */
final class SearchBarHolder {

    final LinearLayout rootView;

    final ImageButton backButton;

    final EditText editText;

    final ImageButton closeButton;

    SearchBarHolder(Activity activity, KeepTab tab) {
        rootView = new LinearLayout(activity);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageButton(activity);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint(activity.getString(tab.titleResId));
        closeButton = new ImageButton(activity);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        rootView.addView(backButton);
        rootView.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        rootView.addView(closeButton);
    }
}

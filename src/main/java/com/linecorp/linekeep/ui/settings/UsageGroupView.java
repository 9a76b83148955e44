package com.linecorp.linekeep.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.linecorp.linekeep.util.KeepUiUtils;

/** One row of the usage by kind: the kind's name and the size it uses. */
final class UsageGroupView {

    final View view;

    UsageGroupView(Context context, ViewGroup parent, String label, long usage) {
        view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(label);
        ((TextView) view.findViewById(android.R.id.text2)).setText(KeepUiUtils.formatSize(usage, "####.#"));
    }
}

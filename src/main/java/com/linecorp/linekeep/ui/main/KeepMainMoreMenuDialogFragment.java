package com.linecorp.linekeep.ui.main;

import android.os.Bundle;

import jp.quatenex.line.barato.R;

import unnamed.KeepSortOrder;
import unnamed.KeepTab;

/**
 * The more menu of a tab: send, delete and save several items (only when the tab has items that
 * can be), the list orders other than the current one, and the settings.
 */
public class KeepMainMoreMenuDialogFragment extends KeepMenuDialogFragment {

    private static final String ARG_STATE = "state";

    private static final String ARG_SORT = "sort";

    public static KeepMainMoreMenuDialogFragment newInstance(KeepTab tab, KeepMoreMenuState state, KeepSortOrder sortOrder) {
        KeepMainMoreMenuDialogFragment fragment = new KeepMainMoreMenuDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STATE, state);
        args.putSerializable(ARG_SORT, sortOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getRequestCode() {
        return 3;
    }

    @Override
    void addEntries() {
        KeepMoreMenuState state = (KeepMoreMenuState) getArguments().getSerializable(ARG_STATE);
        KeepSortOrder sortOrder = (KeepSortOrder) getArguments().getSerializable(ARG_SORT);
        if (state == KeepMoreMenuState.VALID) {
            addEntry(R.string.keep_menu_send_to_chat, 1);
        }
        if (state != KeepMoreMenuState.EMPTY) {
            addEntry(R.string.keep_btn_delete, 2);
        }
        if (sortOrder != KeepSortOrder.BY_DATE_DESC) {
            addEntry(R.string.keep_menu_sort_date, 3);
        }
        if (sortOrder != KeepSortOrder.BY_SIZE_DESC) {
            addEntry(R.string.keep_menu_sort_size, 4);
        }
        if (sortOrder != KeepSortOrder.BY_TITLE_ASC) {
            addEntry(R.string.keep_menu_sort_name, 5);
        }
        addEntry(R.string.keep_menu_settings, 6);
        if (state == KeepMoreMenuState.VALID) {
            addEntry(R.string.keep_menu_save_to_device, 7);
        }
    }
}

package com.linecorp.linekeep.ui.main;

import android.content.Intent;
import android.os.Bundle;

import com.linecorp.linekeep.model.KeepContentModel;
import com.linecorp.linekeep.model.KeepItemStatus;
import com.linecorp.linekeep.ui.KeepManager;

import jp.quatenex.line.barato.R;

import unnamed.KeepContentType;
import unnamed.ServiceLocator;

/**
 * The menu of one kept item: open, edit (text), delete, send to a chat, save to the device
 * (photos and videos) and, after a failed upload, send again. The result data names the item.
 */
public class KeepMainSelectDialogFragment extends KeepMenuDialogFragment {

    private static final String KEY_CLIENT_ID = "clientId";

    public static KeepMainSelectDialogFragment newInstance(String clientId) {
        KeepMainSelectDialogFragment fragment = new KeepMainSelectDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CLIENT_ID, clientId);
        fragment.setArguments(args);
        return fragment;
    }

    /** The item a result of this menu is about. */
    public static String getClientId(Intent data) {
        return data == null ? null : data.getStringExtra(KEY_CLIENT_ID);
    }

    @Override
    int getRequestCode() {
        return 2;
    }

    @Override
    Intent getResultData() {
        return new Intent().putExtra(KEY_CLIENT_ID, getArguments().getString(KEY_CLIENT_ID));
    }

    @Override
    void addEntries() {
        KeepManager manager = (KeepManager) ServiceLocator.getInstance().get(KeepManager.class);
        KeepContentModel model = manager.getContentModel(getArguments().getString(KEY_CLIENT_ID));
        if (model == null) {
            return;
        }
        if (model.getStatus() == KeepItemStatus.FAILED) {
            addEntry(R.string.keep_menu_retry, 7);
            addEntry(R.string.keep_btn_delete, 3);
            return;
        }
        addEntry(R.string.keep_menu_open, 1);
        if (model.getType() == KeepContentType.TEXT) {
            addEntry(R.string.keep_menu_edit, 2);
        }
        addEntry(R.string.keep_btn_delete, 3);
        addEntry(R.string.keep_menu_send_to_chat, 4);
        if (model.getType() == KeepContentType.IMAGE || model.getType() == KeepContentType.VIDEO) {
            addEntry(R.string.keep_menu_save_to_device, 6);
        }
    }
}

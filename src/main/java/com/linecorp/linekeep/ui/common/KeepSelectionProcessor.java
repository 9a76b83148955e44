package com.linecorp.linekeep.ui.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.ui.KeepManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.keep.KeepContentShareModel;

import unnamed.AlertDialogBuilder;
import unnamed.KeepContext;
import unnamed.KeepShareHelper;
import unnamed.ServiceLocator;

/**
 * Does the select mode's action with the picked items: sends them to a chat, deletes them after
 * asking, or saves them to the device. The listener hears whether the action went ahead.
 */
public class KeepSelectionProcessor {

    /** Told on the main thread; done is false when the user backed out or nothing was picked. */
    public interface Listener {

        void onSelectionProcessed(boolean done);
    }

    private final Activity activity;

    private final Set<String> clientIds;

    private final KeepManager manager = (KeepManager) ServiceLocator.getInstance().get(KeepManager.class);

    private Listener listener;

    public KeepSelectionProcessor(Activity activity, Set<String> clientIds) {
        this.activity = activity;
        this.clientIds = new LinkedHashSet<String>(clientIds);
    }

    public final KeepSelectionProcessor setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public final void start() {
        if (clientIds.isEmpty()) {
            finish(false);
            return;
        }
        switch (manager.getSelectType()) {
            case SEND_TO_CHATROOM:
                send();
                break;
            case DELETE:
                confirmDelete();
                break;
            case SAVE_TO_DEVICE:
                new KeepActionProcessor(activity).setContentIds(clientIds).setListener(new KeepActionProcessor.Listener() {
                    @Override
                    public void onActionDone(int savedCount) {
                        if (!activity.isFinishing()) {
                            Toast.makeText(activity, activity.getString(R.string.keep_saved_count, savedCount, clientIds.size()),
                                    Toast.LENGTH_SHORT).show();
                        }
                        finish(true);
                    }
                }).start();
                break;
            default:
                finish(false);
        }
    }

    private void send() {
        List<KeepContentShareModel> models = new ArrayList<KeepContentShareModel>();
        for (String clientId : clientIds) {
            KeepContentDTO content = manager.getContent(clientId);
            if (content != null) {
                models.add(KeepShareHelper.createShareModel(content));
            }
        }
        if (!models.isEmpty()) {
            activity.startActivity(KeepShareHelper.createShareIntent(models.toArray(new KeepContentShareModel[models.size()])));
        }
        finish(!models.isEmpty());
    }

    private void confirmDelete() {
        new AlertDialogBuilder(activity).setMessage(activity.getString(R.string.keep_list_del_message))
                .setPositiveButton(activity.getString(R.string.keep_btn_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new KeepDeleteTask(activity, clientIds, new Runnable() {
                            @Override
                            public void run() {
                                manager.removeContents(clientIds);
                                manager.notifyDataChanged();
                                finish(true);
                            }
                        }).execute();
                    }
                })
                .setNegativeButton(activity.getString(R.string.keep_btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish(false);
                    }
                }).create().show();
    }

    void finish(boolean done) {
        if (listener != null) {
            listener.onSelectionProcessed(done);
        }
    }
}

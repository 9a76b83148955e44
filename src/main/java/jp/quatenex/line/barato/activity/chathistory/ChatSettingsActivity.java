package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.setting.SettingsSkinSelectActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.freecall.FreeCallActivity;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.AccountManager;
import unnamed.ApiClient;
import unnamed.BackupManager;
import unnamed.ChatType;
import unnamed.ContactSetting;
import unnamed.ContactSettingRequest;
import unnamed.DeliveryCallback;
import unnamed.HiddenContactCache;
import unnamed.LeaveGroupHandler;
import unnamed.LeaveRoomHandler;
import unnamed.NotificationSettings;
import unnamed.ProgressEvent;
import unnamed.ReceiveOperation;
import unnamed.RequestSequence;
import unnamed.ResultCallback4;
import unnamed.ResultCallback5;
import unnamed.SharedExecutor;

/**
 * The settings of one chat, opened from the chat menu for request 7: its notifications, a free
 * call, its wallpaper, the export of its history to a text file, its backup and restore, and leaving it. The result tells
 * the chat screen what changed: the chat was left, its wallpaper was reset, or its notification
 * setting changed.
 */
public class ChatSettingsActivity extends BaseActivity {

    private static final String EXTRA_CHAT_ID = "chatId";
    private static final String EXTRA_SENDER_ID = "senderId";
    private static final String EXTRA_CHAT_NAME = "chatName";
    private static final String EXTRA_MUTED = "muted";
    private static final String EXTRA_SHOW_NOTIFY = "showNotifyToggle";
    private static final String EXTRA_SHOW_CALL = "showCallButton";
    private static final String RESULT_LEAVE = "leave";
    private static final String RESULT_SETTINGS_OFF = "settingsOff";
    private static final String RESULT_CHANGED = "changed";

    final Handler handler = new Handler();
    final Intent result = new Intent();
    String chatId;
    String chatName;
    ChatType chatType;

    public static Intent createIntent(Context context, String chatId, String senderId, String chatName,
            boolean muted, boolean showNotifyToggle, boolean showCallButton) {
        Intent intent = new Intent(context, ChatSettingsActivity.class);
        intent.putExtra(EXTRA_CHAT_ID, chatId);
        intent.putExtra(EXTRA_SENDER_ID, senderId);
        intent.putExtra(EXTRA_CHAT_NAME, chatName);
        intent.putExtra(EXTRA_MUTED, muted);
        intent.putExtra(EXTRA_SHOW_NOTIFY, showNotifyToggle);
        intent.putExtra(EXTRA_SHOW_CALL, showCallButton);
        return intent;
    }

    public static boolean isLeave(Intent data) {
        return data != null && data.getBooleanExtra(RESULT_LEAVE, false);
    }

    public static boolean isSettingsOff(Intent data) {
        return data != null && data.getBooleanExtra(RESULT_SETTINGS_OFF, false);
    }

    public static boolean isChanged(Intent data) {
        return data != null && data.getBooleanExtra(RESULT_CHANGED, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(getLayoutInflater().inflate(R.layout.chat_settings, null));
        Intent intent = getIntent();
        chatId = intent.getStringExtra(EXTRA_CHAT_ID);
        chatName = intent.getStringExtra(EXTRA_CHAT_NAME);
        chatType = ChatUtils.isGroupChat(chatId) ? ChatType.GROUP : ChatUtils.isRoomId(chatId) ? ChatType.ROOM : ChatType.SINGLE;
        setResult(RESULT_OK, result);

        Header header = (Header) findViewById(R.id.top_header);
        header.setTitle(chatName != null ? chatName : getString(R.string.chat_option_chat_setting));

        CheckBox notification = (CheckBox) findViewById(R.id.chat_settings_notification);
        notification.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_NOTIFY, false) ? View.VISIBLE : View.GONE);
        notification.setChecked(!intent.getBooleanExtra(EXTRA_MUTED, false));
        notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean enabled) {
                setNotification(enabled);
            }
        });

        View call = findViewById(R.id.chat_settings_call);
        call.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_CALL, false) ? View.VISIBLE : View.GONE);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(FreeCallActivity.buildCallIntent(ChatSettingsActivity.this, ChatUtils.toMid(chatId), false));
            }
        });

        findViewById(R.id.chat_settings_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result.putExtra(RESULT_SETTINGS_OFF, true);
                startActivity(SettingsSkinSelectActivity.createIntent(ChatSettingsActivity.this, chatId));
            }
        });

        findViewById(R.id.chat_settings_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportHistory(0);
            }
        });

        findViewById(R.id.chat_settings_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportHistory(2);
            }
        });

        findViewById(R.id.chat_settings_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreHistory();
            }
        });

        View leave = findViewById(R.id.chat_settings_leave);
        leave.setVisibility(chatType == ChatType.SINGLE ? View.GONE : View.VISIBLE);
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaveChat();
            }
        });
    }

    /** As the chat menu does it: a contact setting for a one-to-one chat, the chat's setting otherwise. */
    final void setNotification(final boolean enabled) {
        if (chatType == ChatType.SINGLE) {
            ApiClient.getInstance().execute(new ContactSettingRequest(ChatUtils.toMid(chatId),
                    ContactSetting.CONTACT_SETTING_NOTIFICATION_DISABLE, String.valueOf(!enabled), new ResultCallback4() {
                        @Override
                        public void onResult(ReceiveOperation operation) {
                            onNotificationChanged(enabled);
                        }

                        @Override
                        public void onFailure(ReceiveOperation operation, Throwable error) {
                            onFailed(error);
                        }
                    }));
        } else {
            AccountManager.getInstance().updateChatNotification(RequestSequence.next(), chatType, chatId, enabled,
                    new ResultCallback5() {
                        @Override
                        public void onSuccess(Object value) {
                            NotificationSettings.getInstance().setNotificationEnabled(chatId, enabled);
                            onNotificationChanged(enabled);
                        }

                        @Override
                        public void onError(Throwable error) {
                            onFailed(error);
                        }
                    });
        }
    }

    final void onNotificationChanged(boolean enabled) {
        HiddenContactCache.getInstance().setHidden(chatId, !enabled);
        result.putExtra(RESULT_CHANGED, true);
    }

    /** Mode 0 writes a text file; mode 2 backs the chat up, with its images, into its archive (BackupManager). */
    final void exportHistory(final int mode) {
        helper.showProgress();
        new ExportTask(mode).start(chatType, chatId, chatName, chatType == ChatType.GROUP, new ExportProgressListener() {
            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onComplete(Integer[] results, File[] files) {
                helper.hideProgress();
                File saved = mode == 0 ? files[0] : new BackupManager(chatId, chatType).getArchive();
                if (results[0] != null && results[0].intValue() == 0 && saved != null) {
                    Toast.makeText(ChatSettingsActivity.this, getString(R.string.chat_settings_export_done, saved.getAbsolutePath()), Toast.LENGTH_LONG).show();
                } else {
                    DialogUtil.createUnknownErrorDialog(ChatSettingsActivity.this, null);
                }
            }
        });
    }

    /** Puts the messages of the chat's backup back into the chat; without a backup nothing changes. */
    final void restoreHistory() {
        helper.showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean restored;
                try {
                    BackupManager backup = new BackupManager(chatId, chatType);
                    restored = backup.restoreBackup(backup.getArchive(), new DeliveryCallback() {
                        @Override
                        public void deliver(ProgressEvent event) {
                        }
                    });
                } catch (IOException e) {
                    onFailed(e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        helper.hideProgress();
                        if (restored) {
                            result.putExtra(RESULT_CHANGED, true);
                            Toast.makeText(ChatSettingsActivity.this, R.string.chat_settings_restore_done, Toast.LENGTH_LONG).show();
                        } else {
                            DialogUtil.showMessage(ChatSettingsActivity.this, -1, R.string.chat_settings_restore_none, null);
                        }
                    }
                });
            }
        }).start();
    }

    final void leaveChat() {
        helper.showProgress();
        ResultCallback4 callback = new ResultCallback4() {
            @Override
            public void onResult(ReceiveOperation operation) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        helper.hideProgress();
                        result.putExtra(RESULT_LEAVE, true);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(ReceiveOperation operation, Throwable error) {
                onFailed(error);
            }
        };
        SharedExecutor.getInstance().execute(chatType == ChatType.GROUP
                ? new LeaveGroupHandler(chatId, callback) : new LeaveRoomHandler(chatId, callback));
    }

    final void onFailed(final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                helper.hideProgress();
                ErrorDialogs.showErrorDialog(ChatSettingsActivity.this, error, null);
            }
        });
    }
}

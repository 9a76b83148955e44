/*
 * Lets the user pick a chat-room skin for the chat ID passed in "extra_chat_id" (see
 * createIntent). onCreate shows the stored list when it is fresh and every image file exists,
 * syncs from the server under dialog 100 when online, and otherwise falls back to the stored list
 * or finishes with error 911. SkinManager reports the sync through onSuccess and onError, which
 * hand messages 1 and 2 to a main-looper UiHandler. Dialogs go through showDialogOrDefer, which
 * holds an ID while paused and shows it on resume. handleError and finishWithError return error
 * dialog IDs to the caller as an "ERROR" extra with result code 2.
 */
package jp.quatenex.line.barato.activity.setting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.Skin;

import unnamed.ImageFileException;
import unnamed.ImageManager;
import unnamed.Logger;
import unnamed.DialogCancelFinisher;
import unnamed.ServiceException;
import unnamed.SkinListCallback;
import unnamed.SkinManager;
import org.apache.thrift.TException;

/**
 * スキン選択画面
 *
 *
 */
public class SettingsSkinSelectActivity extends BaseActivity implements SkinListCallback {

    protected static final Logger logger = AppConfig.logger;

    /**
     * Loads skin images; onPause cancels its work and onDestroy cancels, pauses and flushes it.
     */
    ImageManager lifecycleHelper;
    /** The download that dialog 101 waits for, which its cancel stops. */
    AsyncTask task;

    /**
     * The chat whose skin is being chosen, passed to SkinManager.getSkin both for the original
     * skin and for the current-skin mark in the list.
     */
    String chatId = null;

    Skin selectedSkin;
    private ImageView selectedImageView;
    /**
     * The skin in use when the screen opened; onSkinSelected compares each pick against it.
     */
    private Skin originalSkin;
    private boolean paused;
    /**
     * A value of -1 means no dialog is waiting; showDialogOrDefer sets it while paused and
     * onResume replays it.
     */
    private int pendingDialogId;
    /**
     * True only while the picked skin differs from originalSkin, and it drives the header save
     * highlight.
     */
    boolean skinChanged;
    private Header header;
    private UiHandler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_skin_list);
        lifecycleHelper = new ImageManager(context);
        this.chatId = getIntent().getStringExtra("extra_chat_id");
        paused = false;
        pendingDialogId = -1;
        selectedSkin = null;
        selectedImageView = null;
        skinChanged = false;
        originalSkin = SkinManager.getSkin(this, this.chatId);
        header = ((Header) findViewById(R.id.header));
        header.setTitle(getString(R.string.title_settings_skin));
        header.setRightButtonLabel(getString(R.string.common_save));
        header.setRightButtonOnClickListener(new RightButtonClickListener(this));
        try {
            // A download is needed when the skin directory is missing or the stored list is no
            // longer recent.
            boolean needsDownload = !SkinManager.getSkinDirectory(this).exists() || !SkinManager.isSkinListRecent();
            List<Skin> skins = new ArrayList<Skin>();
            List<Skin> skinList = SkinManager.loadSkinList(this);
            // Collects the skins whose image file is missing; with five skins and one missing file
            // the size is 1, which sends control down the sync path.
            for (Skin skin : skinList) {
                File f = SkinManager.getSkinFile(this, skin, null);
                if (!f.exists()) {
                    skins.add(skin);
                }
            }
            // The stored list is shown directly only when it is both recent and complete on disk.
            if (!needsDownload && skins.size() == 0) {
                // すべての画像がDL済みでデータの鮮度も OK
                showSkinList(SkinManager.loadSkinList(this));
            } else if (isNetworkAvailable()) {
                // Dialog 100 stays up until reloadSkins or onSkinLoadFailed dismisses it after the
                // callback arrives.
                SkinManager.syncSkinList(ApplicationHolder.getInstance(), this);
                showDialogOrDefer(100);
            } else {
                // When offline, a stale or incomplete stored list is still shown; an empty one
                // ends the screen with error 911.
                List<Skin> localSkinList = SkinManager.loadSkinList(this);
                if (localSkinList.size() > 0) {
                    showSkinList(localSkinList);
                } else {
                    finishWithError(911);
                }
            }
        } catch (Exception e) {
            // Any failure while deciding or loading ends the screen through handleError.
            handleError(e);
        }
    }

    @Override
    protected void onResume() {
        // Cleared before super.onResume and the replay so that showDialogOrDefer shows the pending
        // dialog instead of deferring it again.
        paused = false;
        super.onResume();
        if (pendingDialogId > 0) {
            showDialogOrDefer(pendingDialogId);
        }
    }

    @Override
    protected void onPause() {
        // Set first so that a dialog requested from this point on is deferred rather than shown
        // while paused.
        paused = true;
        super.onPause();

        lifecycleHelper.cancelAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // リストの表示をクリーンにする
        final int[] imgViewIds = { R.id.skin_list_item_1, R.id.skin_list_item_2, R.id.skin_list_item_3 };

        // Clears the background of each of the three skin slots in every list row so that the
        // views drop their drawables.
        ViewGroup vg = (ViewGroup) findViewById(R.id.skin_list);
        if (vg != null) {
            int nchild = vg.getChildCount();
            for (int childIdx = 0; childIdx < nchild; childIdx++) {
                final View layoutRow = vg.getChildAt(childIdx);

                // 各スキンのレイアウト
                for (int imgIdx : imgViewIds) {
                    View layoutSkin = layoutRow.findViewById(imgIdx);
                    if (layoutSkin != null) {

                        layoutSkin.setBackgroundDrawable(null);
                    }
                }
            }
        }
        // Image work is cancelled, then paused, then flushed as the last step of teardown.
        lifecycleHelper.cancelAll();
 
        lifecycleHelper.pauseAll();
        lifecycleHelper.flushAll();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // super is asked first, so IDs it handles, such as the 910 to 913 error dialogs, never
        // reach the switch below.
        Dialog dialog = super.onCreateDialog(id);
        if (dialog == null) {
            ProgressDialog pd;

            // ID 100 cancels through DialogCancelFinisher. ID 101 adds a Cancel button with its
            // own listeners. ID 102 comes from progressHelper. Other IDs return whatever super
            // gave, which may be null.
            switch (id) {
                case 100:
                    pd = new ProgressDialog(this);
                    dialog = pd;
                    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pd.setIndeterminate(true);
                    pd.setCancelable(true);
                    pd.setMessage(getString(R.string.skin_loading));
                    pd.setOnCancelListener(new DialogCancelFinisher(this));
                    break;

                case 101:
                    pd = new ProgressDialog(this);
                    dialog = pd;
                    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pd.setIndeterminate(true);
                    pd.setCancelable(true);
                    pd.setMessage(getString(R.string.skin_loading));
                    pd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_cancel),
                            new SkinSelectCancelDialogListener(this));
                    pd.setOnCancelListener(new SkinSelectCancelListener(this));
                    break;
                case 102:
                    dialog = helper.createProgressDialog(R.string.settings_skin_applying);
                    break;
            }
        }
        return dialog;
    }

    /**
     * This maps errors the same way as handleError but only shows the dialog and keeps the screen.
     * The checks run in order and the first match wins: 911 for TException, 912 for ServiceException, 913
     * for ImageFileException, and 910 otherwise.
     */
    protected final void reportError(Exception e) {
        logger.error(String.valueOf(e), e);
        int dialogId = 910;
        if (e instanceof TException) {
            dialogId = 911;
        } else if (e instanceof ServiceException) {
            dialogId = 912;
        } else if (e instanceof ImageFileException) {
            dialogId = 913;
        }
        showDialogOrDefer(dialogId);
    }

    @Override
    public final void onSuccess() {
        // Success and failure are handed to the main-looper handler as message 1, or message 2
        // carrying the exception, so UI work runs on the main thread.
        getUiHandler().sendEmptyMessage(1);
    }

    @Override
    public final void onError(Exception ex) {
        UiHandler uiHandler = getUiHandler();
        uiHandler.sendMessage(Message.obtain(uiHandler, 2, ex));
    }

    /**
     * Built lazily on the main Looper, whatever thread first calls it.
     */
    private final UiHandler getUiHandler() {
        if (uiHandler == null) {
            uiHandler = new UiHandler(this, Looper.getMainLooper());
        }
        return uiHandler;
    }

    /*
     * 強制的にスキンのリストを更新して再表示する。
     */
    final void reloadSkins() {
        try {
            // dismissDialog throws IllegalArgumentException when dialog 100 was never shown, for
            // example while it was deferred during a pause, so that case is ignored.
            dismissDialog(100);
        } catch (IllegalArgumentException e) {
            // ignore
        }
        try {
            // After a sync, the list is read again from SkinManager's stored copy.
            showSkinList(SkinManager.loadSkinList(this));
        } catch (Exception e) {
            handleError(e);
        }
    }

    final void onSkinLoadFailed(Exception ex) {
        try {
            dismissDialog(100);
        } catch (IllegalArgumentException e) {
            // ignore
        }
        handleError(ex);
    }

    /**
     * Moves the checkmark from the previous image to v; passing null only clears the old mark.
     */
    final void setSelectedImage(ImageView v) {
        if (selectedImageView != null) {
            selectedImageView.setImageDrawable(null);
        }
        if (v != null) {
            v.setImageResource(R.drawable.setting_theme_checkmark);
        }
        selectedImageView = v;
    }

    private void showSkinList(List<Skin> skinList) {
        ListView listView = (ListView) findViewById(R.id.skin_list);

        int count = skinList.size();
        Skin currentSkin = SkinManager.getSkin(this, chatId);
        // The footer row is added only on Gingerbread (API 9) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            final View view = getLayoutInflater().inflate(R.layout.settings_chatroom_skin_listview_footer, null);
            view.setOnClickListener(new FooterClickListener(this));
            listView.addFooterView(view);
        }
        listView.setAdapter(new SkinListAdapter(this, count, skinList, currentSkin));
    }

    /*
     * スキンが選択されたときにチェックマークを表示する。すでに選択されているものがある場合はそれを消す。
     */
    final void onSkinSelected(View v, Skin skin, int imageViewId) {
        ImageView imageView = (ImageView) v.findViewById(imageViewId);
        setSelectedImage(imageView);

        selectedSkin = skin;
        // Picking originalSkin again sets skinChanged to false and turns the save highlight off.
        skinChanged = !selectedSkin.equals(originalSkin);
        header.setRightButtonHighLight(skinChanged);

    }

    /**
     * @return true if network is available.
     */
    final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Counts as available while the active network is connected or still connecting; a null
        // network means offline.
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    final void showDialogOrDefer(int id) {
        // A request made while finishing is dropped, not deferred.
        if (isFinishing()) {
            return;
        }
        if (paused) {
            // Only the most recent deferred ID is kept, so an earlier one is overwritten.
            pendingDialogId = id;
        } else {
            pendingDialogId = -1;
            showDialog(id);
        }
    }

    private void handleError(Exception e) {
        logger.error(String.valueOf(e), e);
        int dialogId = 910;
        if (e instanceof TException) {
            dialogId = 911;
        } else if (e instanceof ServiceException) {
            dialogId = 912;
        } else if (e instanceof ImageFileException) {
            dialogId = 913;
        }
        // Unlike reportError, this ends the screen and passes the dialog ID back to the caller.
        finishWithError(dialogId);
    }

    private void finishWithError(int dialogId) {
        Intent intent = new Intent();
        intent.putExtra("ERROR", dialogId);
        // Result code 2 with an "ERROR" extra tells the caller which error dialog to show, for
        // example 911 when offline with no stored skins.
        setResult(2, intent);
        finish();
    }

    public static Intent createIntent(Context context, String chatLocalId) {
        Intent intent = new Intent(context, SettingsSkinSelectActivity.class);
        intent.putExtra("extra_chat_id", chatLocalId);
        return intent;
    }
}

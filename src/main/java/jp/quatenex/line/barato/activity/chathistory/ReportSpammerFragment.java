/*
 * Reports a user or a chat as spam. The mode argument chooses the path. Mode 1 sends a spammer
 * report with a journal ID through the account service, and its callback passes the outcome on.
 * Mode 2 runs ReportChatTask on a background executor. The report items are SpamReason labels in
 * enum order, so the selected index maps back to a reason. postResult moves the outcome to the
 * main thread and either finishes with RESULT_OK or shows an error dialog. Static helpers build a
 * ReportActivity intent for each mode.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.report.ReportActivity;
import jp.quatenex.line.barato.activity.report.ReportBaseFragment;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.ChatType;
import unnamed.JournalIdCreator;
import unnamed.AccountManager;
import unnamed.ResultCallback5;

/**
 * 不適切ユーザー報告Fragment
 */
public class ReportSpammerFragment extends ReportBaseFragment {

    /**
     * 報告対象のユーザーID
     */
    String spammerId;

    /**
     * チャットID
     */
    String chatId;

    /**
     * チャット・グループのチャット種別
     */
    ChatType chatType;

    /**
     * 処理を行うレポートモード
     */
    int mode;

    /**
     * メインスレッドのHandler
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected final void initFromArguments(Bundle arguments) {
        // Mode defaults to 1 when the arguments lack it. Missing strings or a missing ChatType
        // come back as null.
        mode = arguments.getInt("Mode", 1);
        spammerId = arguments.getString("SpammerID");
        chatId = arguments.getString("ChatID");
        chatType = (ChatType) arguments.getSerializable("ChatType");
    }

    @Override
    protected final List getReportItems() {
        final List reportItems = new ArrayList<>();

        // The order of values() sets the order of the list, and onReportItemSelected relies on
        // that order to turn an index back into a reason.
        final SpamReason[] reasons = SpamReason.values();
        for (final SpamReason reasonItem : reasons) {
            reportItems.add(getString(reasonItem.getLabelResId()));
        }
        return reportItems;
    }

    @Override
    protected final void onReportItemSelected(final int which) {
        // 最後の何もしないは考慮しない
        if (which < SpamReason.values().length) {
            // This works because getReportItems adds the reasons in values() order, so index 0 is
            // the first reason.
            final SpamReason reason = SpamReason.values()[which];

            // 報告中のメッセージ
            sendReport();

            // 報告実行
            switch (mode) {
                case 1:

                    // ジャーナルID作成
                    new JournalIdCreator();
                    // A journal ID is created from chatId. The outcome arrives on
                    // ReportResultCallback, and postResult moves it to the main thread.
                    AccountManager.getDefaultService().reportSpammer(spammerId, toReasonList(reason), JournalIdCreator.create(chatId), new ReportResultCallback(this, (byte) 0));
                    break;
                case 2:
                    // Runs on the BASEACTIVITY executor; the task gets this fragment and the
                    // chosen reason.
                    BackgroundExecutor.getExecutor(ExecutorType.BASEACTIVITY).execute(new ReportChatTask(this, reason));
                    break;
                default:
                    break;
            }
        }
    }

    static List toReasonList(final SpamReason reason) {
        // The service takes a list of reason codes, and a single report always carries exactly
        // one.
        final List result = new ArrayList<>();
        result.add(reason.getReasonCode());
        return result;
    }

    /**
     * Intentに報告モードが設定されているかを判定する。
     *
     * @param info 判定するintent
     * @return 報告モードが設定されていればtrue
     */
    public static boolean isReportMode(Intent info) {
        // A missing Mode extra gives -1, so only intents built with mode 1 or 2 count as report
        // mode.
        int mode = info.getIntExtra("Mode", -1);
        return (mode == 1 || mode == 2);
    }

    public static Intent createSpammerIntent(Context context, String spammerId, String journalId) {
        final Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("Mode", 1);
        intent.putExtra("SpammerID", spammerId);
        // The journal ID is stored under the ChatID key, the same key that initFromArguments reads
        // into chatId.
        intent.putExtra("ChatID", journalId);
        return intent;
    }

    public static Intent createChatIntent(Context context, ChatType chatType, String journalId) {
        final Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("Mode", 2);
        // ChatType is stored as a Serializable, which matches getSerializable in
        // initFromArguments.
        intent.putExtra("ChatType", chatType);
        intent.putExtra("ChatID", journalId);
        return intent;
    }

    /**
     * Shows a report's outcome on the main thread: the screen closes on success, an error dialog
     * shows otherwise.
     */
    final void postResult(final boolean reported) {
        // The Handler is bound to the main Looper, so the UI work runs there whichever thread
        // calls this.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Results that arrive after the activity has gone are dropped.
                if (!isActivityAlive()) {
                    return;
                }
                // Called before either branch, on success and on failure alike.
                cancelReport();
                if (reported) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    showErrorDialog();
                }
            }
        });
    }

    /** The server's answer to a spammer report (mode 1). */
    static final class ReportResultCallback implements ResultCallback5 {
        /**
         * Holds a reference to the fragment for as long as the service keeps this callback.
         */
        final ReportSpammerFragment fragment;

        ReportResultCallback(ReportSpammerFragment fragment, byte unused) {
            this.fragment = fragment;
        }

        @Override
        public final void onSuccess(Object result) {
            // The result object is ignored; any success closes the screen.
            fragment.postResult(true);
        }

        @Override
        public final void onError(Throwable error) {
            fragment.postResult(false);
        }
    }
}

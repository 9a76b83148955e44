/*
 * Report screen that builds one checkable row per ReportReason, preselects the first, and wires
 * the submit button to a SubmitReportClickListener. The mode and target ids come from intent
 * extras written by the three static factories. selectedReasons holds row indexes, and
 * getSelectedReasons turns them back into reasons through getReasonAt. createReportCallback and
 * showConfirmDialog hand out a ReportCallback and an alert with a DialogClickFinisher, both bound
 * to this activity.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;

import unnamed.DialogHelper;
import unnamed.ChatType;
import unnamed.ResultCallback5;
import unnamed.DialogClickFinisher;
import unnamed.ReportReason;

/**
 * 迷惑ユーザ申請画面<br>
 * モードにより通報対象が変わる (1: ユーザ, 2: チャット, 3: ホームの投稿)
 */
public class ReportSpammerActivity extends BaseActivity {
    /**
     * Number of rows built, one per ReportReason constant.
     */
    private static final int reasonCount = ReportReason.values().length;
    private static final String EXTRA_MODE = "Mode";
    private static final String EXTRA_SPAMMER_ID = "SpammerID";
    private static final String EXTRA_CHAT_ID = "ChatID";
    private static final String EXTRA_CHAT_TYPE = "ChatType";
    private static final String EXTRA_HOME_ID = "homeId";
    private static final String EXTRA_POST_ID = "postId";
    private static final int MODE_SPAMMER = 1;
    private static final int MODE_CHAT = 2;
    private static final int MODE_HOME = 3;

    int mode;
    String spammerId;
    String chatId;
    ChatType chatType;
    String homeId;
    String postId;
    LinearLayout reasonContainer;
    final Handler handler = new Handler();
    /**
     * Holds row indexes as Integer, not ReportReason values.
     */
    List selectedReasons = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(getLayoutInflater().inflate(2130903582, null));
        Intent intent = getIntent();
        // A missing mode extra defaults to the user report mode; any extra that the chosen factory
        // did not set reads as null.
        mode = intent.getIntExtra(EXTRA_MODE, MODE_SPAMMER);
        spammerId = intent.getStringExtra(EXTRA_SPAMMER_ID);
        chatId = intent.getStringExtra(EXTRA_CHAT_ID);
        chatType = (ChatType) intent.getSerializableExtra(EXTRA_CHAT_TYPE);
        homeId = intent.getStringExtra(EXTRA_HOME_ID);
        postId = intent.getStringExtra(EXTRA_POST_ID);

        Header header = (Header) findViewById(R.id.top_header);
        header.setTitle(getString(2131167883));

        // Index 0 starts selected, so the ADVERTISING row is checked on first display.
        selectedReasons.add(0);

        reasonContainer = (LinearLayout) findViewById(R.id.report_spammer_select_container);
        for (int i = 0; i < reasonCount; i++) {
            final LinearLayout container = reasonContainer;
            ReportReason reason = getReasonAt(i);

            int index = -1;
            // index becomes the first position whose reason equals this row's. Since getReasonAt
            // returns OTHER for 3 and any larger index, each row at position 3 or above gets index
            // 3.
            for (int j = 0; j < reasonCount; j++) {
                if (reason == getReasonAt(j)) {
                    index = j;
                    break;
                }
            }

            // The second argument is false only when index equals reasonCount - 1.
            final ReportSpammerRowView reasonView = new ReportSpammerRowView(context, index != reasonCount - 1);
            reasonView.setOnClickListener(new ReportSpammerRowClickListener(this, reasonView, index));

            String labelText = "";
            // ADVERTISING, GENDER_HARASSMENT and HARASSMENT get their own labels; any other reason
            // uses the default label.
            switch (reason) {
                case ADVERTISING:
                    labelText = getString(2131167888);
                    break;
                case GENDER_HARASSMENT:
                    labelText = getString(2131167889);
                    break;
                case HARASSMENT:
                    labelText = getString(2131167890);
                    break;
                default:
                    labelText = getString(2131167891);
                    break;
            }
            reasonView.setText(labelText);
            // Only the row matching the first selected index starts checked.
            if (index == (Integer) selectedReasons.get(0)) {
                reasonView.setChecked(true);
            } else {
                reasonView.setChecked(false);
            }

            container.addView(reasonView);
        }

        View submitButton = findViewById(R.id.report_spammer_submit);
        submitButton.setOnClickListener(new SubmitReportClickListener(this));
    }

    final ResultCallback5 createReportCallback() {
        return new ReportCallback(this);
    }

    final void showConfirmDialog() {
        DialogHelper.showAlert(this, 2131167885, new DialogClickFinisher(this));
    }

    final List getSelectedReasons() {
        // Builds a new list on each call, mapping each stored index through getReasonAt, so order
        // and duplicates are kept as stored.
        List reasons = new ArrayList();
        Iterator iterator = selectedReasons.iterator();
        while (iterator.hasNext()) {
            reasons.add(getReasonAt(((Integer) iterator.next()).intValue()));
        }
        return reasons;
    }

    /**
     * Each factory sets only the extras its mode reads; for example, createHomeIntent leaves the
     * spammer and chat ids unset.
     */
    public static Intent createSpammerIntent(Context context, String from, String chatMid) {
        Intent intent = new Intent(context, ReportSpammerActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_SPAMMER);
        intent.putExtra(EXTRA_SPAMMER_ID, from);
        intent.putExtra(EXTRA_CHAT_ID, chatMid);
        return intent;
    }

    public static Intent createChatIntent(Context context, ChatType chatKind, String chatMid) {
        Intent intent = new Intent(context, ReportSpammerActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_CHAT);
        intent.putExtra(EXTRA_CHAT_TYPE, chatKind);
        intent.putExtra(EXTRA_CHAT_ID, chatMid);
        return intent;
    }

    public static Intent createHomeIntent(Context context, String homeId, String postId) {
        Intent intent = new Intent(context, ReportSpammerActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_HOME);
        intent.putExtra(EXTRA_HOME_ID, homeId);
        intent.putExtra(EXTRA_POST_ID, postId);
        return intent;
    }

    private static ReportReason getReasonAt(int index) {
        ReportReason reason;
        // Indexes 0 to 2 map to distinct reasons, while 3 and every out-of-range value, negative
        // ones included, map to OTHER.
        switch (index) {
            case 0:
                reason = ReportReason.ADVERTISING;
                break;
            case 1:
                reason = ReportReason.GENDER_HARASSMENT;
                break;
            case 2:
                reason = ReportReason.HARASSMENT;
                break;
            case 3:
                reason = ReportReason.OTHER;
                break;
            default:
                reason = ReportReason.OTHER;
                break;
        }
        return reason;
    }
}

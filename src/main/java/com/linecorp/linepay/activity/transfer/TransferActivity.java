package com.linecorp.linepay.activity.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linepay.DialogType;
import com.linecorp.linepay.PayBaseFragmentActivity;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.PayApiCallback;
import unnamed.TransferApi;

/**
 * Sends an amount to one friend, with an optional message; with a request id the money pays that
 * request. Sending ends the screen with RESULT_OK. Leaving it without sending hands back the typed
 * message, which a later createIntent with that result puts back.
 */
public class TransferActivity extends PayBaseFragmentActivity implements View.OnClickListener {
    String memberId;
    String chatId;
    int amount;
    String requestId;
    EditText memoInput;
    Button sendButton;

    public static Intent createIntent(Context context, String memberId, String chatId, int amount, String requestId, Intent previousResult) {
        Intent intent = new Intent(context, TransferActivity.class);
        if (previousResult != null)
            intent.putExtra("EXTRA_MEMO", previousResult.getStringExtra("EXTRA_MEMO"));
        return intent.putExtra("EXTRA_MID", memberId)
                .putExtra("EXTRA_CHAT_ID", chatId)
                .putExtra("EXTRA_AMOUNT", amount)
                .putExtra("EXTRA_REQUEST_ID", requestId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        memberId = intent.getStringExtra("EXTRA_MID");
        chatId = intent.getStringExtra("EXTRA_CHAT_ID");
        amount = intent.getIntExtra("EXTRA_AMOUNT", 0);
        requestId = intent.getStringExtra("EXTRA_REQUEST_ID");
        setupContentView();
        setTitleRes(2131167797);
        memoInput.setText(intent.getStringExtra("EXTRA_MEMO"));
    }

    @Override
    public View getContentView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView summary = new TextView(this);
        summary.setText(ApplicationHolder.getApplication().getComponent().getDisplayNameForUser(memberId, false) + "  " + amount);
        memoInput = new EditText(this);
        sendButton = new Button(this);
        sendButton.setText(2131167797);
        sendButton.setOnClickListener(this);
        layout.addView(summary);
        layout.addView(memoInput);
        layout.addView(sendButton);
        return layout;
    }

    @Override
    public void onClick(View view) {
        showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
        TransferApi.transfer(memberId, chatId, String.valueOf(amount), requestId, memoInput.getText().toString(), new PayApiCallback<Void>(handler) {
            @Override
            public void onResult(boolean success, Void result, Throwable error) {
                dismissDialog();
                if (!success) {
                    showError(error);
                    return;
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent().putExtra("EXTRA_MEMO", memoInput.getText().toString()));
        super.onBackPressed();
    }
}

/*
 * Front activity for incoming intents: it decides where an intent goes and then finishes at once.
 * A text ACTION_SEND whose EXTRA_TEXT makes KakaoScheme.isNotKakaoLink return false is marked
 * handled and passed, with its action, type and extras, to ReceiveExternalCheckService from
 * onDestroy. Every other intent is forwarded the same way to SelectChatInnerActivity as a new
 * task.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.activity.schemeservice.KakaoScheme;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.service.ReceiveExternalCheckService;

public class SelectChatActivity extends CommonBaseActivity
{
    private boolean shareHandled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // An empty layout is set, because the activity finishes within onCreate and never shows
        // content.
        super.setContentView(new LinearLayout(this));

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) &&
            type != null &&
            type.startsWith("text/") &&
            !KakaoScheme.isNotKakaoLink(intent.getStringExtra(Intent.EXTRA_TEXT))) {
            shareHandled = true;
        }

        // handled text goes to ReceiveExternalCheckService in onDestroy instead of the chat picker
        if (!shareHandled) {
            Intent newIntent = new Intent(SelectChatActivity.this, SelectChatInnerActivity.class);
            newIntent.setAction(intent.getAction());
            newIntent.setType(intent.getType());
            newIntent.putExtras(intent);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(newIntent);
        }

        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The service starts after super.onDestroy, from the intent this activity was launched
        // with; shareHandled is set only in onCreate.
        if (shareHandled) {
            Intent newIntent = new Intent(SelectChatActivity.this, ReceiveExternalCheckService.class);
            Intent intent = getIntent();

            newIntent.setAction(intent.getAction());
            newIntent.setType(intent.getType());
            newIntent.putExtras(intent);
            startService(newIntent);
        }
    }
}

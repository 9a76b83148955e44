/*
 * Screen that resolves a friend ticket carried in its launch intent and shows the outcome on a
 * three-page ViewFlipper: loading, result and error. onCreate reads the extras and calls
 * requestTicket, which puts tickets starting with "~" behind an age check and otherwise starts a
 * FindFriendTask. The age-check dialog returns through onActivityResult with request code 1, which
 * either retries or finishes. The contact is added by sendAddFriendRequest, called when the
 * agreement listener reports onAllowed, or by addFriend through the TaskRunner and its
 * ChannelAgreementCallback. showResult and the page methods update the views, and dismissProgress
 * runs on cancel and on destroy.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.addfriend.ApiCallback;
import jp.quatenex.line.barato.activity.addfriend.TaskRunner;
import jp.quatenex.line.barato.activity.channel.AgreementResultListener;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.util.DialogUtils;
import jp.quatenex.line.barato.util.SoftKeyboardUtil;

import unnamed.AddContactOperation;
import unnamed.AgeCheckUtil;
import unnamed.AppFlags;
import unnamed.ContactRevision;
import unnamed.DialogClickFinisher;
import unnamed.SharedExecutor;
import unnamed.StringUtils;

public class AddFriendByQRCodeActivity extends BaseActivity implements AgreementResultListener {

    private ViewFlipper flipper;
    TextView messageView;
    TextView titleView;

    private TaskRunner addFriendRequest;
    /**
     * Created together with the activity object, so it exists before onCreate; addFriend passes it
     * to the TaskRunner.
     */
    private ApiCallback addFriendListener = new ChannelAgreementCallback(this);

    /**
     * Value sent with each add request; addFriend and sendAddFriendRequest read it, but nothing in
     * this class assigns it.
     */
    String sourceText;

    ProfileDialog profileDialog;
    ProgressDialog progressDialog;

    private static final String TICKET_ID = "TICKET_ID";

    private static final String MESSAGE = "MESSAGE";

    String ticketId;

    String message;

    final Handler handler = new Handler();

    boolean launchChatHistory = false;

    /**
     * Owner for dialogs: the parent activity when this one is embedded, otherwise the activity
     * itself.
     */
    Context dialogContext;

    public AddFriendByQRCodeActivity() {
    }

    public static Intent createIntent(Context context, String ticketId) {

        return createIntent(context, ticketId, false, null);
    }

    /**
     * Throws IllegalArgumentException for a null or empty ticketId. The message and the
     * chat-history flag are added only when launchChatHistory is true, so with false, onCreate
     * reads a null message and the default false.
     */
    public static Intent createIntent(Context context, String ticketId,
            boolean launchChatHistory, String message) {

        if (StringUtils.isEmpty(ticketId)) {
            throw new IllegalArgumentException("ticketId is null.");
        }

        Intent intent = new Intent(context, AddFriendByQRCodeActivity.class);
        intent.putExtra(TICKET_ID, ticketId);

        if (launchChatHistory) {
            intent.putExtra(LAUNCH_CHAT_HISTORY, launchChatHistory);
            intent.putExtra(MESSAGE, message);
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // locked comes from BaseActivity; while it is set, nothing is inflated and no ticket is
        // requested.
        if (!locked) {
            dialogContext = (getParent() == null) ? this : getParent();

            setContentView(R.layout.addfriend_qrcode);
            flipper = (ViewFlipper) findViewById(R.id.addfriend_qrcode_flipper);

            showLoadingPage();

            ticketId = getIntent().getStringExtra(TICKET_ID);

            message = getIntent().getStringExtra(MESSAGE);
            launchChatHistory = getIntent().getBooleanExtra(LAUNCH_CHAT_HISTORY, false);

            titleView = (TextView) findViewById(R.id.addfriend_qrcode_result_message_title);
            messageView = (TextView) findViewById(R.id.addfriend_qrcode_result_message);

            requestTicket(ticketId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the one requestTicket passes to the age-check dialog. On RESULT_OK
            // the same ticket is checked again, and any other result closes the screen; other
            // request codes are ignored.
            case 1 :
                if (resultCode == RESULT_OK) {
                    requestTicket(ticketId);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Passed as the click listener of the age-check and notice dialogs that requestTicket shows.
     */
    DialogInterface.OnClickListener cancelListener = new DialogClickFinisher(this);

    private void requestTicket(String ticket) {
        if (StringUtils.isEmpty(ticket)) {
            Log.w("AddFriendByQRCodeActivity", "ticketId is null.");
        } else {
            boolean canAdd = true;
            // Only tickets that begin with "~" are age-gated. A skipped or pending check opens the
            // age-check dialog, which is answered in onActivityResult; a user under 18 or of
            // unknown age gets a notice dialog; in either case no request is made.
            if (ticket.startsWith("~")) {
                if (AgeCheckUtil.isAgeCheckSkippedOrPending()) {
                    DialogUtils.showAgeCheckDialogWithListener(this, 1, cancelListener);
                    canAdd = false;
                } else if (AgeCheckUtil.isUnder18OrUnknown()) {
                    DialogUtils.showOkDialog(this, cancelListener);
                    canAdd = false;
                }
            }

            if (canAdd) {
                // The progress dialog is built once with dialogContext and reused on retries.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(dialogContext);
                    progressDialog.setMessage(getString(R.string.dialog_loading));
                }
                SoftKeyboardUtil.hideKeyboard(this);
                FindFriendTask friendTask = new FindFriendTask(this, ticket);
                showLoadingPage();
                friendTask.execute();
            }
        }
    }

    @Override
    public final void onCancelled() {
        dismissProgress();
    }

    @Override
    public final void onAllowed(String eventId) {
        sendAddFriendRequest();
    }

    /**
     * Reuses one TaskRunner across calls and hands it the agreement callback and the current
     * sourceText.
     */
    final void addFriend() {
        if (addFriendRequest == null) {
            addFriendRequest = new TaskRunner();
        }
        addFriendRequest.run(addFriendListener, sourceText);
    }

    /**
     * Adds the user as found by QR code. Results come back through a callback that holds the
     * handler.
     */
    final void sendAddFriendRequest() {
        String _sourceText = sourceText;
        ChatHistoryCallback apicallback = new ChatHistoryCallback(this, handler);
        // The QRCODE revision tags the contact add. The operation is handed to the shared executor
        // instead of running inline, and its outcome arrives through ChatHistoryCallback.
        SharedExecutor.getInstance().execute(new AddContactOperation(_sourceText, ContactRevision.QRCODE, apicallback));
    }

    /**
     * The message line is always hidden. A block hides the title and shows the blocked header. A
     * success with a non-empty chatId opens the chat history and leaves the header untouched,
     * while a success with an empty chatId shows the success header.
     */
    final void showResult(boolean block, String chatId) {
        messageView.setVisibility(View.GONE);

        if (block) {
            titleView.setVisibility(View.GONE);
        } else if (StringUtils.isNotEmpty(chatId)) {
            startActivity(ChatHistoryActivity.createIntent(context,
                    ChatHistoryRequest.forChat(chatId)));
            return;
        }

        TextView header = (TextView) findViewById(R.id.addfriend_qrcode_result_header);
        header.setVisibility(View.VISIBLE);
        if (block) {
            header.setText(R.string.addfriend_blocked);
        } else {
            header.setText(R.string.addfriend_success);
        }
    }

    private void showLoadingPage() {
        flipper.setDisplayedChild(0);
    }

    final void showResultPage() {
        flipper.setDisplayedChild(1);
    }

    final void showErrorPage() {
        flipper.setDisplayedChild(2);
    }

    /**
     * Does nothing without a progress dialog or when it is not showing. An
     * IllegalArgumentException from dismiss is swallowed and is logged only while
     * AppFlags.isEnabled() is true.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException exception) {
                if (!AppFlags.isEnabled()) {
                    return;
                }
                Log.e("AddFriendByQRCodeActivity", "error while dismissDialog", exception);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Drops the profile image drawable from its view once the activity is destroyed.
        ThumbImageView profileImageView = (ThumbImageView) findViewById(R.id.addfriend_qrcode_result_image);
        if (profileImageView != null) {
            profileImageView.setImageDrawable(null);
        }
    }

    private static final String LAUNCH_CHAT_HISTORY = "LAUNCH_CHAT_HISTORY";

}

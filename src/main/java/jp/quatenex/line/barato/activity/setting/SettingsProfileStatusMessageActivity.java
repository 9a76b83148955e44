/*
 * Screen for editing the profile status message. onCreate wires the buttons, a length filter and
 * this activity as text watcher, loads the current message and posts a delayed keyboard task. Each
 * text change is deferred through the shared handler. updateCounter recomputes the length, which
 * drives the counter color, the send button and the clear button. onClick dispatches the clear,
 * sticker-panel, send and keep actions by view id, and the send path rechecks the 500 limit before
 * issuing the request.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.chathistory.ESKDialogView;
import jp.quatenex.line.barato.customview.sticon.StickerTextUtil;
import jp.quatenex.line.barato.util.InputMethodUtil;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.DensityUtils;
import unnamed.DialogUtils;
import unnamed.EventManager;
import unnamed.LocaleUtils;
import unnamed.PreferenceKey;
import unnamed.PreferenceUtil;
import unnamed.RequestManager;
import unnamed.RequestType;
import unnamed.StatusMessageRequest;
import unnamed.StringUtils;
import unnamed.SuggestionPopup;
import unnamed.TextLengthUtil;

public class SettingsProfileStatusMessageActivity extends BaseActivity
        implements TextWatcher, View.OnClickListener {

    EditText inputEdit;
    TextView counterText;

    View clearButton;
    View sendButton;
    View guideView;
	
    ESKDialogView stickerDialog;
    SuggestionPopup suggestionPopup; // 候補入力一覧

    /**
     * -1 means "not read yet"; updateCounter fills both fields the first time it runs.
     */
    int limitColor = -1;
    int overLimitColor = -1;
    
    /**
     * Created with the activity and used for text-change work, the delayed keyboard task and the
     * send callback.
     */
    final Handler handler = new Handler();

    // 入力文字数を表示し、上限を超えたら送信ボタンを無効にする
    static void updateCounter(SettingsProfileStatusMessageActivity activity) {
        if (activity.limitColor == -1) {
            activity.limitColor = activity.getResources().getColor(R.color.status_message_counter_normal);
        }
        if (activity.overLimitColor == -1) {
            activity.overLimitColor = activity.getResources().getColor(R.color.status_message_counter_over);
        }
        // Length is measured on the plain-text form of the input, so sticker content is converted
        // before counting.
        int length = TextLengthUtil.getLength(StickerTextUtil.toPlainText(activity.inputEdit.getText()), 1);
        activity.counterText.setText(String.valueOf(length));
        // Send stays enabled for lengths 0 through 500 inclusive. For example, 500 keeps it
        // enabled, while 501 disables it and switches the counter to the over-limit color.
        if (length >= 0 && length <= 500) {
            activity.counterText.setTextColor(activity.limitColor);
            activity.sendButton.setEnabled(true);
        } else {
            activity.counterText.setTextColor(activity.overLimitColor);
            activity.sendButton.setEnabled(false);
        }
        // INVISIBLE rather than GONE keeps the button's space when the field is empty, so
        // neighboring views do not shift.
        activity.clearButton.setVisibility(length <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingsProfileStatusMessageActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.status_message);

        counterText = ((TextView) findViewById(R.id.status_message_edit_text_param_counter));
        TextView divider = ((TextView) findViewById(R.id.status_message_edit_text_param_divider));
        // The label shows the same 500 limit that updateCounter and the send path check.
        String tmp = "/" + 500;
        divider.setText(tmp);

        clearButton = findViewById(R.id.status_message_edit_text_clear_button);
        clearButton.setOnClickListener(this);

        sendButton = findViewById(R.id.status_message_edit_text_send);
        sendButton.setOnClickListener(this);
		
        // スタンプ入力ボタン.
        findViewById(R.id.status_message_top_sticker_btn).setOnClickListener(this);

        inputEdit = (EditText) findViewById(R.id.status_message_edit_text);
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new StatusLengthFilter(this);
        // setFilters replaces any filters from the layout with this single length filter.
        inputEdit.setFilters(fArray);
        // The watcher is added before the saved message is set below, so loading that text also
        // runs the text-change path.
        inputEdit.addTextChangedListener(this);
        Bundle extra = inputEdit.getInputExtras(true);
        if (extra != null) {
            // Input-method extras key; it is set only when the EditText returns a bundle.
            extra.putBoolean("allowEmoji", true);
        }
		
        String statusMessage = LocaleUtils.getInstance().getStatusMessage();
        // An empty saved message leaves the field as inflated.
        if (StringUtils.isNotEmpty(statusMessage)) {
            inputEdit.setText(statusMessage);
        }
		
        // キープボタン.
        findViewById(R.id.status_message_edit_text_stock_button).setOnClickListener(this);

        // ガイドビューの表示設定.
        int viewCount = PreferenceUtil.getInt(PreferenceKey.BACKUP_HITOKOTO_TO_KEEP_FLAG);
        guideView = findViewById(R.id.status_message_hint_text);
        // The guide is hidden only when the stored value is 2, and the preload task runs only when
        // the value is 0. Any other value shows the guide without preloading.
        guideView.setVisibility((viewCount == 2) ? View.GONE : View.VISIBLE);
        if (viewCount == 0) {
            BackgroundExecutor.execute(new PreloadTask(this));
        }

        // The keyboard is shown 200 ms after onCreate rather than immediately.
        handler.postDelayed(new ShowKeyboardTask(this), 200);
        
        // The suggestion popup exists only when DensityUtils reports a screen height of at least
        // 800. Otherwise suggestionPopup stays null, and every later use checks for that.
        if (DensityUtils.getScreenHeight() >= 800) {
        	// 候補入力の対応.
            suggestionPopup = new SuggestionPopup(true,
                    getWindow().getDecorView().findViewById(android.R.id.content),
                    new PopupCallback(this));
        	suggestionPopup.setStateListener(new PopupStateListener(this));
        	suggestionPopup.start();
            registerSuggestionPopup(suggestionPopup);
        }
    }
	
    @Override
    public void onBackPressed() {
        // Back closes the sticker panel first, then the suggestion popup, and falls through to
        // normal back handling only when neither is showing.
        if (stickerDialog != null && stickerDialog.isShowing()) {
            stickerDialog.hide();
        } else if (suggestionPopup != null && suggestionPopup.isShowing()) {
        	suggestionPopup.dismiss();
		} else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();

        // This is null when the sticker button was never pressed, because the panel is inflated on
        // demand.
        if (stickerDialog != null) {
        	stickerDialog.release();
        }
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.status_message_edit_text_clear_button:
                inputEdit.setText("");
                break;
            case R.id.status_message_top_sticker_btn:
            	// The ViewStub is inflated on the first press only; later presses reuse the same
            	// panel.
            	if (stickerDialog == null) {
            		stickerDialog = (ESKDialogView) ((ViewStub) findViewById(R.id.stamp_sticon_group)).inflate();
            		stickerDialog.setTargetId(-1L);
            		stickerDialog.init();
            		stickerDialog.setEventListener(new StickerEventListener(this));
            	}
            	
            	if (stickerDialog.isShowing()) {
            		stickerDialog.hide();
            	} else {
					// The keyboard and the suggestion list are closed before the panel opens, so
					// they do not overlap it.
					InputMethodUtil.hideKeyboard(activity, inputEdit);
					
					if (suggestionPopup != null && suggestionPopup.isShowing()) {
						suggestionPopup.dismiss(); // 候補一覧をキャンセル.
					}
					
            		stickerDialog.show();
            	}
            	break;
            case R.id.status_message_edit_text_send:
            	String message = StickerTextUtil.toPlainText(inputEdit.getText());
				// Rechecks the limit with the same plain-text measure, even though updateCounter
				// already disables send above 500.
				if (TextLengthUtil.getLength(message, 1) <= 500) {
					// Progress is shown before the request is queued. The change event is sent
					// right after queuing, without waiting for the request's result.
					dialogHelper.showProgress();
					
					// プロフィール変更.
					RequestManager.getInstance()
							.send(new StatusMessageRequest(RequestType.STATUS_MESSAGE, message, new StatusSendCallback(this, handler)));
					// 一言の変更ログを送る.
					EventManager.getInstance().sendEvent("line.status.message.change");
				} else {
					// エラーメッセージ表示
					String current = "0";
					String max = "500";
					String errorMsg = getString(R.string.error_status_message_limit,
							getString(R.string.friend_edit_description_status_message_title),
							current, max);
					dialogHelper.showErrorDialog(errorMsg);
				}
            	break;
            case R.id.status_message_edit_text_stock_button:
            	// The keep action only asks for confirmation here; ConfirmCallback handles the
            	// answer.
            	DialogUtils.showConfirmDialog(activity, getString(R.string.status_message_hint_message),
                        new ConfirmCallback(this));
            	break;
                
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The work is posted to the handler instead of running inside the watcher callback, so it
        // happens after the current edit finishes.
        handler.post(new TextChangeTask(this));
    }
}

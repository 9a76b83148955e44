/*
 * Controls the reply area of the push dialog: the text field, the send button and the progress
 * view. Text changes, editor actions and clicks arrive through the three listener classes and end
 * in updateSendState or send. send hands the text to MessageSender or, when HTTP is unavailable,
 * posts a failure through the SendResultHolder handler. The outcome returns as ListenerRegistry
 * events to onEvent, which locks the field while sending and unlocks it afterwards.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.FailedChatCache;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.view.TintImageView;
import jp.quatenex.line.barato.service.ResultCode;

import unnamed.HttpUtils;
import unnamed.MessageSender;
import unnamed.NetworkStateMonitor;
import unnamed.StickerManager;
import unnamed.StringUtils;

/**
 * 入力エリアhandlerするviewclass
 */
public final class PushDialogInputView {
    /**
     * Null when the dialog is not in detail mode, since the constructor then hides the input group
     * and binds nothing.
     */
    EditText inputField;
    TintImageView sendButton;
    View sendContainer;
    View progressView;

    /**
     * True from SEND_REQUEST until SEND_SUCCEED or SEND_FAILED; keeps the clearing of the field
     * from overwriting the draft.
     */
    private boolean sending = false;
	/**
	 * Last state applied to the send button; starts false to match the button disabled in the
	 * constructor.
	 */
	private boolean sendEnabled = false;
	
	public PushDialogInputView(View ui) {
        View inputArea = ui.findViewById(R.id.push_dialog_input_group);

        if (!PushDialogState.isDetail()) {
            // Without detail mode no reply is possible, and every view field stays null.
            inputArea.setVisibility(View.GONE);
        } else {
            this.inputField = (EditText) ui.findViewById(R.id.push_dialog_input_text);
            this.inputField.addTextChangedListener(new InputTextWatcher(this));
            this.inputField.setOnEditorActionListener(new InputEditorActionListener(this));

            this.sendButton = (TintImageView) ui.findViewById(R.id.push_dialog_send_button);
            this.sendButton.setOnClickListener(new SendClickListener(this));
            // The button starts disabled and waits for typed text and a message that can be
            // answered.
            this.sendButton.setEnabled(false);
            this.sendButton.setSelected(false);
            this.sendButton.setClickable(false);

            this.sendContainer = ui.findViewById(R.id.push_dialog_send_container);

            this.progressView = ui.findViewById(R.id.push_dialog_input_progress);
            this.progressView.setVisibility(View.GONE);

            // Text handed over in the launch intent is restored once, because consumeEditMessage
            // clears it; setting it also fires InputTextWatcher.
            String editMessage = PushDialogState.consumeEditMessage();
            if (StringUtils.isNotEmpty(editMessage)) {
                this.inputField.setText(editMessage);
            }
        }
    }

    /**
     * send_button状態を更新、動作も変更。
     *
     *
     * @param updateDraft    draftに入力記録するかどうか。
     */
    final void updateSendState(boolean updateDraft) {
        if (this.inputField != null && this.sendButton != null) {
            String inputText = "";
            if (this.inputField != null && this.inputField.getText() != null) {
                inputText = this.inputField.getText().toString();
            }

            PushMessage current = PushDialogState.current;
            // Scheme and notice messages cannot be answered, so the field and the button are
            // disabled for them; the same happens while no message is loaded.
            if ((current != null) && !current.isScheme() && !current.isNotice()) {
                boolean hasText = StringUtils.hasText(inputText);
                this.setSendButtonEnabled(hasText);
                this.inputField.setEnabled(true);
                this.sendContainer.setEnabled(hasText);
                this.sendContainer.setSelected(hasText);
            } else {
                this.inputField.setEnabled(false);
                this.setSendButtonEnabled(false);
                this.sendContainer.setEnabled(false);
                this.sendContainer.setSelected(false);
            }

            // Non-empty text marks the current message's row as the pending selection, so a reload
            // returns to it; empty text clears the selection.
            if (updateDraft && !this.sending) {
                SendManager sendManager = SendManager.getInstance();
                boolean draft = StringUtils.hasText(inputText);
                PushDialogManager.getInstance().setSelectionPending(draft);
                sendManager.draftText = inputText;
            }
        }
    }

    private void setSendButtonEnabled(boolean canActivate) {
        // The views are only touched when the state actually changes.
        if (canActivate != this.sendEnabled) {
            this.sendEnabled = canActivate;
            this.sendButton.setEnabled(canActivate);
            this.sendButton.setSelected(canActivate);
            this.sendButton.setClickable(canActivate);
        }
    }

    final void send() {
        PushMessage current = PushDialogState.current;
        if ((this.inputField != null) && current != null && !current.isScheme()) {
            String messageText = this.inputField.getText().toString();

            // Whitespace-only text is discarded and the field is cleared instead of sending.
            if (StringUtils.isEmpty(messageText) || StringUtils.isBlank(messageText)) {
                this.inputField.setText("");
                return;
            }

            SendManager sendManager = SendManager.getInstance();
            NetworkStateMonitor network = NetworkStateMonitor.getInstance();

            // When offline, only a toast is shown and the text stays in the field.
            if (!network.isConnected()) {
                PushDialogManager.getInstance().showToast(R.string.push_dialog_ng_send);
            } else {
                // sentText is kept so SendManager can put it back if the send fails.
                sendManager.sentText = messageText;
                sendManager.draftText = "";
                sendManager.pendingMessage = PushDialogState.current;

                // Listeners, including this view through onEvent, lock the input and show progress
                // before the request starts.
                ListenerRegistry.getInstance().notifyListeners(ListenerRegistry.SEND_REQUEST);
                PushDialogManager.getInstance().hideKeyboard();

                // One handler and holder pair is used per send; onSendResult releases them, so the
                // next send creates new ones. The handler binds to the looper of the calling
                // thread.
                if (sendManager.resultHolder == null) {
                    sendManager.resultHandler = new SendResultHandler(sendManager);
                    sendManager.resultHolder = new SendResultHolder(sendManager.resultHandler);
                }

                SendResultHolder holder = sendManager.resultHolder;
                PushMessage message = sendManager.pendingMessage;
                if (HttpUtils.isAvailable()) {
                    // Text that StickerManager maps to a sticker is sent as that sticker instead
                    // of as text.
                    StickerInfo stickerInfo = StickerManager.findStickerInfo(messageText);
                    if (stickerInfo != null) {
                        MessageSender.getInstance().sendSticker(stickerInfo, message.getChatId(), new SendCallback(holder));
                    } else {
                        MessageSender.getInstance().sendText(messageText, message.getChatId(), new SendCallback(holder));
                    }
                } else {
                    // Without HTTP the chat is handed to FailedChatCache and an NG result is
                    // posted, which SendManager turns into SEND_FAILED.
                    FailedChatCache controller = FailedChatCache.getInstance();

                    controller.submitFailedChat(message.getChatId(), null);

                    if (holder.handler != null) {
                        holder.handler.sendMessage(Message.obtain(holder.handler, SendResultHolder.UPDATE_COMPLETE, ResultCode.NG));
                    }
                }

            }
        }
    }

    /**
     * ListenerRegistryの通知を処理。
     *
     *
     * @param event    通知event.
     * @param obj        extra bundle.
     */
    final void onEvent(int event, Object obj) {
        switch (event) {
            case ListenerRegistry.DATA_LOADED:
                if (PushDialogState.isDetail()) {
                    // Refreshes the button for the newly loaded message without touching the
                    // draft.
                    this.updateSendState(false);
                }
                break;
            case ListenerRegistry.SEND_REQUEST:
                // Set before the field is cleared, so the text watcher fired by setText skips the
                // draft update.
                this.sending = true;
                this.inputField.setText("");
                this.inputField.setEnabled(false);
                this.inputField.setSelected(false);
                this.inputField.setClickable(false);
                this.progressView.setVisibility(View.VISIBLE);
                break;

            case ListenerRegistry.SEND_SUCCEED:
                this.sending = false;
                // Runs after sending is reset, so the now empty field clears the draft and the
                // pending selection.
                this.updateSendState(true);
                this.progressView.setVisibility(View.GONE);
                this.inputField.setEnabled(true);
                this.inputField.setSelected(true);
                this.inputField.setClickable(true);
                break;
            case ListenerRegistry.SEND_FAILED:
                this.progressView.setVisibility(View.GONE);
                this.sending = false;
                this.inputField.setEnabled(true);
                this.inputField.setSelected(true);
                this.inputField.setClickable(true);
                if (obj != null) {
                    String inputText = String.valueOf(obj);
                    if (StringUtils.isNotEmpty(inputText)) {
                        // Restores the text that failed to send; the text watcher then records it
                        // again as a draft.
                        this.inputField.setText(inputText);
                    }
                }
                break;
        }
    }
}

/*
 * Controls the chat screen's input bar: the text field, the sticker, send and attach buttons, and
 * the panels they open (the attach menu, the sticker and emoji dialog, the voice panel, the rich
 * menu). The constructor finds the views under the given root and wires small listener classes
 * that each keep a reference back to this controller and read or write its package-private fields.
 * Panels are inflated from ViewStubs on first use only. The send button's state always goes
 * through updateSendState into ChatInputSendController, with its own rules when the default send
 * type is OA_RICHMENU.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.EnumSet;
import java.util.Set;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.StickerPreviewListener;
import jp.quatenex.line.barato.customview.sticon.StickonTextWatcher;
import jp.quatenex.line.barato.util.text.Trimmer;

import unnamed.AlertDialogBuilder;
import unnamed.Buddy;
import unnamed.BuddyDetailDao;
import unnamed.ChatCache;
import unnamed.ChatRoomSettings2;
import unnamed.ChatType;
import unnamed.ContentTypeFlag;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.DisplayUtils;
import unnamed.StringUtils;

/**
 * Implements StickerPreviewListener so the sticker and emoji dialog reports picks back here: a
 * pick stores stickerInfo and enables sending, clearing it recomputes the state from the trimmed
 * text.
 */
public final class ChatInputController
        implements StickerPreviewListener {

    /**
     * アタッチしたテキスト入力、送信ボタン等
     */
    final Activity activity;
    /**
     * Root that views and ViewStubs are looked up in, both in the constructor and later when
     * panels are inflated.
     */
    final View rootView;
    /**
     * CHATHISTORY selects a 10000 code point text limit and room-type logging; any other mode gets
     * a 500 code point limit.
     */
    ChatHistoryMode chatMode;
    private final View toolbarView;

    /**
     * Clicks go to PlusMenuClickListener; updateStickerTypes shows or hides it according to the
     * attach types the chat accepts.
     */
    private final View stickerButton;
    /**
     * Clicks go to ChatSendClickListener, which opens or closes the sticker and emoji dialog;
     * typed text leaves through sendText.
     */
    private final View sendButton;
    View attachButton;
    final EditText editText;

    /**
     * Assigned once in the constructor; it owns the send button's look, its popup and the chosen
     * send type.
     */
    final ChatInputSendController inputBarState;

    /** 各パネル・ダイアログ */
    VoiceInputPanel keyboardPanel;
    /**
     * Only the too-long alert built by sendText is stored here; dismissDialog closes it and clears
     * the reference.
     */
    protected Dialog dialog;
    /**
     * Attach menu; null until showStickerSuggest inflates it.
     */
    ChatAttachMenu suggestPanel;
    /**
     * Sticker and emoji dialog; null until showEskDialog inflates it.
     */
    ESKDialogView eskDialog;
    boolean keyboardShown = false;

    /** イベントリスナ */
    ChatHistoryEventListener listener;
    /**
     * Shown by hideKeyboard and by the send button click whenever it reports itself active.
     */
    ChatPanel menuCallback;

    /** Set by the chat screen: its attach and sticker actions. */
    InputEventListener inputEventListener;
    /** Enter sends the text (the IME action is SEND) instead of starting a new line. */
    boolean sendByEnter;
    /** Set when the text is edited; the chat screen then stores the text as the chat's draft. */
    boolean draftChanged;

    /** 状態フラグ */
    private boolean inputActive = false;

    /**
     * リッチメニュー表示
     */
    jp.quatenex.line.barato.activity.chathistory.richmenu.RichMenuController richMenu = null;

    private ViewStub richMenuStub;

    /**
     * Richメニュー関連
     */
    private boolean autoRichMenu = true;
    /**
     * Set only by markRichMenuRequested; tryDismiss closes a visible rich menu only once this is
     * set.
     */
    boolean richMenuRequested = false;
    /**
     * Read by updateSendState and toggleRichMenu; setLandscape is the only writer.
     */
    boolean landscape = false;
    /**
     * Second argument of updateSendButton; in OA_RICHMENU mode updateSendState overwrites it on
     * every call.
     */
    boolean inputEnabled = true;
    /**
     * Last enabled value given to the send button; sendText refuses to send while it is false.
     */
    boolean hasText = false;
    
    /**
     * Sticker picked in the dialog and not yet cleared; hasContent counts it only while that
     * dialog is visible.
     */
    StickerInfo stickerInfo;


    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * the constructor attaches them.
     */
    private final View.OnClickListener stickerClickListener = new PlusMenuClickListener(this);
    private final View.OnClickListener sendClickListener = new ChatSendClickListener(this);
    private final TextWatcher textWatcher = new ChatInputTextWatcher(this);
    protected final AttachMenuListener attachListener = new ChatAttachListener(this);

    private final SendActionListener inputListener = new ChatInputActionListener(this);

    private jp.quatenex.line.barato.activity.chathistory.richmenu.RichMenuCallback richMenuListener = new RichMenuCallback(this);

    public ChatInputController(Activity activity, View view, ChatHistoryMode chatMode) {
        this.activity = activity;
        this.rootView = view;
        this.chatMode = chatMode;

        // The sticker and send buttons get their listeners without a null check, so the layout has
        // to contain both ids.
        this.toolbarView = view.findViewById(R.id.chat_input);
        ThemeManager.applyViewTheme(view, ThemeKey.CHATHISTORY_INPUT);

        this.stickerButton = view.findViewById(R.id.chat_input_sticker);
        this.stickerButton.setOnClickListener(stickerClickListener);
        this.sendButton = view.findViewById(R.id.chat_input_send);
        this.sendButton.setOnClickListener(sendClickListener);
        this.attachButton = view.findViewById(R.id.chat_input_attachment);

        this.editText = (EditText)view.findViewById(R.id.chat_input_text);
        if (editText != null) {
	        // Padding left 5dp, top 2.67dp, right 3.33dp, bottom 4.33dp, each converted to pixels.
	        int padding = DisplayUtils.dpToPx(5.0f);
            int padding_horizontal = DisplayUtils.dpToPx(3.33f);
	        int padding_top = DisplayUtils.dpToPx(2.67f);
	        int padding_bottom = DisplayUtils.dpToPx(4.33f);
	                
	        this.editText.setPadding(padding, padding_top, padding_horizontal, padding_bottom);
	        this.editText.setOnTouchListener(new ChatInputTouchListener(this));
        }
        final Bundle inputExtras = editText.getInputExtras(true);
        if (inputExtras != null) {
            // Sets the allowEmoji flag in the extras the keyboard receives with the editor info.
            inputExtras.putBoolean("allowEmoji", true);
        }

        // Labels the keyboard's action key with the send text; ChatInputEditorListener handles
        // that action.
        this.editText.setImeActionLabel(activity.getString(R.string.chat_send), EditorInfo.IME_ACTION_SEND);
        this.editText.setOnEditorActionListener(new ChatInputEditorListener(this, activity));
        this.editText.addTextChangedListener(textWatcher);
        this.editText.setOnKeyListener(new LeftArrowKeyListener(this));

        this.inputBarState = new ChatInputSendController(view, inputListener);
        // The text field's click and focus listeners are added only when the layout has an attach
        // button.
        if (attachButton != null) {
	        this.editText.setOnClickListener(new ScrollToLatestClickListener(this));
	        this.editText.setOnFocusChangeListener(new InputFocusChangeListener(this));
        }
        
    }

    /**
     * Only for ChatHistoryActivity. The first call builds the rich menu controller from the stub;
     * later calls ask the existing one to check for updates instead of rebuilding it.
     */
    public final void initRichMenu() {
        if (activity instanceof ChatHistoryActivity) {
            richMenuStub = (ViewStub) rootView.findViewById(R.id.rich_menu_container);
            if (richMenu == null) {
                richMenu = new jp.quatenex.line.barato.activity.chathistory.richmenu.RichMenuController(activity,
                        richMenuStub, new unnamed.BaseImageFactory(activity), richMenuListener);
            } else {
                richMenu.checkUpdate();
            }
        }
    }

    /**
     * 添付メニューパネル生成
     */
    final void showStickerSuggest() {
        // Inflates only once: a ViewStub leaves the view tree when inflated, so a second lookup of
        // this id would return null.
        if (this.suggestPanel == null) {
            final View panel = ((ViewStub)rootView.findViewById(R.id.chat_input_menu)).inflate();
            this.suggestPanel = new ChatAttachMenu(panel, chatMode);
            this.suggestPanel.listener = attachListener;
            this.suggestPanel.setMediaTypes(null);
            this.suggestPanel.setWideLayout(landscape);
        }
    }

    /**
     * Same single inflation as the attach menu; the new dialog is told the current orientation at
     * once.
     */
    final void showEskDialog() {
        if (eskDialog == null) {
            eskDialog = (ESKDialogView)((ViewStub) rootView.findViewById(R.id.esk_dialog_stub)).inflate();
            eskDialog.setEventListener(new StickerPickerListener(this));
            eskDialog.setStickerPreviewListener(this);
            eskDialog.setLandscape(landscape);
        }
    }

    public final void setListener(ChatHistoryEventListener listener) {
        this.listener = listener;
    }

    // ---------------------------------------------------
    // 外から呼ばれるメソッド
    // ---------------------------------------------------
    protected final void setLandscape(boolean landscape) {
        // Passes the orientation to whichever panels exist. Going landscape turns off the
        // automatic rich menu and closes it; every call closes the input bar popup. In OA_RICHMENU
        // mode a visible sticker dialog forces hasText true before the send state is recomputed.
        this.landscape = landscape;
    	
        if (eskDialog != null) {
            eskDialog.setLandscape(landscape);
        }
        if (suggestPanel != null) {
            suggestPanel.setWideLayout(landscape);
        }
        if (inputBarState != null) {
            if (landscape) {
            	//横になった時 リッチメニューを消す
            	autoRichMenu = false;
        		toggleRichMenu(false);
            }
            inputBarState.setPopupVisible(false);
	        if (inputBarState.getDefaultSendType() == SendType.OA_RICHMENU) {
	        	if (eskDialog != null && eskDialog.isDialogVisible()) {
	        		hasText = true;
	        	}
	        	updateSendState(hasText);
	        }
        }
    }

    /**
     * Lets the next onResume open the rich menu on its own again; landscape, a hidden buddy
     * partner or content in the input turn that off.
     */
    public final void resetAutoRichMenu() {
        this.autoRichMenu = true;
    }

    /**
     * After hiding the soft keyboard, shows menuCallback if it reports itself active.
     */
    public final void hideKeyboard() {
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
        	.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        if (menuCallback != null && menuCallback.isActive()) {
            menuCallback.show();
        }
    }
    
    public final void closeInputPanels() {
        // Hides the keyboard first, then the voice input if it is showing.
        hideKeyboard(); 
    	if (keyboardPanel != null && keyboardPanel.isVoiceInputVisible()) {
            keyboardPanel.hideVoiceInput();
        }
    }

    public final void scheduleHideRichMenu() {
        // Closes the rich menu now and posts ShowKeyboardTask to run 500 ms later on the calling
        // thread's Looper.
        new Handler().postDelayed(new ShowKeyboardTask(this), 500);
        toggleRichMenu(false);
    }

    /**
     * Returns the bar to enabled and visible with default attach types. On the chat screen, if the
     * chat state is closed, it then dismisses every panel and hides the toolbar again.
     */
    protected final void resetInputState() {
    	setInputEnabled(true);
        setToolbarVisible(View.VISIBLE);
        setSendVisible(true);
        setStickerButtonVisible(true);
        if (suggestPanel != null) {
            suggestPanel.setMediaTypes(null);
        }
        if (inputBarState != null) {
            inputBarState.setInputActive(false);
        }
        if (activity instanceof ChatHistoryActivity) {
        	final ChatHistoryActivity chatActivity = (ChatHistoryActivity)activity;
        	if (ChatHistoryManager.getState() != null && ChatHistoryManager.getState().isClosed()) {
		        tryDismiss();
		        closeInputPanels();
		        setToolbarVisible(View.GONE);
	        }
        }
    }

    protected final void setInputEnabled(boolean enabled) {
    	// Stored for updateSendButton; the field and both buttons follow the same value.
    	inputEnabled = enabled;
    	setEditEnabled(enabled);
        stickerButton.setEnabled(enabled);
        sendButton.setEnabled(enabled);
    }

    /**
     * Enabling also focuses the field and restarts input, then recomputes the send state from the
     * text; disabling turns the send button off.
     */
    private void setEditEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        if (enabled) {
            focusInput();
        }
        if (enabled) {
        	updateInputText();
        } else {
        	updateSendState(false);
        }
    }

    private void setSendVisible(boolean visible) {
    	if (sendButton != null) {
    		sendButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    	}
    }

    public final void setStickerButtonVisible(boolean visible) {
    	if (stickerButton != null) {
    		stickerButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    	}
    }

    /**
     * Clears any chosen send type so the new default applies, then refreshes the button with the
     * current hasText.
     */
    protected final void updateInputState(ChatType chatType, SendType defaultSendType, boolean useLongTap) {
        if (inputBarState != null) {
            inputBarState.chatType = chatType;
            inputBarState.defaultType = defaultSendType;
            inputBarState.longTapEnabled = useLongTap;
            inputBarState.selectedType = null;
            updateSendState(hasText);
        }
    }

    /**
     * Refreshes the button with the current hasText after changing the default type.
     */
    protected final void setInputMode(SendType defaultSendType) {
        if (inputBarState != null) {
            inputBarState.defaultType = defaultSendType;
            updateSendState(hasText);
        }
    }

    protected final void showFirstHint(boolean show) {
        if (show) {
            // Showing a hint also empties the field, so the hint can be seen; hiding sets an empty
            // hint and keeps the text.
            editText.setText("");
            editText.setHint(R.string.chat_read_only);
        } else {
            editText.setHint("");
        }
    }

    protected final void showSecondHint(boolean show) {
        if (show) {
            editText.setText("");
            editText.setHint(R.string.simple_profile_send_message);
        } else {
            editText.setHint("");
        }
    }

    /**
     * Null or empty text leaves the field untouched. The cursor moves to the end, and any failure
     * there is ignored. If the field is not focused, RefreshTask runs 300 ms later.
     */
    protected final void setInputText(String text) {
        if (StringUtils.isNotEmpty(text)) {
            editText.setText(text);
            try {
                editText.setSelection(editText.getText().length());
            } catch (Throwable t) {
                // ignore
            }
            if (!editText.isFocused()) {
                new Handler().postDelayed(new RefreshTask(this), 300);
            }
        }
    }

    /**
     * Returns true when it closed a panel. Because of the short-circuit, the attach panel is tried
     * only if the sticker dialog was not dismissed, and the rich menu only if neither was. The
     * stored dialog is always dismissed but never counts toward the result.
     */
    public final boolean tryDismiss() {
        boolean result = false;

        dismissDialog();

        if (hideEskDialog()		//sticker, emoji
        	|| hideStickerPanel(false)) {		//attach
            result = true;
        } else if (richMenu != null && richMenu.isVisible() && richMenuRequested) {
        	toggleRichMenu(false);
            result = true;
        }
        
        return result;
    }

    /**
     * Result of the attach menu's hide, or false if the menu was never inflated.
     */
    final boolean hideStickerPanel(boolean immediate) {
        boolean result;
        if (this.suggestPanel != null) {
            result = this.suggestPanel.hide(immediate);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Opens the sticker dialog on one sticker or emoticon package; the trailing call with true
     * never clears the held sticker.
     */
    public final void showPreview(boolean sticker, long packageId) {
        showEskDialog();
        if (eskDialog != null) {
            eskDialog.show();
            if (sticker) {
                eskDialog.showStickerPackage(packageId);
            } else {
                eskDialog.showEmoticonPackage(packageId);
            }
        }
        clearStickerIfHidden(true);
    }

    public final boolean hideEskDialog() {
        // Drops any held sticker first (onStickerCleared recomputes the send state from the
        // trimmed text). In OA_RICHMENU mode the state is then forced off, which in portrait still
        // ends enabled when hasContent finds text.
        clearStickerIfHidden(false);
        boolean hidden = false;
        if (eskDialog != null) {
            hidden = eskDialog.dismiss();
            if (inputBarState.getDefaultSendType() == SendType.OA_RICHMENU) {
            	updateSendState(false);
            }
        }
        return hidden;
    }

    /**
     * Does nothing if the dialog was never inflated.
     */
    public final void clearEskDialog() {
        if (eskDialog != null) {
            eskDialog.refresh();
        }
    }

    /** Closes every panel of the input: dialogs, sticker box, attach panel, rich menu, keyboard. */
    public final void hideAllPanels() {
        // Dismisses panels first, then the keyboard and voice input.
        tryDismiss();
        closeInputPanels();
    }

    /**
     * Input for a chat that only takes plain messages (an unregistered contact, a group the user
     * has not joined): the sticker and attach buttons are hidden while it is on.
     */
    public final void setOaMode(boolean oaMode) {
        // Turning it off only shows the buttons again; panels closed when it was turned on stay
        // closed.
        if (oaMode) {
            hideEskDialog();
            hideStickerPanel(true);
        }
        setStickerButtonVisible(!oaMode);
        if (attachButton != null) {
            attachButton.setVisibility(oaMode ? View.GONE : View.VISIBLE);
        }
    }

    /** Names the chat the input bar writes to, for accessibility services. */
    public final void setTitle(String title) {
        // Sets the toolbar's content description.
        toolbarView.setContentDescription(title);
    }

    /**
     * inputActive false keeps updateInputText from passing the room title to TypingStateManager
     * until onResume sets it again.
     */
    public final void reset() {
    	closeInputPanels();      
        toggleRichMenu(false);
        inputActive = false;
    }

    @Override
    public final void onStickerSelected(StickerInfo info) {
        // Any sticker enables sending, whatever the text holds.
        stickerInfo = info;
        updateSendState(true);
    }

    @Override
    public final void onStickerCleared() {
    	stickerInfo = null;
        updateSendState(StringUtils.isNotEmpty(Trimmer.trim(editText.getText().toString())));
    }

    @Override
    public final void onInputDismissed() {
        closeInputPanels();
    }

    /**
     * IllegalArgumentException from dismiss is swallowed; finally clears the reference in every
     * case, so a second call does nothing.
     */
    protected final void dismissDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            } finally {
                dialog = null;
            }
        }
    }

    // ---------------------------------------------------
    // 内部で呼ばれるメソッド
    // ---------------------------------------------------

    /** テキストの有無に応じて送信アイコン状態変更 */
    final void updateInputText() {
    	
        // Text that is blank after trimming falls through to the sticker check below. Example: in
        // CHATHISTORY mode a text of 10005 code points is cut to 10000 by deleting from the char
        // offset of the 10000th code point to the end, so no surrogate pair is split.
        if (editText.length() > 0) {
            final String text = editText.getEditableText().toString();
            final boolean check = StringUtils.isNotEmpty(Trimmer.trim(text));
            if (check) {
            	updateSendState(true);
	            int maxLength = (chatMode == ChatHistoryMode.CHATHISTORY)
	            					? 10000
	            					: 500;
	            // Check max length
	            int len = text.codePointCount(0, text.length());
	            if (len > maxLength) {
	                editText.getEditableText().delete(text.offsetByCodePoints(0, maxLength), text.length());
	            }
	
	            final ChatRoomSettings2 room = ChatHistoryManager.getRoom();
	            final String target;
	            // The typing target is the room title only while input is active in a single chat
	            // that is not secret; in every other case null is passed.
	            if (inputActive && room != null && room.getChatType() == ChatType.SINGLE) {
	                final String title = room.getTitle();
	                target = ChatHistoryManager.isSecret()? null : title;
	            } else {
	                target = null;
	            }
	            TypingStateManager.getInstance().notifyMessage(target);
	            return;
            }
        }
        // Empty or blank text: sending stays enabled only while a sticker is held.
        updateSendState(stickerInfo != null);
        TypingStateManager.getInstance().restartIfNeeded();
    }

    /** ボタン状態変更 */
    final void updateSendState(boolean enabled) {
        // Outside OA_RICHMENU the argument is used as given and stored in hasText. In OA_RICHMENU,
        // landscape ignores the argument and uses hasContent for both flags; portrait forces
        // enabled when there is content and keeps inputEnabled true. Example: portrait rich-menu
        // mode with typed text and updateSendState(false) still ends with hasText true.
        if (inputBarState != null) {
        	if (inputBarState.getDefaultSendType() == SendType.OA_RICHMENU) {
	        	if (landscape) {
	        		enabled = hasContent();
	        		inputEnabled = enabled;
	        		inputBarState.updateSendButton(enabled, inputEnabled);
	        		hasText = enabled;
	        		return;
	        	}
	        	
	        	if (hasContent()) {
	        		enabled = true;
	        	}
	        	inputEnabled = true;
		    }
            hasText = enabled;
            inputBarState.updateSendButton(enabled, inputEnabled);
        }
    }

    /** Adds text after what is typed, as a drop brings it. */
    final void appendText(String text) {
        // No-op when the field is null.
        if (editText != null) {
            editText.append(text);
        }
    }

    /** True while the keyboard is still composing a word that is not committed to the text. */
    final boolean hasUncomposedText() {
        // getComposingSpanStart returns -1 when the text has no composing region.
        return editText != null && BaseInputConnection.getComposingSpanStart(editText.getText()) != -1;
    }

    /** 送信可能な内容の有無を返す */
    final boolean hasContent() {
        // The text is not trimmed here, so a field of only spaces counts as content. A held
        // sticker counts only while the sticker dialog is visible.
        return StringUtils.isNotEmpty(editText != null ? editText.getText().toString() : null)
            || (eskDialog != null && eskDialog.isDialogVisible() && stickerInfo != null);
    }

    /** スタンプ変更 */
    final void clearStickerIfHidden(boolean isHidden) {
        // Acts only when called with false while a sticker is held; a call with true never changes
        // anything.
        if (!isHidden && stickerInfo != null) {
            onStickerCleared();
        }
    }

    /** テキスト送信 */
    final boolean sendText() {
        // Works on the plain-string form of the text from StickonTextWatcher and needs both
        // hasText and non-blank text. Too long (over 10000 code points in CHATHISTORY, over 500
        // otherwise) builds the alert into dialog and returns false with the text kept. On success
        // hasText is cleared before the field is emptied, the listener gets the text, the sticker
        // dialog closes and drops any sticker, and the typing state restarts.
        String text = StickonTextWatcher.toPlainString(editText.getText());
        
        if (hasText && StringUtils.isNotEmpty(Trimmer.trim(text))) {     //空白のみの文字での送信を無効化
            int maxLength = (chatMode == ChatHistoryMode.CHATHISTORY)
    					? 10000
    					: 500;
            // Check max length
            if (text.codePointCount(0, text.length()) > maxLength) {
                String alertTxt = activity.getString(R.string.chat_text_toolong, String.valueOf(maxLength));
                dismissDialog();
                dialog = new AlertDialogBuilder(activity)
                		.setMessage(alertTxt)
                		.setPositiveButton((CharSequence)activity.getString(R.string.Common_btn_close), (DialogInterface.OnClickListener)null)
                		.create();
                return false;
            }
            
            hasText = false;
            
            editText.setText("");
            if (listener != null) {
                listener.onSendText(text);
            }
            hideEskDialog();
            TypingStateManager.getInstance().restartIfNeeded();
            return true;
        }

        return false;
    }

    // ---------------------------------------------------
    // ヒストリ用
    // ---------------------------------------------------
    /** toolbar visibility */
    public final void setToolbarVisible(int visibility) {
        // Any value other than VISIBLE also hides the keyboard and the send popup.
        toolbarView.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            hideKeyboard();
            if (inputBarState != null) {
                inputBarState.setPopupVisible(false);
            }
        }
    }

    /**
     * Only a cached buddy chat is restricted; any other chat, or a mid missing from the cache,
     * just shows the plus button. For a buddy with no readable content types the whole bar is
     * hidden. Otherwise STICKER decides the send button, TEXT decides the text field, and the
     * types the attach menu supports decide whether that menu is built and its button shown.
     */
    public final void updateStickerTypes(String targetMid) {
        Buddy buddy = ChatCache.getInstance().getCachedChat(targetMid);
        if (buddy == null || !buddy.isBuddy()) {
            setStickerButtonVisible(true);
            return;
        }

        Set<ContentTypeFlag> rawCapabilities = BuddyDetailDao.getAcceptableContentTypes(DatabaseManager.getReadable(DbType.MAIN), targetMid);
        // Copied so that retainAll below changes this set and not the one returned by the DAO.
        EnumSet<ContentTypeFlag> capabilities = rawCapabilities != null ? EnumSet.copyOf(rawCapabilities) : null;
        if (capabilities == null || capabilities.size() == 0) {
            setStickerButtonVisible(false);
            setToolbarVisible(View.GONE);
        } else {
            setToolbarVisible(View.VISIBLE);

            // スタンプ送信可否
            if (capabilities.contains(ContentTypeFlag.STICKER)) {
                setSendVisible(true);
            } else {
                setSendVisible(false);
                hideEskDialog();
            }
            // テキスト送信可否
            if (capabilities.contains(ContentTypeFlag.TEXT)) {
                setEditEnabled(true);
            } else {
                setEditEnabled(false);
                hideKeyboard();
            }
            // 各種添付（＋）可否
            capabilities.retainAll(ChatAttachMenu.supportedMediaTypes);
            if (capabilities.size() > 0) {
                showStickerSuggest();
                suggestPanel.setMediaTypes(capabilities);
                setStickerButtonVisible(true);
            } else {
                if (suggestPanel != null) {
                    suggestPanel.hide(true);
                }
                setStickerButtonVisible(false);
            }
        }
    }

    /**
     * Does nothing until initRichMenu has built the rich menu.
     */
    public final void refreshRichMenu() {
        if (richMenu != null) {
            richMenu.checkUpdate();
        }
    }

    public final void onResume() {
        // Marks input active first, even when the rich menu part is skipped. In portrait with a
        // rich menu, a hidden buddy partner or any content turns the automatic opening off. A
        // successful toggle also turns it off so later resumes do not reopen it; if toggleRichMenu
        // returns false because the mode is not OA_RICHMENU, it stays on for the next resume.
        inputActive = true;
        if (richMenu == null || landscape)
            return;
        Buddy partner = ChatHistoryManager.getPartner();
        boolean isBlocked = (partner != null && partner.isBuddy() && partner.isHidden());
        if (isBlocked || hasContent())
            autoRichMenu = false;
        if (autoRichMenu) {
            boolean wasShown = toggleRichMenu(true);
            autoRichMenu = !wasShown;
        }
    }

    public final boolean closeRichMenuIfOpen() {
        // Returns toggleRichMenu's result, so true only in OA_RICHMENU mode.
        if (richMenu != null && richMenu.isVisible()) {
            return toggleRichMenu(false);
        } else {
            return false;
        }
    }

    final boolean toggleRichMenu(boolean visible) {
        boolean isRichMenuVisible = false;
        // Acts only in OA_RICHMENU mode and returns true exactly then, whether the menu was shown
        // or hidden. The rich-menu icon follows only when there is no content and the screen is
        // not landscape. Showing the menu also closes the keyboard and voice input.
        if (richMenu != null && inputBarState != null) {
            SendType type = inputBarState.getDefaultSendType();
            if (type == SendType.OA_RICHMENU) {
                richMenu.setVisible(visible);
                if (!hasContent() && !landscape) {
                    inputBarState.setRichMenuIcon(visible);
                }
                if (visible) {
                    closeInputPanels();
                }
                isRichMenuVisible = true;
            }
        }
        return isRichMenuVisible;
    }

    /** キーボードを閉じ、リッチメニュー時は送信可能状態を記録 */
    final void hideKeyboardAndRefreshSendState() {
        // Stores hasContent straight into hasText without updating the button.
        hideKeyboard();
        if (inputBarState != null && inputBarState.getDefaultSendType() == SendType.OA_RICHMENU) {
            hasText = hasContent();
        }
    }

    final boolean markRichMenuRequested() {
        // Always returns true.
        richMenuRequested = true;
        return true;
    }
    
    final void focusInput() {
    	// restartInput makes the keyboard reread the editor info, such as the send action label.
    	editText.requestFocus();

    	InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    	if (imm != null) {
    		imm.restartInput(editText);
    	}
    }

}

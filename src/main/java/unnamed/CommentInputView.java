/*
 * Drives the comment panel of the photo viewer by binding the input box, send button, sticker
 * panel and comment list found in the activity's layout. Their events go through small listener
 * classes that call back into this class's package-visible fields and methods. show resets the
 * input and calls refresh, which reads activity.post permissions to set the title, sticker area,
 * loading views and layout rules. Sending goes through sendComment or onClickSticker to
 * PhotoViewerTasks. InputTextWatcher and StickerSelectionListener keep the send button's enabled
 * state in step with the text and selectedSticker.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import jp.quatenex.line.barato.activity.chathistory.ESKDialogView;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.ImageRequestListener;
import jp.quatenex.line.barato.customview.StickerPickerCallback;
import jp.quatenex.line.barato.customview.StickerPreviewListener;
import jp.quatenex.line.barato.model.StickerItem;
import jp.quatenex.myhome.android.activity.photoviewer.PhotoViewerActivity;
import jp.quatenex.myhome.android.activity.photoviewer.comment.view.CommentListView;
import jp.quatenex.myhome.android.activity.photoviewer.comment.view.OnCloseListener;
import jp.quatenex.myhome.android.activity.userrecall.UserRecallEditText;


public final class CommentInputView implements View.OnClickListener, StickerPickerCallback {
    PhotoViewerActivity activity;
    PhotoViewerTasks commentController;
    PostListAdapter commentAdapter;

    public UserRecallEditText inputEditText;
    public ESKDialogView stickerPanel;

    CommentListView commentList;
    LinearLayout inputLayout;
    public RelativeLayout rootLayout;

    /**
     * Every view is looked up in the activity's layout, so the activity's content view must
     * already be set. The listener fields registered below are assigned by field initializers,
     * which Java runs before this constructor body, so none of them is null here.
     */
    public CommentInputView(PhotoViewerActivity activity) {
        this.activity = activity;

        rootLayout = (RelativeLayout) ViewFinder.find(this.activity, 2131625851);
        // Clicks on the root background reach onClick, which closes the panel through
        // commentListCloseListener when the bottom bar allows it.
        rootLayout.setOnClickListener(this);

        titleView = (TextView) ViewFinder.find(this.activity, 2131626663);
        stickerContainer = ViewFinder.find(this.activity, 2131626662);
        // The sticker panel is created in code and added to fill its container (-1 is
        // MATCH_PARENT). It is dismissed at once, so it starts hidden.
        stickerPanel = new ESKDialogView(this.activity);
        ((ViewGroup) this.activity.findViewById(2131626665)).addView(stickerPanel, new ViewGroup.LayoutParams(-1, -1));
        stickerPanel.setEventListener(this);
        stickerPanel.setStickerPreviewListener(this.stickerSelectionListener);
        stickerPanel.dismiss();

        sendButtonContainer = ViewFinder.find(this.activity, 2131624711);
        sendButtonContainer.setOnClickListener(this);

        ViewFinder.find(this.activity, 2131624710).setVisibility(View.GONE);
        sendButton = ViewFinder.find(this.activity, 2131624713);
        sendButton.setOnClickListener(this);
        // The button starts disabled; InputTextWatcher and StickerSelectionListener enable it once
        // there is non-blank text or a previewed sticker.
        sendButton.setEnabled(false);

        inputEditText = (UserRecallEditText) ViewFinder.find(this.activity, 2131624712);
        inputEditText.setHint(2131166843);
        inputEditText.setTextSize(14.0f);
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        inputEditText.setOnClickListener(this);
        inputEditText.setBackKeyEventCallback(backKeyRunnable);
        // Labels the keyboard's send key, whose IME_ACTION_SEND reaches ImeActionListener and so
        // sendComment.
        inputEditText.setImeActionLabel(this.activity.getString(2131167009), EditorInfo.IME_ACTION_SEND);
        inputEditText.setOnEditorActionListener(editorActionListener);
        inputEditText.setDropDownAnchor(2131624712);
        inputEditText.setOnImageRequestListener(imageRequestListener);

        inputLayout = (LinearLayout) ViewFinder.find(this.activity, 2131626661);
        // ListTouchForwarder passes touches on the input area to the comment list and consumes
        // them.
        inputLayout.setOnTouchListener(listTouchListener);
        
        loadingView = ViewFinder.find(this.activity, 2131626667);
        failedView = ViewFinder.find(this.activity, 2131626668);
        ViewFinder.find(this.activity, 2131626669).setOnClickListener(this);
        messageText = (TextView) ViewFinder.find(this.activity, 2131626670);
        emptyView = ViewFinder.find(this.activity, 2131626672);
        
        commentList = (CommentListView) ViewFinder.find(this.activity, 2131626671);
        commentList.setOnCloseListener(commentListCloseListener);
        commentList.init();

        ThemeManager.applyViewTheme(ViewFinder.find(this.activity, 2131624632), ThemeKey.CHATHISTORY_INPUT);
        
        toast = new ThrottledToast(0L);

        imageLoader = new MyHomeImageLoader(this.activity);
        // The controller and the adapter both hold back-references to this view. The adapter's
        // PhotoCommentListener turns row events into actions on this view and the activity.
        commentController = new PhotoViewerTasks(this, this.activity);
        commentAdapter = new PostListAdapter(new PhotoCommentListener(this.activity, this, imageLoader));
		commentList.setAdapter(commentAdapter);
    }

    MyHomeImageLoader imageLoader;
    ThrottledToast toast;
    View stickerContainer;
    View sendButton;
    View sendButtonContainer;
    TextView titleView;
    View emptyView;
    View loadingView;
    View failedView;
    TextView messageText;

    /**
     * Starts as LOADING_FINISHED. refresh passes the stored value back into setLoadingState, so a
     * refresh alone never changes the state.
     */
    LoadingState loadingState = LoadingState.LOADING_FINISHED;

    /**
     * Clears leftover text and reinitializes the list before the panel becomes visible. Opening
     * with the keyboard sets pendingTranscriptScroll, so the next focus gain handled by
     * InputFocusListener turns transcript mode off once instead of on.
     */
    public void show(final boolean showKeyboard) {
        inputEditText.setText("");
        commentList.init();
        if (showKeyboard) {
            pendingTranscriptScroll = true;
            showKeyboard();
        } else {
            pendingTranscriptScroll = false;
            hideKeyboard();
        }
        inputEditText.setOnFocusChangeListener(new InputFocusListener(this));
        refresh();
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * All four views are recomputed from state and the post, so repeated calls give the same
     * result. The empty view shows only when loading finished, the post has no recent items and
     * comments are allowed. Because && binds tighter than ||, the list shows either when loading
     * finished with recent items or whenever postList is non-empty, in any state.
     */
    public void setLoadingState(LoadingState state, String msg) {
        loadingView.setVisibility(state == LoadingState.LOADING_PROGRESS ? View.VISIBLE : View.GONE);
        failedView.setVisibility(state == LoadingState.LOADING_FAILED ? View.VISIBLE : View.GONE);
        final boolean hasRecentComment = Validators.sizeOf(activity.post.recentItems) > 0;
        final boolean hasPostList = Validators.sizeOf(activity.post.postList) > 0;
        emptyView.setVisibility(state == LoadingState.LOADING_FINISHED && !hasRecentComment &&
            activity.post.permissions.allowComment ? View.VISIBLE : View.GONE);
        commentList.setVisibility(state == LoadingState.LOADING_FINISHED && hasRecentComment || hasPostList ? View.VISIBLE : View.GONE);

        // When the caller gives no message, the failure text falls back to a fixed string
        // resource; refresh always passes an empty one.
        if (StringUtils.isNotEmpty(msg)) {
            messageText.setText(msg);
        } else {
            messageText.setText(2131166870);
        }
        loadingState = state;
    }

    /**
     * Transcript mode, keyboard, sticker panel and pending toast are cleared first. The animation
     * slides the root down by the display height over 300 ms, and the view is set to GONE right
     * after the animation starts.
     */
    public void hide() {
        setTranscriptMode(false);
        hideKeyboard();
        stickerPanel.dismiss();
        toast.cancel();

        final TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, 0.0f,
            activity.getWindowManager().getDefaultDisplay().getHeight());
        ta.setDuration(300);

        rootLayout.startAnimation(ta);
        rootLayout.setVisibility(View.GONE);
    }

    /**
     * Sticker previewed in the sticker panel and waiting to be sent. StickerSelectionListener sets
     * and clears it, and sendComment clears it after posting.
     */
    StickerInfo selectedSticker;

    /**
     * A previewed sticker takes priority over typed text: it is recorded as recent, posted and
     * cleared. Otherwise blank text returns early, leaving the keyboard and the sticker panel as
     * they are. Non-blank text is posted with a null sticker model. Both posting paths then hide
     * the keyboard and dismiss the panel.
     */
    void sendComment() {
        if (selectedSticker != null) {
            StickerRecentTracker.getInstance().addRecent(selectedSticker.getStickerId());
            commentController.submitPost(PostUtils.toStickerModel(selectedSticker), true);
            selectedSticker = null;
        } else {
            final String content = inputEditText.getText().toString();
            if (StringUtils.isBlank(content)) {
                return;
            }
            commentController.submitPost(null, true);
        }
        DensityUtils.hideKeyboard(activity, inputEditText);
        stickerPanel.dismiss();
    }

    /**
     * Enabling re-enables the send button only when the box has content; disabling forces the
     * button off whatever the text. A previewed sticker is not considered here.
     */
    public void setInputEnabled(boolean enable) {
        if (enable) {
            if (inputEditText.getText() != null && StringUtils.hasContent(inputEditText.getText().toString())) {
                sendButton.setEnabled(true);
            } else {
                sendButton.setEnabled(false);
            }
        } else {
            sendButton.setEnabled(false);
        }
        inputEditText.setEnabled(enable);
        sendButtonContainer.setEnabled(enable);
    }

    /**
     * Re-reads activity.post on every call. The title and the sticker area follow allowComment,
     * the adapter gets the current post, the loading views are recomputed from the stored
     * loadingState, and the layout rules are rebuilt. Call it after the post or its permissions
     * change.
     */
    public void refresh()
    {
        if (activity.post.permissions.allowComment) {
            titleView.setText(2131166827);
        } else {
            titleView.setText(2131166940);
        }

        stickerContainer.setVisibility(activity.post.permissions.allowComment ? View.VISIBLE : View.GONE);
        commentAdapter.delegate.setPost(activity.post);

        // list
        setLoadingState(loadingState, "");
        commentAdapter.notifyDataSetChanged();

        updateLayoutParams();
    }

    /**
     * True from show(true) until the next focus gain of the input; InputFocusListener consumes it
     * to skip turning transcript mode on once.
     */
    boolean pendingTranscriptScroll;

    /**
     * ALWAYS_SCROLL keeps the list pinned to its last row as items arrive; DISABLED leaves it
     * where the user scrolled.
     */
    public void setTranscriptMode(final boolean enable) {
        if (enable) {
            commentList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
            commentList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        }
    }

    public void showKeyboard() {
        PostUtils.showToastInView(activity, activity.post, true, toast);
        // Focus is requested before the keyboard toggle, so the keyboard opens for the input box.
        inputEditText.requestFocus();
        if (activity != null) {
            ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(0, 1);
        }
    }

    /**
     * Moving focus to the root after clearing it keeps the input box from being the view that
     * takes focus next.
     */
    public void hideKeyboard() {
        inputEditText.clearFocus();
        rootLayout.requestFocus();
        DensityUtils.hideKeyboard(activity, inputEditText);
    }

    /**
     * When comments are allowed, the input row wraps its content and the sticker area is pinned to
     * the parent bottom. Otherwise the input row gets a fixed height from a dimension and is
     * pinned to the bottom instead. Each branch removes, with value 0, the rules the other branch
     * adds, so switching allowComment between calls does not leave both views pinned.
     */
    public void updateLayoutParams()
    {
        final Resources res = activity.getResources();
        final int footerHeight = res.getDimensionPixelSize(2131361793);
        rootLayout.setMinimumHeight(footerHeight);
       
        final RelativeLayout.LayoutParams llParam = (RelativeLayout.LayoutParams)inputLayout.getLayoutParams();
        llParam.setMargins(0, activity.getResources().getDimensionPixelSize(2131361794), 0, 0);
        
        final RelativeLayout.LayoutParams stickerLayoutParams = (RelativeLayout.LayoutParams) stickerContainer.getLayoutParams();
        if (activity.post.permissions.allowComment){
            inputLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            stickerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            llParam.addRule(RelativeLayout.ALIGN_BASELINE);
            llParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            stickerLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE, 0);
        } else {
            inputLayout.getLayoutParams().height = activity.getResources().getDimensionPixelSize(2131361792);
            llParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            stickerLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE);
            stickerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            llParam.addRule(RelativeLayout.ALIGN_BASELINE, 0);
            
        }
    }

    /**
     * Watching is off for posts with a valid official value or where comments are not allowed, and
     * on otherwise.
     */
    public void updateInputState() {
        if (Validators.isValidValue(activity.post.official) || !activity.post.permissions.allowComment) {
            inputEditText.setWatching(false);
        } else {
            inputEditText.setWatching(true);
        }
    }

    View.OnTouchListener listTouchListener = new ListTouchForwarder(this);

    Runnable backKeyRunnable = new ResetTranscriptRunnable(this);

    TextView.OnEditorActionListener editorActionListener = new ImeActionListener(this);

    public OnCloseListener commentListCloseListener = new CommentListCloseListener(this);

    /**
     * Composing text is cleared before the cursor is read, so the insert does not land inside an
     * unfinished IME composition. A null item inserts nothing.
     */
    @Override
    public void onStickerItemSelected(StickerItem item) {
        this.inputEditText.clearComposingText();
        int curPos = this.inputEditText.getSelectionStart();
        if (item != null) {
            this.inputEditText.getEditableText().insert(curPos, item.toCodeString());
        }
    }

    /**
     * noPreview is true when no sticker is being previewed. The sticker is posted directly, and
     * selectedSticker is left as it is.
     */
    @Override
    public void onClickSticker(StickerInfo permalink) {
        // an already previewed sticker is replaced instead of added
        boolean noPreview = selectedSticker == null;
        commentController.submitPost(PostUtils.toStickerModel(permalink), noPreview);
        DensityUtils.hideKeyboard(activity, inputEditText);
        stickerPanel.dismiss();
    }

    @Override
    public void onClose() {
        if (this.stickerPanel != null) {
            this.stickerPanel.dismiss();
        }
    }

    /**
     * Appends at the end of the text, not at the cursor as onStickerItemSelected does.
     */
    @Override
    public void onTextSelected(String cd) {
        this.inputEditText.getText().append(cd);
    }

    /**
     * Dispatches on the clicked view's id. A root click closes the panel only while the bottom bar
     * is visible and backLocked is false; CommentListCloseListener then sets backLocked, so later
     * root clicks are ignored until something clears it. The retry control shows progress before
     * restarting the load.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == 2131625851) {
            if (!this.activity.viewController.isBottomBarVisible() ||
                    this.activity.viewController.backLocked) {
                return;
            }
            commentListCloseListener.onCloseRequested();
            return;
        }
        if (id == 2131624713) {
            sendComment();
        } else if (id == 2131624711) {
            // The share dialog gets CommentPanelToggleRunnable, which shows or dismisses the
            // sticker panel.
            ShareDialogs.createShareDialog(activity, activity.post, new CommentPanelToggleRunnable(this));
        } else if (id == 2131624712) {
            PostUtils.showToastInView(activity, activity.post, true, toast);
            v.setSelected(true);
            setTranscriptMode(true);
        } else if (id == 2131626669) {
            // retry
            setLoadingState(LoadingState.LOADING_PROGRESS, "");
            commentController.startLoad();
        }
    }

    ImageRequestListener imageRequestListener = new StickerImageLoadListener(this);

    StickerPreviewListener stickerSelectionListener = new StickerSelectionListener(this);

}

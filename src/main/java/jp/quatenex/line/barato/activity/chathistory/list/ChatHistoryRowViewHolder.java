/*
 * Builds and manages one chat-history row. It inflates a LinearLayout container, then creates
 * sub-holders inside it only when first needed (send, receive, event, notice banner and date
 * header) and shows only the one that fits the bound message. bind reads the message id, sender id
 * and type through ChatHistoryCursorReader. Message-like types pick the send or receive holder,
 * and group or system event types pick the event holder. Visibility, style, theme and release all
 * reach sub-holders as ChatHistoryUpdateListener.onViewUpdate codes 0, 1, 2 and 3, and every
 * helper skips null holders, so these calls are harmless before a holder exists. When overlays are
 * on, each holder kind gets its own RelativeLayout overlay with an indicator image.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Date;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.SkinStyle;
import unnamed.DateFormatter;

import unnamed.Buddy;
import unnamed.ChatEventType;
import unnamed.ChatRoomSettings2;
import unnamed.DisplayUtils;
import unnamed.StringUtils;

public final class ChatHistoryRowViewHolder
{
    /**
     * Passed to every sub-holder and overlay this row creates, so all their events reach the same
     * host.
     */
    final ChatHistoryRowListener mListener;
    /**
     * When true, the send, receive and event holders are each placed in their own overlay from
     * createOverlay instead of directly in the container.
     */
    protected final boolean mUseOverlay;
    protected final int mDisplayMode;
    protected final boolean mEditable;
    /**
     * Root view returned by getView; every sub-holder and overlay is added to it, so one row view
     * can hold several hidden holders at once.
     */
    private LinearLayout mContainer;
    private NoticeViewHolder mBannerHolder;
    private SectionHeaderViewHolder mDateHolder;
    private ChatHistoryViewHolder mEventOverlay;
    private ChatHistoryViewHolder mReceiveOverlay;
    private ChatHistoryViewHolder mSendOverlay;
    private ChatHistoryRowView mEventHolder;
    private ReceiveViewHolder mReceiveHolder;
    private SendViewHolder mSendHolder;
    private Long mMessageId;
    /**
     * Holds the value from getSenderId, not message text; getMessageText returns this same value.
     */
    private String mMessageText;
    /**
     * Bottom padding in pixels, computed only on the first selection and reused afterwards.
     */
    private int mPadding;
    private boolean mSelected;
    /**
     * mStyle and mTheme are cached so that holders created after setStyle or setTheme still
     * receive the current values.
     */
    private int mStyle;
    private SkinStyle mTheme;

    public ChatHistoryRowViewHolder(Context context, ChatHistoryRowListener listener, boolean useOverlay, int displayMode, boolean editable)
    {
        // The layout is inflated with no parent, so the caller must attach the view that getView
        // returns.
        this.mContainer = ((LinearLayout)((LayoutInflater)context.getSystemService("layout_inflater")).inflate(2130903197, null));
        this.mListener = listener;
        // A tap on the row background goes to the listener's onRowClick, separate from taps
        // handled inside the sub-holders.
        this.mContainer.setOnClickListener(new RowClickListener(this, listener));
        this.mUseOverlay = useOverlay;
        this.mDisplayMode = displayMode;
        this.mEditable = editable;
    }

    /**
     * Update code 2 carries the theme; a null holder is skipped.
     */
    private static void applyTheme(ChatHistoryUpdateListener updateListener, SkinStyle theme)
    {
        if (updateListener != null)
            updateListener.onViewUpdate(2, theme);
    }

    /**
     * Update code 3 asks the holder to release itself and carries no value.
     */
    private static void releaseHolder(ChatHistoryUpdateListener updateListener)
    {
        if (updateListener != null)
            updateListener.onViewUpdate(3, null);
    }

    public final View getView()
    {
        return this.mContainer;
    }

    public final Long getMessageId()
    {
        return this.mMessageId;
    }

    public final String getMessageText()
    {
        return this.mMessageText;
    }

    /**
     * Each holder is created at most once and then rebound on later calls, so a recycled row keeps
     * its already built views. Types outside both case groups leave every view and visibility as
     * the previous bind left them.
     */
    public final void bind(ChatRoomSettings2 settings, Cursor cursor, ChatHistoryCursorReader reader, Buddy buddy)
    {
        this.mMessageId = reader.getMessageId(cursor);
        this.mMessageText = reader.getSenderId(cursor);
        LinearLayout container = this.mContainer;
        // rows without this value use the send layout
        boolean isSend = this.mMessageText == null;
        ChatEventType messageType = reader.getMessageType(cursor);
        switch (messageType)
        {
        case MESSAGE:
        case STICKER:
        case POSTNOTIFICATION:
        case VOIP:
            // The send branch ends with its own break, so the receive code below runs only when
            // isSend is false.
            if (isSend)
            {
                if (this.mSendHolder == null)
                {
                    ViewGroup parent;
                    if (this.mUseOverlay && this.mSendOverlay == null)
                    {
                        this.mSendOverlay = createOverlay();
                        parent = this.mSendOverlay.container;
                    }
                    else
                    {
                        parent = container;
                    }
                    // Style and theme are passed through the constructor here, whereas the event,
                    // banner and date holders get them through applyStyle and applyTheme after
                    // creation.
                    this.mSendHolder = new SendViewHolder(parent, this.mListener, this.mTheme, this.mStyle, this.mUseOverlay);
                    if (this.mUseOverlay)
                        this.mSendOverlay.setOverlayListener(this.mListener);
                }
                this.mSendHolder.bind(settings, cursor, reader);
                if (this.mUseOverlay)
                    this.mSendOverlay.bind(cursor, reader, this.mDisplayMode, false);
                // 8 is View.GONE and 0 is View.VISIBLE, so only the send holder stays shown;
                // holders that have not been created yet are simply skipped.
                applyVisibility(this.mEventHolder, 8);
                applyVisibility(this.mSendHolder, 0);
                applyVisibility(this.mReceiveHolder, 8);
                break;
            }
            if (this.mReceiveHolder == null)
            {
                ViewGroup parent;
                if (this.mUseOverlay && this.mReceiveOverlay == null)
                {
                    this.mReceiveOverlay = createOverlay();
                    parent = this.mReceiveOverlay.container;
                }
                else
                {
                    parent = container;
                }
                this.mReceiveHolder = new ReceiveViewHolder(parent, this.mListener, this.mTheme, this.mStyle, this.mUseOverlay);
                if (this.mUseOverlay)
                    this.mReceiveOverlay.setOverlayListener(this.mListener);
            }
            this.mReceiveHolder.bind(settings, cursor, reader, buddy);
            if (this.mUseOverlay)
                this.mReceiveOverlay.bind(cursor, reader, this.mDisplayMode, false);
            applyVisibility(this.mEventHolder, 8);
            applyVisibility(this.mSendHolder, 8);
            applyVisibility(this.mReceiveHolder, 0);
            break;

        case JOIN:
        case INVITE_FROM_TO:
        case CANCEL_INVITATION:
        case KICKOUT:
        case LEAVEROOM:
        case LEAVEGROUP:
        case CHANGE_GROUP_NAME:
        case CHANGE_GROUP_PREVENTEDJOINBYTICKET:
        case CHANGE_GROUP_THUMBNAIL:
        case CHATEVENT:
            // Creates the event holder on first use; visibility is set before it is bound with the
            // row's cursor data.
            bindEvent(container, this.mUseOverlay, this.mListener);
            applyVisibility(this.mEventHolder, 0);
            applyVisibility(this.mSendHolder, 8);
            applyVisibility(this.mReceiveHolder, 8);
            this.mEventHolder.bind(cursor, reader);
            // The extra null check is needed because bindNotice can create the event holder
            // without any overlay.
            if (this.mUseOverlay && this.mEventOverlay != null)
                this.mEventOverlay.bind(cursor, reader, this.mDisplayMode, true);
            break;

        default:
            break;
        }
    }

    /**
     * Each call appends a new overlay to the container, so callers invoke it only while the
     * matching overlay field is still null. The layout sizes -1 and -2 are MATCH_PARENT and
     * WRAP_CONTENT. Rules 6, 8 and 11 are ALIGN_TOP, ALIGN_BOTTOM and ALIGN_PARENT_RIGHT, which
     * line the indicator up with the given sibling id at the right edge.
     */
    private ChatHistoryViewHolder createOverlay()
    {
        RelativeLayout overlayLayout = new RelativeLayout(this.mContainer.getContext());
        this.mContainer.addView(overlayLayout, new RelativeLayout.LayoutParams(-1, -2));
        ImageView indicatorView = new ImageView(this.mContainer.getContext());
        // When the theme does not style the indicator, a fixed image resource is used instead.
        if (!ThemeManager.applyThemeToView(indicatorView, ThemeKey.CHATHISTORY_COMMON))
            indicatorView.setImageResource(2130838044);
        indicatorView.setId(2131623936);
        indicatorView.setScaleType(ImageView.ScaleType.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(6, 2131623937);
        params.addRule(8, 2131623937);
        params.addRule(11);
        indicatorView.setPadding(this.mContainer.getContext().getResources().getDimensionPixelSize(2131361856), 0,
                this.mContainer.getContext().getResources().getDimensionPixelSize(2131361857), 0);
        overlayLayout.addView(indicatorView, params);
        return new ChatHistoryViewHolder(this.mContainer, overlayLayout, indicatorView);
    }

	/**
	 * Update code 0 carries the visibility boxed as an Integer.
	 */
	private static void applyVisibility(ChatHistoryUpdateListener updateListener, int visibility)
    {
        if (updateListener != null)
            updateListener.onViewUpdate(0, Integer.valueOf(visibility));
    }

    /**
     * Does nothing when the state is unchanged. Selecting adds bottom padding of 5.3 dp converted
     * to pixels; deselecting sets every side back to 0, so any other padding on the container is
     * also lost.
     */
    public final void setSelected(boolean selected)
    {
        if (selected != mSelected)
        {
            if (selected)
            {
                if (mPadding == 0)
                    mPadding = DisplayUtils.dpToPx(5.3F);
                mContainer.setPadding(0, 0, 0, mPadding);
            } 
            else
            {
                mContainer.setPadding(0, 0, 0, 0);
            } 
            
            mSelected = selected;
        }
    }
    
    /**
     * Returns true only when it created the holder, though neither shown caller uses the result.
     * Whichever call creates the holder first fixes its parent and listener for the life of this
     * row holder: bindNotice passes no overlay and a null listener.
     */
    private boolean bindEvent(ViewGroup masterLayout, boolean overlay,
        ChatHistoryRowListener listener) {
      boolean created = false;
      if (mEventHolder == null) {
        if (overlay && mEventOverlay == null) {
          mEventOverlay = createOverlay();
          masterLayout = mEventOverlay.container;
        }
        mEventHolder = new ChatHistoryRowView(masterLayout, overlay, listener);
        if (overlay) {
          mEventOverlay.setOverlayListener(listener);
        }
        applyStyle(mEventHolder, mStyle);
        applyTheme(mEventHolder, mTheme);
        created = true;
      }
      return created;
    }


    /**
     * The banner is created only when it is first shown; hiding it before that is a no-op.
     */
    public final void setBannerVisible(boolean visible)
    {
        if (visible)
        {
            if (this.mBannerHolder == null)
            {
                this.mBannerHolder = new NoticeViewHolder(this.mContainer);
                applyStyle(this.mBannerHolder, this.mStyle);
                applyTheme(this.mBannerHolder, this.mTheme);
            }
            applyVisibility(this.mBannerHolder, 0);
        }else{
            applyVisibility(this.mBannerHolder, 8);
        }
    }

    /**
     * The date is formatted in MEDIUM style. A null date or an empty formatted string hides the
     * header, and the header is created only when there is text to show. The position is passed
     * through unchanged to the header's bind.
     */
    public final void updateDate(int position, Date date)
    {
        if (date != null)
        {
        	String dateText=DateFormatter.format(ApplicationHolder.getApplication(),date,jp.quatenex.line.barato.util.DateStyle.MEDIUM);
            if (StringUtils.isNotEmpty(dateText))
            {
                if (mDateHolder == null)
                {
                	mDateHolder = new SectionHeaderViewHolder(mContainer);
                    applyStyle(mDateHolder, mStyle);
                    applyTheme(mDateHolder, mTheme);
                }
                mDateHolder.bind(position, dateText);
                applyVisibility(mDateHolder, 0);
            }
            else
            {
                applyVisibility(this.mDateHolder, 8); 
            } 
        }
        else
        {
            applyVisibility(mDateHolder, 8);
        } 
    }

    /**
     * Shows only the event holder, hiding the date and banner as well, and fills it from the
     * buddy's status; buddy must not be null.
     */
    public final void bindNotice(Buddy buddy)
    {
        bindEvent(this.mContainer, false, null);
        applyVisibility(mDateHolder, 8);
        applyVisibility(mBannerHolder, 8);
        applyVisibility(mEventHolder, 0);
        applyVisibility(mSendHolder, 8); 
        applyVisibility(mReceiveHolder, 8);
        this.mEventHolder.bindDeletedMessage(buddy.getStatus());
    }

    /**
     * Affects the event, banner, send and receive holders; the date header gets mStyle only when
     * it is created.
     */
    public final void setStyle(int style)
    {
        mStyle = style;
        applyStyle(mEventHolder, style);
        applyStyle(mBannerHolder, style);
        applyStyle(mSendHolder, style);
        applyStyle(mReceiveHolder, style);
    }

    private static void applyStyle(ChatHistoryUpdateListener updateListener, int style)
    {
        if (updateListener != null)
            updateListener.onViewUpdate(1, Integer.valueOf(style));
    }

    public final void setTheme(SkinStyle theme)
    {
        mTheme = theme;
        applyTheme(mEventHolder, theme);
        applyTheme(mBannerHolder, theme);
        applyTheme(mSendHolder, theme);
        applyTheme(mReceiveHolder, theme);
    }

    /**
     * Sends release code 3 to the event, send and receive holders only; the fields keep their
     * references, so a later bind reuses the same holders.
     */
    public final void recycle()
    {
        releaseHolder(this.mEventHolder);
        releaseHolder(this.mSendHolder);
        releaseHolder(this.mReceiveHolder);
    }

    /**
     * isSend chooses the send or receive holder; if that holder has not been created yet, only a
     * warning is logged.
     */
    public final void updateVoiceDuration(boolean isSend, String fileUrl, String duration)
    {
        if (isSend)
        {
            if (mSendHolder != null)
            	mSendHolder.bindAudioSource(fileUrl, duration);
            else
                Log.w("ChatHistoryRowViewHolder", "sendViewHolder is null.(updateVoiceDuration)");
        }
        else if (mReceiveHolder != null)
        	mReceiveHolder.setAudioSource(fileUrl, duration);
        else
            Log.w("ChatHistoryRowViewHolder", "receiveViewHolder is null.(updateVoiceDuration)");
    }

    /**
     * For the send side this resumes audio; for the receive side it enables auto-play.
     */
    public final void updateVoiceMessage(boolean isSend)
    {
        if (isSend)
        {
            if (mSendHolder != null)
                mSendHolder.resumeAudio();
            else
                Log.w("ChatHistoryRowViewHolder", "sendViewHolder is null.(updateVoiceMessage)");
        }
        else if (mReceiveHolder != null)
            mReceiveHolder.enableAudioAutoPlay();
        else
            Log.w("ChatHistoryRowViewHolder", "receiveViewHolder is null.(updateVoiceMessage)");
    }

    /**
     * For the send side this pauses playback; for the receive side it stops it.
     */
    public final void updateStartProgressVoiceMessage(boolean isSend)
    {
        if (isSend)
        {
            if (mSendHolder != null)
            	mSendHolder.pauseAudio();
            else
                Log.w("ChatHistoryRowViewHolder", "sendViewHolder is null.(updateStartProgressVoiceMessage)");
        }
        else if (mReceiveHolder != null)
        	mReceiveHolder.stopAudio();
        else
            Log.w("ChatHistoryRowViewHolder", "receiveViewHolder is null.(updateStartProgressVoiceMessage)");
    }

    /**
     * Synchronized on this row holder, as updateStartVoiceMessage is, so the two calls cannot
     * interleave on the same row.
     */
    public final synchronized void updateStopVoiceMessage(boolean isSend, long position)
    {
        if (isSend)
        {
            if (mSendHolder != null)
            	mSendHolder.seekAudio(position);
            else
                Log.w("ChatHistoryRowViewHolder", "sendViewHolder is null.(updateStopVoiceMessage)");
        }
        else if (mReceiveHolder != null)
        	mReceiveHolder.seekAudio(position);
        else
            Log.w("ChatHistoryRowViewHolder", "receiveViewHolder is null.(updateStopVoiceMessage)");
    }

    /**
     * For the send side this stops audio, while the receive side starts it.
     */
    public final synchronized void updateStartVoiceMessage(boolean isSend)
    {
        if (isSend)
        {
            if (this.mSendHolder != null)
                this.mSendHolder.stopAudio();
            else
                Log.w("ChatHistoryRowViewHolder", "sendViewHolder is null.(updateStartVoiceMessage)");
        }
        else if (this.mReceiveHolder != null)
            this.mReceiveHolder.startAudio();
        else
            Log.w("ChatHistoryRowViewHolder", "receiveViewHolder is null.(updateStartVoiceMessage)");
    }

    /**
     * Progress applies only to the send holder, whichever side the message came from.
     */
    public final void updateProgressBar(long progress, long total)
    {
        if (this.mSendHolder != null)
            this.mSendHolder.updateProgress(progress, total);
        else
            Log.w("ChatHistoryRowViewHolder", "sendViewHolder is null.(updateProgressBar)");
    }

    /**
     * Sender info applies only to the receive holder.
     */
    public final void updateSenderInfo(String senderInfo)
    {
        if (this.mReceiveHolder != null)
            this.mReceiveHolder.bindSender(senderInfo);
        else
            Log.w("ChatHistoryRowViewHolder", "receiveViewHolder is null.(updateSenderInfo)");
    }

    /**
     * Unlike the voice updates, a missing holder here is skipped silently, without logging.
     */
    public final void updateText(String text, boolean isSend)
    {
        if (isSend)
        {
            if (this.mSendHolder != null)
                this.mSendHolder.setContactInfo(text);
        }
        else if (this.mReceiveHolder != null)
            this.mReceiveHolder.setContact(text);
    }

    /**
     * Routes the status to the send holder's music progress or to the receive holder's music
     * state.
     */
    public final void updateStatus(int status, boolean isSend)
    {
        if (isSend)
        {
            if (this.mSendHolder != null)
                this.mSendHolder.setMusicProgress(status);
        }
        else if (this.mReceiveHolder != null)
            this.mReceiveHolder.setMusicState(status);
    }
}

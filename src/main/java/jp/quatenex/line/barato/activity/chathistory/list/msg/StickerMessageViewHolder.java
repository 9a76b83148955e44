/*
 * Renders a sticker message row in the chat history list and owns the helpers that react to it.
 * bind shows the sticker view again, takes the adapter data and image loader from the reader,
 * starts the sticker load with a new StickerImageRequestListener, and tags the view with a
 * StickerTag for StickerClickListener. When a load fails, showBalloon swaps in a placeholder,
 * built on first use, whose tap opens StickerMenuClickListener. Package loads started by a tap
 * report back through onCompletion, which posts a StickerUpdateRunnable to the main thread.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.StickerView;

import unnamed.AnalyticsEvent;
import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.CompletionListener;
import unnamed.DownloadState;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.StickerContentRequest;
import unnamed.StickerDownloader;
import unnamed.ChatImageFactory;
import unnamed.StickerResult;

public final class StickerMessageViewHolder extends MessageViewHolder implements View.OnLongClickListener, CompletionListener
{
    StickerView stickerView;
    /**
     * The image loader comes from the reader on the first bind that provides one; while it is
     * null, no sticker load is started.
     */
    ChatImageFactory stickerLoader;
    private RelativeLayout rootLayout;
    private ImageView balloonView;
    /**
     * Taken from the reader on the first bind and kept afterwards. It caches an AnimationState per
     * message id and supplies the activity used for scroll state.
     */
    ChatHistoryAdapterData chatAdapter;
    private LayoutInflater layoutInflater;
    /**
     * Package-visible so StickerImageRequestListener can reattach it after a successful load.
     */
    final View.OnClickListener clickListener = new StickerClickListener(this);

    @Override
    public final void bind(ChatRoomSettings2 data, Cursor cursor, ChatHistoryCursorReader settings)
    {
        super.bind(data, cursor, settings);
        // Set only once, so later binds keep the first adapter data even if the reader returns
        // another.
        if (chatAdapter == null)
        {
            chatAdapter = settings.getBinder();
        }
        if (stickerLoader == null)
        {
            stickerLoader = settings.getSettings();
        }
        // Each bind shows the sticker again and hides any balloon left by a failed load for an
        // earlier row.
        stickerView.setVisibility(View.VISIBLE);
        if (balloonView != null)
        {
            balloonView.setVisibility(View.GONE);
        }

        ChatHistoryParameters media = settings.getMedia(cursor);
        long stickerId = media.getStickerId();
        long pkgid = media.getStickerPackageId();
        long version = media.getStickerPackageVer();
        StickerType accessLevel = media.getStickerOption();
        long messageId = settings.getMessageId(cursor);
        if (stickerLoader != null)
        {
            String authorId = settings.getSenderName(cursor);
            // When the sender name equals the adapter's search keyword, the sticker sound plays
            // and the keyword is cleared, so a later bind does not play it again.
            if (authorId != null && authorId.equals(chatAdapter.getSearchKeyword()))
            {
                ChatImageFactory.getStickerSoundManager().play(String.valueOf(messageId));
                chatAdapter.setSearchKeyword(null);
            }
            stickerView.setScrollState(chatAdapter.getActivity());
            // The message id, as a string, is the request key; the listeners use the same string
            // when calling StickerView.play.
            StickerContentRequest animRequest = StickerContentRequest.create(pkgid, version, stickerId, accessLevel, String.valueOf(messageId));
            // The scrolling state at bind time becomes the listener's allowRetry, which prevents a
            // finished animation from replaying while the list scrolls.
            stickerLoader.displayImageSource(stickerView, animRequest,
                new StickerImageRequestListener(this, stickerView, animRequest, messageId, chatAdapter.getActivity().isScrolling()));
        }
        // The second argument is the package id, which StickerTag stores in its stickerId field.
        final StickerTag tag = new StickerTag(messageId, pkgid, accessLevel);
        stickerView.setTag(tag);
    }

    @Override
    public final boolean onLongClick(View v)
    {
        // Opens the message through the base class and returns true, so the long press is
        // consumed.
        openMessage(v);
        return true;
    }

    public StickerMessageViewHolder(FrameLayout queueHolder, boolean overrideTheme, ChatHistoryRowListener chatListener)
    {
        super(queueHolder, overrideTheme, chatListener);
        rebindAlways = false;
    }

    @Override
    protected final View createView(LayoutInflater inflater, boolean isSend)
    {
        layoutInflater = inflater;
        if (isSend)
        {
            rootLayout = (RelativeLayout) inflater.inflate(2130903234, null);
        }
        else
        {
            rootLayout = (RelativeLayout) inflater.inflate(2130903217, null);
        }
        // Both layouts use the same sticker view id.
        stickerView = (StickerView) rootLayout.findViewById(2131624847);
        return rootLayout;
    }

    @Override
    protected final void setLongClickListener()
    {
        // Long presses are taken from the sticker view itself; showBalloon gives the balloon the
        // same listener.
        stickerView.setOnLongClickListener(this);
    }

    @Override
    public final void onCompletion(Object gid, Object requestId, Throwable exception)
    {
        // The second argument carries the StickerResult; the first argument and the exception are
        // not consulted.
        StickerResult result = (StickerResult) requestId;
        // Only packages with a positive version are passed on. The update is posted to the main
        // thread's handler so the row listener runs on the UI thread.
        if (result != null && result.stickerPackage != null && result.stickerPackage.packageVersion > 0)
        {
            new Handler(Looper.getMainLooper()).post(new StickerUpdateRunnable(this, result));
        }
    }

    // Replaces the sticker with a placeholder balloon when the sticker image cannot be loaded
    final void showBalloon()
    {
        stickerView.setVisibility(View.GONE);
        if (balloonView == null)
        {
            // Built on the first failure only and reused afterwards; it is sized from two
            // dimension resources and themed by direction.
            balloonView = (ImageView) layoutInflater.inflate(2130903240, null);
            balloonView.setImageResource(isSend ? 2130838075 : 2130838074);
            Resources res = rootLayout.getResources();
            rootLayout.addView(balloonView, new ViewGroup.LayoutParams(res.getDimensionPixelSize(2131361876), res
                .getDimensionPixelSize(2131361875)));
            ThemeManager.applyItem(balloonView, isSend ? ThemeKey.CHATHISTORY_BALLOON_SEND : ThemeKey.CHATHISTORY_BALLOON_RECV, isSend ? 2131624867 : 2131624803);
        }
        // The balloon is made visible and its listeners are attached again each time it is shown.
        balloonView.setVisibility(View.VISIBLE);
        balloonView.setOnClickListener(menuClickListener);
        balloonView.setOnLongClickListener(this);
    }

    final void openStickerDetail(Context c, StickerTag tag)
    {
        // If the package is not yet downloaded, an analytics event is sent and the shop detail
        // screen opens. A downloaded package goes to the row listener instead, and nothing happens
        // if there is none.
        if (StickerDownloader.getInstance().getDownloadState(tag.stickerId) != DownloadState.DOWNLOADED)
        {
            EventReporter.newBuilder(AnalyticsEvent.CHATS_CLICK_STICKER_IN_CHATROOM)
                .putParam(EventParam.STICKERSHOP_STICKER_ID, String.valueOf(tag.stickerId)).send();
            ShopStickerDetailActivity.start(c, tag.stickerId, true);
            return;
        }
        if (chatListener != null)
        {
            chatListener.onVoiceStopped(true, tag.stickerId);
            return;
        }
        else
        {
            return;
        }
    }

    /**
     * Opens the one-item menu dialog for the placeholder balloon.
     */
    private final View.OnClickListener menuClickListener = new StickerMenuClickListener(this);
}

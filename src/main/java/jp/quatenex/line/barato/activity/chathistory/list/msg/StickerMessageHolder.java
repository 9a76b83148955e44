/*
 * Shows one sticker message row and handles taps on stickers whose package may not be downloaded
 * yet. bindView resets the row's views and plays a pending sticker sound once for the matching
 * server message. It then asks the adapter's image manager to load the sticker into stickerView. A
 * StickerTag on the view carries the IDs that click handling reads. showDownloadIcon swaps
 * stickerView for a lazily created download icon, and onCompletion refreshes the row after a
 * package download reports a version.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapter;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.customview.StickerView;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsParam;
import unnamed.ChatRoomSettings2;
import unnamed.CompletionListener;
import unnamed.ImageManager;
import unnamed.ChatHistoryParameters;
import unnamed.StickerDownloadResult;
import unnamed.StickerDownloadStatus;
import unnamed.StickerPackageStore;
import unnamed.StickerResource;
import unnamed.EventReporter;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;



public final class StickerMessageHolder extends ChatHistoryItemBase implements View.OnLongClickListener, CompletionListener
{
    private LayoutInflater inflater;
    private ImageView downloadIcon;
    private RelativeLayout contentLayout;
    /**
     * Taken from the adapter on the first bind that provides one, then kept for the life of the
     * holder.
     */
    ImageManager stickerManager;
    StickerView stickerView;
    ChatHistoryAdapterData listController;
    final View.OnClickListener downloadClickListener;
    private final View.OnClickListener iconClickListener;

    /**
     * Acts only on a result whose package reports a downloaded version above zero. The refresh is
     * posted to stickerView's handler, so the view update runs on the view's thread.
     */
    @Override
    public final void onCompletion(final Object o, final Object o2, final Throwable error) {
        final StickerDownloadResult result = (StickerDownloadResult)o2;
        if (result != null && result.packageInfo != null && result.packageInfo.downloadedVersion > 0) {
            this.stickerView.getHandler().post((Runnable)new StickerRefreshRunnable(this, result));
        }
    }

    public StickerMessageHolder(final FrameLayout parent, final boolean b, final ChatHistoryRowListener controller) {
        super(parent, b, controller);
        this.downloadClickListener = new StickerClickListener(this);
        this.iconClickListener = new DownloadIconClickListener(this);
        // Sticker rows draw no chat balloon.
        this.hasBalloon = false;
    }

    @Override
    protected final View createView(final LayoutInflater inflater, final boolean b) {
        this.inflater = inflater;
        // b picks between two layouts; both contain the sticker view under the same ID.
        if (b) {
            this.contentLayout = (RelativeLayout)inflater.inflate(2130903234, (ViewGroup)null);
        }
        else {
            this.contentLayout = (RelativeLayout)inflater.inflate(2130903217, (ViewGroup)null);
        }
        this.stickerView = (StickerView)this.contentLayout.findViewById(2131624847);
        return (View)this.contentLayout;
    }

    @Override
    protected final void setupListeners() {
        this.stickerView.setOnLongClickListener((View.OnLongClickListener)this);
    }

    @Override
    public final void bindView(final ChatRoomSettings2 chat, final Cursor cursor, final ChatHistoryAdapter adapter) {
        super.bindView(chat, cursor, adapter);
        // Cached on the first bind only, so later binds keep the first adapter's message list.
        if (this.listController == null) {
            this.listController = adapter.getMessageList();
        }
        if (this.stickerManager == null) {
            this.stickerManager = adapter.getImageManager();
        }
        // A reused holder may still show the download icon from an earlier row, so both views are
        // reset before loading.
        this.stickerView.setVisibility(View.VISIBLE);
        if (this.downloadIcon != null) {
            this.downloadIcon.setVisibility(View.GONE);
        }
        final ChatHistoryParameters content = adapter.getContent(cursor);
        final long stickerId = content.getStickerId();
        final long packageId = content.getStickerPackageId();
        final long version = content.getStickerPackageVer();
        final StickerType option = content.getStickerOption();
        final long messageLocalId = adapter.getMessageLocalId(cursor);
        if (this.stickerManager != null) {
            final String serverId = adapter.getServerMessageId(cursor);
            // The pending ID is cleared after playing, so the sound plays once even if the row
            // binds again.
            if (serverId != null && serverId.equals(this.listController.getSoundPendingMessageId())) {
                ImageManager.getStickerSoundManager().play(String.valueOf(messageLocalId));
                this.listController.setSoundPendingMessageId(null);
            }
            this.stickerView.setScrollState(this.listController.getActivity());
            final StickerResource stickerSpec = StickerResource.create(packageId, version, stickerId, option);
            // The callback also receives whether the list is scrolling at bind time.
            this.stickerManager.loadSticker(this.stickerView, stickerSpec, new StickerLoadCallback(this, this.stickerView, stickerSpec, messageLocalId, this.listController.getActivity().isScrolling()));
        }
        // Set even when there is no image manager, so click handling still finds the IDs.
        this.stickerView.setTag((Object)new StickerTag(messageLocalId, packageId, option));
    }

    @Override
    public final boolean onLongClick(final View view) {
        // A long press runs the base class click handling and returns true, which consumes the
        // event so no click follows.
        this.onViewClicked(view);
        return true;
    }

    final void showDownloadIcon() {
        this.stickerView.setVisibility(View.GONE);
        // Inflated, added and themed only once; later calls just show the icon and attach both
        // listeners again.
        if (this.downloadIcon == null) {
            this.downloadIcon = (ImageView)this.inflater.inflate(2130903240, (ViewGroup)null);
            this.downloadIcon.setImageResource(this.isSent ? 2130838075 : 2130838074);
            final Resources resources = this.contentLayout.getResources();
            this.contentLayout.addView((View)this.downloadIcon, (ViewGroup.LayoutParams)new ViewGroup.LayoutParams(resources.getDimensionPixelSize(2131361876), resources.getDimensionPixelSize(2131361875)));
            ThemeManager.applyItem((View)this.downloadIcon, this.isSent ? ThemeKey.CHATHISTORY_BALLOON_SEND : ThemeKey.CHATHISTORY_BALLOON_RECV, this.isSent ? 2131624867 : 2131624803);
        }
        this.downloadIcon.setVisibility(View.VISIBLE);
        this.downloadIcon.setOnClickListener(this.iconClickListener);
        this.downloadIcon.setOnLongClickListener((View.OnLongClickListener)this);
    }

    final void onStickerClicked(final Context context, final StickerTag stickerTag) {
        StickerPackageStore.ensureLoaded();
        // A sticker whose package is not downloaded logs an analytics event and opens the shop
        // detail page. A downloaded one asks the row listener to show the package, and nothing
        // happens when there is no listener.
        if (StickerPackageStore.getDownloadStatus(stickerTag.stickerId) != StickerDownloadStatus.DOWNLOADED) {
            EventReporter.newBuilder(AnalyticsEvent.CHATS_CLICK_STICKER_IN_CHATROOM).putParam(AnalyticsParam.STICKERSHOP_STICKER_ID, String.valueOf(stickerTag.stickerId)).send();
            ShopStickerDetailActivity.start(context, stickerTag.stickerId, true);
        }
        else if (this.listener != null) {
            this.listener.showStickerPackage(true, stickerTag.stickerId);
        }
    }
}

/*
 * Handles the row callbacks of the chat history list for a ChatHistoryActivity. It turns taps on
 * messages, attachments, links, stickers and profiles into calls on the activity's views, on
 * singleton managers and on the static chatBo message store. Most callbacks first read the open
 * chat through ChatHistoryManager and return early when the chat or the message is missing. The
 * long-press and options menus build a list of integer option codes, map them to labels in
 * buildOptionLabels, and pass both arrays to showChoiceDialog, whose listener maps a picked index
 * back to its code. Background work goes to ResendAttachmentTask, to PrivateMessageOperation with
 * ChatHistoryRequestCallback, or to MediaActionCallback and MediaFileDeleter.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VoicePlayer;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.activity.imageviewer.PrivateChatImageViewerActivity;
import jp.quatenex.line.barato.activity.location.LocationNavigator;
import jp.quatenex.line.barato.activity.schemeservice.LineSchemeServiceActivity;
import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.model.PostMessage;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.AccountManager;
import unnamed.AlertDialogBuilder;
import unnamed.Buddy;
import unnamed.BuddyEntry;
import unnamed.BuddyStatus;
import unnamed.ChatActionHelper;
import unnamed.ChatHistoryParameters;
import unnamed.ChatType;
import unnamed.ContentType;
import unnamed.DestructionManager;
import unnamed.DownloadState;
import unnamed.ExtraData;
import unnamed.PrivateMessageOperation;
import unnamed.MediaTransferManager;
import unnamed.MessageSender;
import unnamed.MovieInfoUtils;
import unnamed.MusicContent;
import unnamed.MusicManager;
import unnamed.MusicTrack;
import unnamed.PlatformFlags;
import unnamed.PlaybackRequest;
import unnamed.RequestParams;
import unnamed.SharedExecutor;
import unnamed.StickerDownloader;
import unnamed.StickerManager;
import unnamed.StickerResult;
import unnamed.StringUtils;

public final class ChatHistoryActionHandler implements ChatHistoryRowListener
{
    /**
     * Shared with ChatHistoryRequestCallback, DeleteMessageClickListener, MediaActionCallback and
     * MediaFileDeleter, which reach the activity's views, dialogs and helpers through this field.
     */
    final ChatHistoryActivity activity;

    public ChatHistoryActionHandler(ChatHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final long messageId)
    {
        final String chatId = ChatHistoryManager.getChatId();

        // A click with no open chat does nothing; otherwise any transfer for the message is
        // cancelled and the list is redrawn to show the changed state.
        if (!StringUtils.isNotEmpty(chatId))
        {
            return;
        }

        final MediaTransferManager instance = MediaTransferManager.getInstance();

        instance.cancelTransfer(messageId);
        this.activity.contentsView.refresh();
    }

    @Override
    public final void onLinkClick(final String url)
    {
        // The keyboard is hidden before the dialog opens; 0L takes the place of the message id
        // that onMediaClick passes in the same position.
        this.activity.chatInputView.hideKeyboard();
        this.activity.showProfileDialog(url, 0L);
    }

    /** Plays the track in the music app, under the keys the row reads its play state by. */
    @Override
    public final void onTrackClick(final MusicTrack track)
    {
        // The content carries the country code and type from the track's musicInfo plus the song
        // id, which is also passed on its own next to musicKey.
        MusicContent content = new MusicContent();
        content.countryCode = track.musicInfo.countryCode;
        content.type = track.musicInfo.type;
        content.id = track.songId;
        MusicManager.startPlayback(this.activity, new PlaybackRequest(track.songId, track.musicKey, content));
    }

    @Override
    public final void onAttachmentClick(final long chatId, final ContentType contentType)
    {
        // MediaActionCallback answers the dialog: the first choice resends this attachment, the
        // second clears the chat's media cache and deletes the message with its local files.
        new DialogController().showChoiceDialog(this.activity, new MediaActionCallback(this, chatId, contentType));
    }

    @Override
    public final void onLocationClick(final long chatId, final Location location)
    {
        this.openLocation(chatId, location);
    }

    final void openLocation(final long chatId, final Location location)
    {
        // Secret chats pass the message id together with the location; other chats pass only the
        // location.
        if (ChatHistoryManager.isSecret())
        {
            LocationNavigator.openLocation(this.activity, chatId, location);
        }
        else
        {
            LocationNavigator.openLocation(this.activity, location);
        }
    }

    @Override
    public final void onFileDownload(final boolean isSelf, final String fileIdentity, final long chatId, final ContentType contentType, final String filePath)
    {
        // With a fileIdentity, images go to the photo viewer, videos to the player and audio to
        // VoicePlayer; without one, only a video with a surviving local copy and audio are
        // handled, and images are ignored.
        if (fileIdentity != null)
        {
            if (contentType == ContentType.IMAGE)
            {
                // The photo viewer needs the open chat's id and the message key, so the click is
                // dropped when either the chat or the message is missing.
                final String chatId2 = ChatHistoryManager.getChatId();

                if (!StringUtils.isNotEmpty(chatId2))
                {
                    return;
                }

                final ChatMessage message = ChatHistoryActivity.chatBo.getMessage(chatId);

                if (message == null)
                {
                    return;
                }

                final String messageKey = message.getMessageKey();

                // Besides the file details, the viewer gets the presenter's chat id and the
                // message key; the false flag is fixed for this path.
                this.activity.openPhoto(isSelf, chatId2, fileIdentity, chatId, filePath, this.activity.getChatHistoryPresenter().getChatId(), false, messageKey);
            }
            else if (contentType == ContentType.VIDEO || contentType == ContentType.AUDIO)
            {
                final ChatMessage message2 = ChatHistoryActivity.chatBo.getMessage(chatId);

                if (message2 == null)
                {
                    return;
                }

                if (contentType == ContentType.VIDEO)
                {
                    final Buddy partner = ChatHistoryManager.getPartner();

                    final String messageKey2 = message2.getMessageKey();

                    final String localPath = message2.getLocalPath();

                    // A stored local path is resolved to a real file path; if that file still
                    // exists the player gets it directly, otherwise the stale path is cleared in
                    // chatBo and the player opens with no local file.
                    if (localPath != null)
                    {
                        final String filePath2 = MovieInfoUtils.getFilePath(this.activity, Uri.parse(localPath));

                        if (filePath2 != null && new File(filePath2).exists())
                        {
                            this.activity.attachmentHandler.openVideoPlayer(chatId, message2.getSubtitle(), filePath2, filePath, message2.getState(), partner, messageKey2);
                            return;
                        }

                        ChatHistoryActivity.chatBo.setLocalPath(chatId, null);
                    }

                    this.activity.attachmentHandler.openVideoPlayer(chatId, message2.getSubtitle(), null, filePath, message2.getState(), partner, messageKey2);
                }
                else
                {
                    if (isSelf)
                    {
                        // Only AUDIO reaches this branch, so the sender's own voice message plays
                        // only in COMPLETE_UPLOAD or SENT state; for example, one still uploading
                        // returns here.
                        if (contentType != ContentType.AUDIO || (message2.getState() != SendState.COMPLETE_UPLOAD && message2.getState() != SendState.SENT))
                        {
                            return;
                        }
                    }

                    // The partner's profile id is passed only for a received message whose partner
                    // is a buddy; in every other case it stays null.
                    String profileId = null;

                    if (!isSelf)
                    {
                        final Buddy partner3 = ChatHistoryManager.getPartner();

                        if (partner3 != null && partner3.isBuddy())
                        {
                            profileId = partner3.getProfileId();
                        }
                    }

                    // The voice helper refreshes the row before playback starts, and the same
                    // helper is handed to the player.
                    this.activity.pressButtonHolder.chatVoiceHelper.refreshItem(chatId, isSelf);
                    VoicePlayer.getInstance().play(this.activity, message2, this.activity.pressButtonHolder.chatVoiceHelper, chatId, isSelf, profileId);
                }
            }
        }
        else if (contentType == ContentType.VIDEO)
        {
            // Without a fileIdentity, a video plays only from a local copy that still exists on
            // disk; unlike the branch above, the unresolved localPath and a null message key are
            // passed, and a missing file leaves the stored path as it is.
            final ChatMessage message3 = ChatHistoryActivity.chatBo.getMessage(chatId);

            if (message3 == null)
            {
                return;
            }

            final String localPath2 = message3.getLocalPath();

            if (localPath2 == null)
            {
                return;
            }

            final Buddy partner2 = ChatHistoryManager.getPartner();

            final String filePath3 = MovieInfoUtils.getFilePath(this.activity, Uri.parse(localPath2));

            if (filePath3 == null || !new File(filePath3).exists())
            {
                return;
            }

            this.activity.attachmentHandler.openVideoPlayer(chatId, message3.getSubtitle(), localPath2, filePath, message3.getState(), partner2, null);
        }
        else if (contentType == ContentType.AUDIO)
        {
            // Audio without a fileIdentity plays with no send-state check, even for the sender's
            // own message.
            final ChatMessage message4 = ChatHistoryActivity.chatBo.getMessage(chatId);

            if (message4 == null)
            {
                return;
            }

            String profileId = null;

            if (!isSelf)
            {
                final Buddy partner4 = ChatHistoryManager.getPartner();

                if (partner4 != null && partner4.isBuddy())
                {
                    profileId = partner4.getProfileId();
                }
            }

            VoicePlayer.getInstance().play(this.activity, message4, this.activity.pressButtonHolder.chatVoiceHelper, chatId, isSelf, profileId);
        }
    }

    /** Redraws the message rows after their state changed. */
    final void refresh(ChatHistoryActivity activity)
    {
        activity.notifyContentsChanged();
    }

    @Override
    public final void onRetry()
    {
        this.activity.chatInputView.hideKeyboard();
    }

    @Override
    public final void onSendMessage(final MessageType messageType, final long messageId, final String identityKey, final long chatId)
    {
        // headerHeight holds the id of a message whose request is in flight: it is set to
        // messageId below and reset to 0 by ChatHistoryRequestCallback. A tap is therefore ignored
        // while any request is pending or once the message is hidden.
        final ChatHistoryAdapterData itemList = this.activity.contentsView.getViewState();

        if ((itemList != null && itemList.headerHeight > 0L) || (itemList != null && itemList.isHidden(messageId)))
        {
            return;
        }

        // The message opens only when the chat id equals DestructionManager's public key ctime;
        // otherwise a confirm dialog appears whose listener deletes the message from chatBo.
        if (DestructionManager.getInstance().getPublicKeyCtime() != chatId)
        {
            DialogUtil.createConfirmDialog(this.activity, null, this.activity.getString(2131166594), new DeleteMessageClickListener(this, messageId));
        }
        else
        {
            final String sourceType = ChatHistoryManager.getChatId();

            if (messageType == MessageType.IMAGE)
            {
                // Images open in the private image viewer. Other types are fetched by a
                // PrivateMessageOperation on the shared executor, with headerHeight marking the
                // pending id and the footer set first.
                PrivateChatImageViewerActivity.launch(this.activity, false, sourceType, identityKey, messageId);
            }
            else
            {
                if (itemList != null)
                {
                    itemList.headerHeight = messageId;
                }

                this.activity.contentsView.getViewState().setFooter(true);

                final PrivateMessageOperation elem = new PrivateMessageOperation(sourceType, identityKey, true, new ChatHistoryRequestCallback(this, this.activity.uiHandler, itemList, messageId));

                SharedExecutor.getInstance().execute(elem);
            }
        }
    }

    @Override
    public final void onRetrySend()
    {
        // Returns when the activity is closing, when no partner is known, or when the partner is
        // UNREGISTERED; only then is the profile dialog skipped.
        if (this.activity.isFinishing())
        {
            return;
        }

        final Buddy partner = ChatHistoryManager.getPartner();

        if (partner == null)
        {
            return;
        }

        if (partner.getStatus() == BuddyStatus.UNREGISTERED)
        {
            return;
        }

        this.activity.showProfileDialog(partner.getProfileId(), 0L);
    }

    @Override
    public final void onReload()
    {
        // The adapter moves a page only while the footer is shown and the list is at the bottom
        // with everything read.
        if (this.activity.contentsView.getViewState().hasFooter() && this.activity.isAtBottomAndRead())
        {
            this.activity.contentsView.getAdapter().movePage();
        }
    }

    @Override
    public final void onMediaClick(final String identityKey, final long messageId, final ChatHistoryParameters chatHistoryParameters)
    {
        // A click on the user's own identity opens nothing.
        if (AccountManager.getInstance().getUserId().equals(identityKey))
        {
            return;
        }

        if (ChatHistoryManager.isSecret())
        {
            // In secret chats the dialog gets an expiry and a timeout. An expiry of 0 falls back
            // to the row's stored timestamp when the adapter has one, and getTimer() is scaled by
            // 1000, so a timer of 5 is passed as 5000L.
            long pExpire = chatHistoryParameters.getPExpire();

            if (pExpire == 0L)
            {
                final ChatHistoryAdapterData data = this.activity.contentsView.getViewState();

                if (data != null)
                {
                    final Long timestamp = data.getTimestamp(messageId);

                    if (timestamp != null)
                    {
                        pExpire = timestamp;
                    }
                }
            }

            this.activity.showProfileDialogWithTimeout(identityKey, messageId, pExpire, 1000L * chatHistoryParameters.getTimer());
            return;
        }

        this.activity.showProfileDialog(identityKey, messageId);
    }

    @Override
    public final void onShare(final long chatId, final String metaKey, final String messageKey1, final long description, final String messageKey2)
    {
        // All five values go unchanged to the file controller, which starts the download.
        this.activity.fileController.startDownload(chatId, metaKey, messageKey1, description, messageKey2);
    }

    @Override
    public final void onVoicePlay(final long messageId, final String url)
    {
        final ChatMessage message = ChatHistoryActivity.chatBo.getMessage(messageId);

        if (message == null)
        {
            return;
        }

        // The flag passed to playVoice is true exactly when the message has no file name.
        final boolean playOrDownload = message.getFileName() == null;

        VoicePlayer.getInstance().playVoice(message, this.activity.pressButtonHolder.chatVoiceHelper, messageId, url, playOrDownload);
    }

    @Override
    public final void onRequestMore(final String cachedPluginId)
    {
        // Sending needs both a non-empty plugin id and an open chat; the progress indicator is
        // shown before sendText is called with the viewport controller.
        if (StringUtils.isNotEmpty(cachedPluginId))
        {
            final String chatId = ChatHistoryManager.getChatId();

            if (StringUtils.isNotEmpty(chatId))
            {
                this.activity.helper.showProgress();

                MessageSender.getInstance().sendText(cachedPluginId, chatId, this.activity.viewportController);
            }
        }
    }

    @Override
    public final void onRowClick()
    {
        // A plain row tap hides the keyboard and resets the input field state.
        this.activity.chatInputView.hideKeyboard();
        this.activity.chatInputView.resetInputState();
    }

    @Override
    public final boolean onMessageMenu(final long messageId, final boolean isSelf, final MessageType messageType, final String contentType, final String cachedPluginId)
    {
        // If the attachment must be fetched, startAttachmentTask runs it and the method returns
        // false. Otherwise the row's selection is toggled, the selected count updated and the
        // toggle result returned. Without adapter data the method returns false.
        final ChatHistoryAdapterData itemList = this.activity.contentsView.getViewState();

        if (itemList != null)
        {
            if (!this.startAttachmentTask(false, itemList.getSelectionLimit(), messageId, isSelf, messageType, contentType, cachedPluginId))
            {
                final boolean toggleSelection = itemList.toggleSelection(messageId, isSelf, messageType, cachedPluginId);

                this.activity.subViewController.updateCount();
                return toggleSelection;
            }
        }

        return false;
    }

    // Starts the background task when the attachment is neither selected, present on disk nor recently sent.
    final boolean startAttachmentTask(final boolean fromDialog, final int selectionLimit, final long messageId, final boolean isSelf, final MessageType messageType, final String filePath, final String cachedPluginId)
    {
        // Before the conditions above, the limit must be a page type, the id must not be the -1
        // used when no message is attached, and the type must be a media type.
        if (!ChatHistoryAdapterData.isPageType(selectionLimit))
        {
            return false;
        }

        if (messageId == -1L)
        {
            return false;
        }

        if (!MessageType.isMediaType(messageType))
        {
            return false;
        }

        final ChatHistoryAdapterData itemList = this.activity.contentsView.getViewState();

        if (itemList != null && itemList.isSelected(messageId))
        {
            return false;
        }

        if (filePath != null && new File(filePath).exists())
        {
            return false;
        }

        if (itemList.wasSentRecently(messageId))
        {
            return false;
        }

        // The progress indicator is shown before the task runs; returning true tells onMessageMenu
        // not to toggle the selection.
        this.activity.helper.showProgress();
        new ResendAttachmentTask(this, messageId, messageType, fromDialog, isSelf, selectionLimit, cachedPluginId).execute(new Void[0]);
        return true;
    }

    @Override
    public final void onMessageLongClick(final long messageId, final boolean isSelf, final MessageType messageType, final CharSequence text, final String filePath, final String cachedPluginId, final long packageId)
    {
        // Option codes 0 to 5 are collected in display order, turned into labels by
        // buildOptionLabels and mapped back to codes by ChatHistoryItemClickListener.
        final ArrayList<Integer> list = new ArrayList<Integer>();

        final ChatHistoryState state = ChatHistoryManager.getState();

        if (state == null)
        {
            return;
        }

        final ChatType chatType = state.getChatType();

        if (chatType == null)
        {
            return;
        }

        // canUseExtraOption adds code 2. A single chat needs a partner who is neither a buddy nor
        // blocked, a group must be normal, and rooms never get it. partnerIsBuddy removes code 1
        // for some media types.
        boolean canUseExtraOption = false;
        boolean partnerIsBuddy = false;

        switch (chatType)
        {
            case SINGLE:
                final Buddy partner = state.partner;

                if (partner != null && !partner.isBuddy() && !partner.isStatusBlocked())
                {
                    canUseExtraOption = true;
                }

                if (partner != null && partner.isBuddy())
                {
                    partnerIsBuddy = true;
                }

                break;

            case ROOM:
                break;

            case GROUP:
                final BuddyEntry group = state.group;

                if (group != null && group.isNormal())
                {
                    canUseExtraOption = true;
                }

                break;

            default:
                break;
        }

        // Own messages get only code 0; received messages in secret chats get sticker options or
        // code 0.
        if (!isSelf)
        {
            if (!ChatHistoryManager.isSecret())
            {
                switch (messageType)
                {
                    case IMAGE:
                    case VIDEO:
                    case LOCATION:

                        list.add(0);

                        // For a buddy partner code 1 is left out on images and videos; for
                        // example, a video from a non-buddy, unblocked partner in a single chat
                        // gives [0, 1, 2].
                        if (!partnerIsBuddy || (messageType != MessageType.IMAGE && messageType != MessageType.VIDEO))
                        {
                            list.add(1);
                        }

                        if (canUseExtraOption)
                        {
                            list.add(2);
                        }

                        break;

                    case AUDIO:
                    case FILE:
                    case CONTACT:

                        list.add(0);

                        // For a buddy partner code 1 is left out on audio and files but kept on
                        // contacts; code 2 is never offered in this case.
                        if (!partnerIsBuddy || (messageType != MessageType.AUDIO && messageType != MessageType.FILE))
                        {
                            list.add(1);
                        }

                        break;

                    case TEXT:
                        // Text lists code 3 first, so its label heads the dialog, followed by 0, 1
                        // and possibly 2.
                        list.add(3);
                        list.add(0);
                        list.add(1);

                        if (canUseExtraOption)
                        {
                            list.add(2);
                        }

                        break;

                    case STICKER:
                        addStickerOptions(packageId, list);
                        break;

                    default:
                        list.add(0);
                        break;
                }
            }
            else
            {
                switch (messageType)
                {
                    case STICKER:
                        addStickerOptions(packageId, list);
                        break;

                    default:
                        list.add(0);
                        break;
                }
            }
        }
        else
        {
            list.add(0);
        }

        final int size = list.size();

        // Every branch above adds at least code 0, and the array keeps the list order, which is
        // the order of the dialog rows.
        if (size > 0)
        {
            final Integer[] options = list.toArray(new Integer[size]);

            final CharSequence[] optionLabels = this.buildOptionLabels(options);

            this.showChoiceDialog(this.activity, isSelf, messageType, messageId, optionLabels, options, text, filePath, cachedPluginId, packageId);
        }
    }

    @Override
    public final void onStickerClick(final long messageId, final MessageType messageType)
    {
        final ArrayList<Integer> list = new ArrayList<Integer>();

        // A sticker tap always offers only code 0. It is shown as not the user's own, with no text
        // or file, package -1L and an empty plugin id.
        list.add(0);

        final Integer[] options = list.toArray(new Integer[1]);

        final CharSequence[] optionLabels = this.buildOptionLabels(options);

        this.showChoiceDialog(this.activity, false, messageType, messageId, optionLabels, options, null, null, "", -1L);
    }

    private static void addStickerOptions(final long packageId, final ArrayList<Integer> list)
    {
        StickerManager.getInstance();

        // A valid package gets code 0, plus 5 when the package is found with at least one sticker;
        // a failed lookup is treated as not found. Any other package gets 0 and 4, plus 5 when its
        // download state is DOWNLOADED.
        if (StickerManager.isValidPackageId(packageId))
        {
            list.add(0);

            StickerResult packageByPkgId = null;
            try {
                packageByPkgId = StickerManager.getInstance().getPackageByPkgId(packageId);
            } catch (Exception e) {}

            if (packageByPkgId != null && packageByPkgId.stickerPackage != null && packageByPkgId.stickerPackage.totalCount > 0)
            {
                list.add(5);
            }
        }
        else
        {
            list.add(0);

            StickerDownloader.getInstance();

            final DownloadState downloadState = StickerDownloader.getDownloadState(packageId);

            list.add(4);

            if (downloadState == DownloadState.DOWNLOADED)
            {
                list.add(5);
            }
        }
    }

    private CharSequence[] buildOptionLabels(final Integer[] options)
    {
        // Labels line up with the options by index; a code outside 0 to 5 leaves a null label in
        // its slot while the index still advances.
        final CharSequence[] labels = new CharSequence[options.length];
        int index = 0;

        for (Integer option : options)
        {
            switch (option)
            {
                case 0:
                    labels[index] = this.activity.getString(2131166019);
                    break;

                case 1:
                    labels[index] = this.activity.getString(2131166020);
                    break;

                case 2:
                    labels[index] = this.activity.getString(2131166023);
                    break;

                case 3:
                    labels[index] = this.activity.getString(2131166018);
                    break;

                case 4:
                    labels[index] = this.activity.getString(2131167898);
                    break;

                case 5:
                    labels[index] = this.activity.getString(2131167900);
                    break;

                default:
                    break;
            }
            ++index;
        }

        return labels;
    }

    protected final void showOptionsDialog(final ChatHistoryActivity chatHistoryActivity)
    {
        // Uses the same extra-option rule as onMessageLongClick and offers [0, 1] or [0, 1, 2],
        // with no message attached (null type, id -1L).
        final ChatHistoryState state = ChatHistoryManager.getState();

        if (state == null)
        {
            return;
        }

        final ChatType chatType = state.getChatType();

        if (chatType == null)
        {
            return;
        }

        boolean canUseExtraOption = false;

        switch (chatType)
        {
            case SINGLE:
                final Buddy partner = state.partner;

                if (partner != null && !partner.isBuddy() && !partner.isStatusBlocked())
                {
                    canUseExtraOption = true;
                }

                break;

            case ROOM:
                break;

            case GROUP:
                final BuddyEntry group = state.group;

                if (group != null && group.isNormal())
                {
                    canUseExtraOption = true;
                }

                break;

            default:
                break;
        }

        final Integer[] options;

        if (canUseExtraOption)
        {
            options = new Integer[]{0, 1, 2};
        }
        else
        {
            options = new Integer[]{0, 1};
        }

        this.showChoiceDialog(chatHistoryActivity, false, null, -1L, this.buildOptionLabels(options), options, null, null, null, -1L);
    }

    private void showChoiceDialog(final ChatHistoryActivity chatHistoryActivity, final boolean isSelf, final MessageType messageType, final long messageId, final CharSequence[] labels, final Integer[] options, final CharSequence text, final String filePath, final String cachedPluginId, final long packageId)
    {
        // Any pending selection in the adapter is cleared (both fields set to null) before the
        // dialog opens, so a chosen option starts from no selected ids.
        if (this.activity.contentsView.getViewState() != null)
        {
            final ChatHistoryAdapterData adapterData = this.activity.contentsView.getViewState();

            adapterData.selectedMessageIds = null;

            adapterData.selectionQueue = null;
        }

        // The click listener gets the options array so a clicked row index maps back to its code.
        // If building fails the exception is dropped and activity.progressDialog keeps its previous value.
        try
        {
            this.activity.progressDialog = new AlertDialogBuilder(chatHistoryActivity).setItems(labels, new ChatHistoryItemClickListener(this, options, chatHistoryActivity, text, packageId, messageId, isSelf, messageType, filePath, cachedPluginId)).create();
            this.activity.progressDialog.setCanceledOnTouchOutside(true);
            this.activity.progressDialog.show();
        }
        catch (Exception ex)
        {
        }
    }

    protected final void enterSelectionMode(final boolean isSelf, final MessageType messageType, final long messageId, final int option, final String cachedPluginId)
    {
        // Only codes 0, 1 and 2 turn on multi-select. The code is stored in the adapter and the
        // panel, and the pressed message becomes the first selected row. Other codes, or missing
        // adapter data, do nothing.
        if ((option == 0 || option == 1 || option == 2) && this.activity.contentsView.getViewState() != null)
        {
            this.activity.contentsView.getViewState().setMultiSelect(true, option);
            this.activity.contentsView.getViewState().toggleSelection(messageId, isSelf, messageType, cachedPluginId);
            this.activity.setPanelVisible(true, option);
        }
    }

    @Override
    public final void onScrollEnd()
    {
        // Resets the list's transcript mode once a scroll ends.
        this.activity.contentsView.resetTranscriptMode();
    }

    @Override
    public final void onVoiceStopped(final boolean finished, final long messageId)
    {
        // A closing activity skips the input view's preview update.
        if (this.activity.isFinishing())
        {
            return;
        }

        this.activity.chatInputView.showPreview(finished, messageId);
    }

    @Override
    public final void onProfileClick(final String userId, final ExtraData extraData)
    {
        // Opening the profile and playing the request are both delegated to PlatformFlags with the
        // activity as context.
        PlatformFlags.openProfile(this.activity, userId, extraData);
    }

    @Override
    public final void onNotificationClick(final RequestParams requestParams)
    {
        PlatformFlags.play(this.activity, requestParams);
    }

    @Override
    public final void onVoiceMessage(final boolean firstAction, final String text)
    {
        // firstAction selects action 1, otherwise action 2; the text is passed in both cases.
        if (firstAction)
        {
            ChatActionHelper.showAction(this.activity, 1, text);
            return;
        }

        ChatActionHelper.showAction(this.activity, 2, text);
    }

    @Override
    public final void onOpenProfile(final PostMessage postMessage)
    {
        // Empty URLs are ignored. A URL without sourceType gets sourceType=TALKROOM appended after
        // '&' if it already has a '?', else after '?', so "a?x=1" becomes
        // "a?x=1&sourceType=TALKROOM". The builder reserves 24 extra chars for the 20 added.
        String url = postMessage.imageUrl;

        if (StringUtils.isEmpty(url))
        {
            return;
        }

        if (url.indexOf("sourceType") < 0)
        {
            final boolean hasQuery = url.indexOf('?') >= 0;

            final StringBuilder sb = new StringBuilder(url.length() + 12 + 12);

            sb.append(url);
            char separator;

            if (hasQuery)
            {
                separator = '&';
            }
            else
            {
                separator = '?';
            }

            url = sb.append(separator).append("sourceType=").append(GroupSourceType.TALKROOM.name()).toString();
        }

        // Album posts open the group home album tab, unless the URL carries a homeId; board, note
        // and my-home posts go to the scheme service with the tagged URL; other board types do
        // nothing.
        switch (postMessage.boardType)
        {
            case ALBUM_TYPE:
            {
                final String chatId = ChatHistoryManager.getChatId();

                if (StringUtils.isEmpty(chatId))
                {
                    return;
                }

                final ChatType chatType = ChatHistoryManager.getChatType();

                // Room chats stop here; any chat type other than GROUP opens the album with
                // isGroup false.
                if (chatType == ChatType.ROOM)
                {
                    return;
                }

                final boolean isGroup = chatType == ChatType.GROUP;

                // A homeId that is present past index 0 routes the URL through UrlRouter. A
                // failure there is swallowed and nothing else is opened.
                if (url.indexOf("homeId=") > 0)
                {
                    try
                    {
                        // After the tagging above, url always contains sourceType, so this block
                        // leaves it unchanged.
                        if (url.indexOf("sourceType") < 0)
                        {
                            final boolean hasQuery2 = url.indexOf('?') >= 0;

                            final StringBuilder sb2 = new StringBuilder(url.length() + 12 + 12);

                            sb2.append(url);

                            char separator2;

                            if (hasQuery2)
                            {
                                separator2 = '&';
                            }
                            else
                            {
                                separator2 = '?';
                            }

                            url = sb2.append(separator2).append("sourceType=").append(GroupSourceType.TALKROOM.name()).toString();
                        }

                        UrlRouter.getInstance().open(this.activity, url, false);
                        return;
                    }
                    catch (Exception ex)
                    {
                        return;
                    }
                }

                final GroupHomeTab tab = GroupHomeTab.TAB_ALBUM;
                // The album tab opens with the open chat's id and TALKROOM as its source type.
                final Intent intent = GroupHomeActivity.createIntent(this.activity, chatId, isGroup, tab, GroupSourceType.TALKROOM);

                this.activity.startActivity(intent);
                break;
            }

            case GROUPBOARD_TYPE:
            case NOTE_TYPE:
            case MYHOME_TYPE:
                this.activity.startActivity(LineSchemeServiceActivity.createIntent(this.activity, url));
                break;

            default:
                break;
        }
    }
}

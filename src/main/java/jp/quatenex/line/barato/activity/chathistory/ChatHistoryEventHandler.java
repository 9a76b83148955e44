/*
 * Turns input-bar actions on the chat screen into work on the owning ChatHistoryActivity. These
 * actions are sending text, emoji and stickers, and starting pickers, cameras and other screens.
 * Each callback reads the current chat from the static ChatHistoryManager and reaches the
 * activity's views (contentsView, chatInputView, pressButtonHolder) through the single activity
 * field. Send paths build a message and add it to contentsView, and only then queue it on the
 * MessageSender singleton, so the list shows the message before it is sent. Launch paths usually
 * turn off fast scroll and hide the input panels before starting another activity with a request
 * code, and two of them also tell PassLockManager to skip its next lock.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import jp.quatenex.gallery.android.activity.LineGalleryActivity;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;
import jp.quatenex.line.barato.activity.location.LocationPicker;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.util.DateUtils;
import unnamed.DialogHelper;
import jp.quatenex.line.barato.util.AppLauncher;
import jp.quatenex.line.barato.util.PhoneCallUtils;

import unnamed.AllianceCarrierManager;
import unnamed.ShopLauncher;
import unnamed.CarrierStore;
import unnamed.FeatureType;
import unnamed.RegistrationStore;
import unnamed.StickerManager;
import unnamed.AlertDialogBuilder;
import unnamed.Buddy;
import unnamed.PlatformFlags;
import jp.quatenex.line.barato.AppConfig;
import unnamed.MessageSender;
import unnamed.SendMessageTask;
import unnamed.ImageFileManager;
import unnamed.MovieException;
import unnamed.EventCreator;
import unnamed.CallState;
import unnamed.StringUtils;
import unnamed.SnapMovieLauncher;
import unnamed.MusicManager;
import jp.quatenex.line.barato.common.access.LineAccessHelper;

/**
 * Keeps no state of its own apart from the activity reference, and most callbacks assume the
 * activity and its views are present unless a null check is shown.
 */
public final class ChatHistoryEventHandler implements ChatHistoryEventListener
{

    public ChatHistoryEventHandler(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
    }

    /**
     * Text that StickerManager maps to a sticker is sent as a sticker; any other text becomes a
     * text message task that is shown locally and then queued.
     */
    public final void onSendText(String text)
    {
        // Text that StringUtils does not count as non-empty is dropped before the chat lookup, so
        // nothing is shown or sent.
        if (!StringUtils.isNotEmpty(text))
        {
            return;
        }
        String chatId = ChatHistoryManager.getChatId();
        // Without a current chat id there is nowhere to send, so no toast is shown and nothing is
        // queued.
        if (!StringUtils.isNotEmpty(chatId))
        {
            return;
        }
        // The network toast is shown before either branch, so it appears for both stickers and
        // text.
        activity.showNetworkToast();
        StickerInfo stickerinfo = StickerManager.findStickerInfo(text);
        if (stickerinfo != null)
        {
            // The sticker branch returns here, so the same input never also goes down the text
            // path.
            MessageSender.getInstance().sendSticker(stickerinfo, chatId, activity.viewportController);
            return;
        }
        MessageSender.getInstance();
        SendMessageTask request = MessageSender.newTextMessage(text, chatId, activity.viewportController);
        // An exception at any of these three steps stops the steps after it; for example, if
        // addMessage throws, send is never called and the method returns quietly.
        try
        {
            ChatMessage message = request.createMessage(null);
            activity.contentsView.addMessage(message);
            MessageSender.getInstance().send(request);
        }
        catch (Exception e) { }
    }

    /**
     * Acts only when the input view exists; the sticker preview is cleared before the chat id is
     * checked, so it is cleared even when no chat is open.
     */
    public final void sendSticker(StickerInfo stickerinfo)
    {
        if (activity.chatInputView != null)
        {
            activity.contentsView.setFastScrollEnabled(false);
            activity.chatInputView.onStickerCleared();
            String chatId = ChatHistoryManager.getChatId();
            if (!StringUtils.isNotEmpty(chatId))
            {
                return;
            }
            activity.showNetworkToast();
            MessageSender.getInstance();
            // This goes through the same build, show and queue steps as text, not through
            // MessageSender.sendSticker as onSendText's sticker branch does.
            SendMessageTask request = MessageSender.newStickerMessage(stickerinfo, chatId, activity.viewportController);
            try
            {
                ChatMessage message = request.createMessage(null);
                activity.contentsView.addMessage(message);
                MessageSender.getInstance().send(request);
            }
            catch (Exception e) { }
        }
    }

    public final void onLocation()
    {
        activity.contentsView.setFastScrollEnabled(false);
        // Request code 2 tags the picker's result when it comes back to the activity's
        // onActivityResult.
        LocationPicker.start(activity, 2);
    }

    public final void onChoosePhoto()
    {
        // Set to 1 when the chat is blocked or the partner reports isBuddy(); a value of 1 forces
        // gallery mode 2.
        int restricted = 0;
        try
        {
            if (activity != null)
            {
                if (activity.contentsView != null)
                {
                    activity.contentsView.setFastScrollEnabled(false);
                }
        if (activity.chatInputView != null)
                {
                    activity.chatInputView.hideAllPanels();
                }
                Activity hostActivity = activity;
                try
                {
                    // If getting the temp directory or starting the gallery fails, the error dialog
                    // is shown and the gallery is not launched.
                    File directory = ChatDirectoryUtils.getTempDirectory(true);
                    Buddy buddy = ChatHistoryManager.getPartner();
                    boolean restrictedChat = ChatHistoryManager.isChatBlocked();
                    // Example: an unblocked chat whose partner's isBuddy() is true gives
                    // restricted 1 and mode 2, while an unblocked chat with no partner uses the
                    // chat type's id as the mode.
                    if (!restrictedChat)
                    {
                        if (buddy != null && buddy.isBuddy())
                        {
                            restricted = 1;
                        }
                    } else
                    {
                        restricted = 1;
                    }
                    String path = directory.getAbsolutePath();
                    String chatId = ChatHistoryManager.getChatId();
                    int galleryMode;
                    if (restricted != 0)
                    {
                        galleryMode = 2;
                    } else
                    {
                        galleryMode = ChatHistoryManager.getChatType().getId();
                    }
                    // Request code 4 marks the gallery result; the typing reset and the
                    // returningFromGallery flag are set only after this launch call returns
                    // without throwing.
                    hostActivity.startActivityForResult(LineGalleryActivity.createChatIntent(hostActivity, path, chatId, galleryMode), 4);
                    TypingStateManager.getInstance().reset();
                    ((ChatHistoryActivity)hostActivity).returningFromGallery = true;
                }
                catch (RuntimeException e)
                {
                    DialogUtil.showErrorDialog(hostActivity);
                }
            }
        }
        catch (Exception e)
        {
            // Other exceptions from the outer block show a message dialog with a fixed string
            // resource instead of the error dialog.
            DialogUtil.showMessage((Context)activity, activity.getString(2131166458), (DialogInterface.OnClickListener)null);
        }
    }

    public final void onTakePhoto()
    {
        activity.contentsView.setFastScrollEnabled(false);
        activity.chatInputView.hideAllPanels();
        try
        {
            // The timestamp is stored on the activity and passed to startCamera as the capture id;
            // both failure paths reset it to -1.
            activity.tempCameraId = System.currentTimeMillis();
            ChatHistoryResultHandler.startCamera(activity, activity.tempCameraId);
        }
        catch (MovieException e)
        {
            activity.tempCameraId = -1L;
            // A MovieException goes to clearStateHolder's image-file error handling, while a
            // missing camera activity shows a message dialog.
            activity.clearStateHolder.handleImageFileError(activity);
        }
        catch (ActivityNotFoundException e)
        {
            activity.tempCameraId = -1L;
            DialogUtil.showMessage((Context)activity, activity.getString(2131166002), (DialogInterface.OnClickListener)null);
        }
    }

    /**
     * During an app call or a phone call this shows a notice instead of recording; otherwise a
     * pending movie-limit warning comes first, and capture starts at once only when no warning is
     * pending.
     */
    public final void onTakeVideo()
    {
        ChatHistoryAttachmentHandler helper = activity.attachmentHandler;
        if (!CallState.isInCall() && !PhoneCallUtils.isOnPhoneCall(helper.activity))
        {
            if (RegistrationStore.isMovieLimitWarnPending())
            {
                (new AlertDialogBuilder(helper.activity)).setMessage(2131166182).setPositiveButton(2131166292, new FirstUseNoticeListener(helper)).create().show();
                // The warning is marked done right after show(), so it appears only once even if
                // its button is never tapped; what follows is left to FirstUseNoticeListener.
                RegistrationStore.markMovieLimitWarnDone();
            } else
            {
                helper.startVideoCapture();
            }
        } else
        {
            (new AlertDialogBuilder(helper.activity)).setMessage(helper.activity.getString(2131168098)).setPositiveButton(helper.activity.getString(2131166292), new InCallNoticeListener(helper)).show();
        }
    }

    public final void onChooseVideo()
    {
        try
        {
            activity.contentsView.setFastScrollEnabled(false);
            activity.chatInputView.hideAllPanels();
            ChatHistoryActivity chathistoryactivity = activity;
            CarrierStore config = AllianceCarrierManager.getInstance().getStore();
            Intent intent;
            // A carrier store with this feature enabled switches to ACTION_PICK; a null store or a
            // disabled feature falls back to ACTION_GET_CONTENT.
            if (config != null && config.isEnabled(FeatureType.CHOODE_MOVIE_USE_ACTION_PICK))
            {
                intent = new Intent("android.intent.action.PICK");
            } else
            {
                intent = new Intent("android.intent.action.GET_CONTENT");
            }
            intent.setType("video/*");
            // Request code 9. PassLockManager's skip and the typing reset happen only after the
            // launch call returns, so neither runs when no picker is found.
            chathistoryactivity.startActivityForResult(intent, 9);
            PassLockManager.getInstance().skipNextLock();
            TypingStateManager.getInstance().reset();
        }
        catch (ActivityNotFoundException e)
        {
            // Only ActivityNotFoundException is caught here; it shows the same message resource as
            // onChoosePhoto's outer failure.
            DialogUtil.showMessage((Context)activity, activity.getString(2131166458), (DialogInterface.OnClickListener)null);
        }
    }

    public final void onVoiceMessage()
    {
        activity.contentsView.setFastScrollEnabled(false);
        // The voice input is toggled only when neither CallState nor the phone reports a call;
        // otherwise the panels are hidden and a notice is shown.
        if (CallState.isInCall() || PhoneCallUtils.isOnPhoneCall(activity))
        {
            activity.chatInputView.hideAllPanels();
            DialogUtil.showResourceMessage(activity, -1, 2131168098, null);
        } else
        {
            activity.pressButtonHolder.toggleVoiceInput(activity.chatInputView);
        }
    }

    public final void onLineCamera()
    {
        activity.contentsView.setFastScrollEnabled(false);
        activity.chatInputView.hideAllPanels();
        try
        {
            ChatHistoryActivity chathistoryactivity = activity;
            ApplicationHolder.getInstance();
            // The output image file is named by the current time in milliseconds, and request code
            // 11 tags the result.
            AppLauncher.startCameraCaptureForResult(chathistoryactivity, 11, Uri.fromFile(ImageFileManager.getImageFileById(System.currentTimeMillis())));
        }
        catch (ActivityNotFoundException e)
        {
            // When no activity handles the capture intent, an install dialog for the given package
            // is shown; any other exception goes to DialogHelper.
            DialogUtil.showAppInstallDialog(activity, "jp.quatenex.linecamera.android", 2131166041);
        }
        catch (Exception e)
        {
            DialogHelper.showError(activity, e);
        }
    }

    public final void onContact()
    {
        activity.contentsView.setFastScrollEnabled(false);
        activity.chatInputView.hideAllPanels();
        ChatHistoryActivity chathistoryactivity = activity;
        // Request code 13; the lock skip follows the launch, as in onChooseVideo.
        chathistoryactivity.startActivityForResult(ChooseMemberActivity.createContactIntent(chathistoryactivity), 13);
        PassLockManager.getInstance().skipNextLock();
    }

    public final void onToggleKeyboard()
    {
        // Uses the same toggle as onVoiceMessage but skips the call check and the fast-scroll
        // change.
        activity.pressButtonHolder.toggleVoiceInput(activity.chatInputView);
    }

    public final void onPanelShown()
    {
        activity.chatInputView.closeInputPanels();
    }

    public final void onResetInput()
    {
        // A null or finishing activity makes this a no-op, so callbacks that arrive after finish()
        // leave the views alone.
        if (activity == null || activity.isFinishing())
        {
            return;
        }
        activity.hideInputPanels();
        // The voice input is hidden only when it is showing, and the text input state is reset
        // only when the input view exists.
        if (activity.pressButtonHolder.isVoiceInputVisible())
        {
            activity.pressButtonHolder.hideVoiceInput();
        }
        if (activity.chatInputView != null)
        {
            activity.chatInputView.resetInputState();
        }
    }

    /**
     * Uses the same empty-text and chat-id checks as onSendText, but has no sticker lookup and no
     * local addMessage step; it sends straight through sendText.
     */
    public final void onSendEmoji(String text)
    {
        if (!StringUtils.isNotEmpty(text))
        {
            return;
        }
        String chatId = ChatHistoryManager.getChatId();
        if (!StringUtils.isNotEmpty(chatId))
        {
            return;
        } else
        {
            activity.showNetworkToast();
            MessageSender.getInstance().sendText(text, chatId, activity.viewportController);
            return;
        }
    }

    public final void onCreateEvent()
    {
        // Request code 18; the event creator is started with DateUtils.now() as its date.
        EventCreator.start(activity, 18, DateUtils.now(), false);
    }

    public final void onDismissPopups()
    {
        // Uses the same finishing guard as onResetInput, but only hides the panels and leaves the
        // voice and text input state unchanged.
        if (activity == null || activity.isFinishing())
        {
            return;
        } else
        {
            activity.hideInputPanels();
            return;
        }
    }

    public final void onYcon()
    {
        PlatformFlags.open(activity, ChatHistoryManager.getChatId());
    }

    public final void onGiftShop()
    {
        ShopLauncher.start(activity, 0, null);
    }

    public final void onOpenConfiguredLink()
    {
        // Passes the link from AppConfig's settings to the activity's scheme handler.
        activity.openSchemeUrl(AppConfig.getInstance().settings.link);
    }

    /** The attachment panel and the voice input share the space below the input bar. */
    public final void openPlusMenu()
    {
        // This hides the voice input if it is showing and has no other effect.
        if (activity.pressButtonHolder.isVoiceInputVisible())
        {
            activity.pressButtonHolder.hideVoiceInput();
        }
    }

    /** A short video comes back as a captured one (request 8). */
    public final void onSnapVideo()
    {
        activity.contentsView.setFastScrollEnabled(false);
        activity.chatInputView.hideAllPanels();
        SnapMovieLauncher.launch(activity, 8, LineAccessHelper.getInstance(), false);
    }

    public final void onLineMusic()
    {
        MusicManager.openShareList(activity);
    }

    public final void onCallRequested()
    {
        // The call itself is handled by the activity's menuHandler; this passes false for its
        // flag.
        activity.menuHandler.onCallRequested(false);
    }

    /**
     * Final, so every callback works on the activity this handler was built with.
     */
    final ChatHistoryActivity activity;
}

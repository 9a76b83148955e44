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
import unnamed.OutgoingMessage;
import unnamed.ImageFileManager;
import unnamed.MovieException;
import unnamed.EventCreator;
import unnamed.CallState;
import unnamed.StringUtils;

/**
 * Handles input-bar events for the chat screen. Each handler reads the current chat id from
 * ChatHistoryManager when it runs.
 */
public final class ChatHistoryEventHandler
    implements ChatHistoryEventListener
{

    public ChatHistoryEventHandler(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
    }

    @Override
    public final void onSendText(String s)
    {
        // Empty text and a missing current chat are both rejected before anything is prepared.
        if (!StringUtils.isNotEmpty(s))
        {
            return;
        }
        String chatId = ChatHistoryManager.getCurrentChatId();
        if (!StringUtils.isNotEmpty(chatId))
        {
            return;
        }
        activity.prepareForSend();
        // Text that parses as sticker info is sent as a sticker rather than as text.
        StickerInfo stickerinfo = StickerManager.parseStickerInfo(s);
        if (stickerinfo != null)
        {
            MessageSender.getInstance().sendSticker(stickerinfo, chatId, activity.sendCallback);
            return;
        }
        MessageSender.getInstance();
        OutgoingMessage request = MessageSender.newTextMessage(s, chatId, activity.sendCallback);
        try
        {
            // The message is added to the list before it is queued, so it appears at once. If
            // building or adding throws, the request is never enqueued.
            ChatMessage message = request.buildMessage(null);
            activity.listAdapter.addMessage(message);
            MessageSender.getInstance().send(request);
        }
        catch (Exception e) { }
    }

    @Override
    public final void onSendSticker(StickerInfo stickerinfo)
    {
        // Without an input bar, nothing happens. The sticker preview is cleared even when no chat
        // is current.
        if (activity.inputBar != null)
        {
            activity.listAdapter.setFastScrollEnabled(false);
            activity.inputBar.clearStickerPreview();
            String chatId = ChatHistoryManager.getCurrentChatId();
            if (!StringUtils.isNotEmpty(chatId))
            {
                return;
            }
            activity.prepareForSend();
            MessageSender.getInstance();
            OutgoingMessage request = MessageSender.newStickerMessage(stickerinfo, chatId, activity.sendCallback);
            try
            {
                ChatMessage message = request.buildMessage(null);
                activity.listAdapter.addMessage(message);
                MessageSender.getInstance().send(request);
            }
            catch (Exception e) { }
        }
    }

    @Override
    public final void onSelectLocation()
    {
        activity.listAdapter.setFastScrollEnabled(false);
        LocationPicker.start(activity, 2);
    }

    @Override
    public final void onSelectImage()
    {
        // restricted becomes 1 for a restricted chat or a restricted buddy. That forces gallery
        // mode 2 instead of the policy's mode.
        int restricted = 0;
        try
        {
            if (activity != null)
            {
                if (activity.listAdapter != null)
                {
                    activity.listAdapter.setFastScrollEnabled(false);
                }
                if (activity.inputBar != null)
                {
                    activity.inputBar.hideInputPanels();
                }
                Activity hostActivity = activity;
                try
                {
                    // If getting the temp directory throws MovieException, the error dialog is
                    // shown and the gallery is not launched.
                    File directory = ChatDirectoryUtils.getTempDirectory(true);
                    Buddy buddy = ChatHistoryManager.getCurrentBuddy();
                    boolean restrictedChat = ChatHistoryManager.isRestrictedChat();
                    if (!restrictedChat)
                    {
                        if (buddy != null && buddy.isRestricted())
                        {
                            restricted = 1;
                        }
                    } else
                    {
                        restricted = 1;
                    }
                    String path = directory.getAbsolutePath();
                    String chatId = ChatHistoryManager.getCurrentChatId();
                    int galleryMode;
                    if (restricted != 0)
                    {
                        galleryMode = 2;
                    } else
                    {
                        galleryMode = ChatHistoryManager.getGalleryPolicy().getMode();
                    }
                    hostActivity.startActivityForResult(LineGalleryActivity.createIntent(hostActivity, path, chatId, galleryMode), 4);
                    // These steps run only after the gallery intent has been started.
                    TypingStateManager.getInstance().suspend();
                    ((ChatHistoryActivity)hostActivity).inChatSettings = true;
                }
                catch (MovieException e)
                {
                    DialogUtil.showErrorDialog(hostActivity);
                }
            }
        }
        catch (Exception e)
        {
            // Any other exception in this handler shows a message dialog instead.
            DialogUtil.showMessage((Context)activity, activity.getString(2131166458), (DialogInterface.OnClickListener)null);
        }
    }

    @Override
    public final void onTakePhoto()
    {
        activity.listAdapter.setFastScrollEnabled(false);
        activity.inputBar.hideInputPanels();
        try
        {
            // The time is stored before launching. Either failure resets it to -1.
            activity.lastCameraTime = System.currentTimeMillis();
            ChatHistoryResultHandler.launchCamera(activity, activity.lastCameraTime);
        }
        catch (MovieException e)
        {
            activity.lastCameraTime = -1L;
            activity.errorHandler.showError(activity);
        }
        catch (ActivityNotFoundException e)
        {
            activity.lastCameraTime = -1L;
            DialogUtil.showMessage((Context)activity, activity.getString(2131166002), (DialogInterface.OnClickListener)null);
        }
    }

    @Override
    public final void onStartCall()
    {
        ChatHistoryAttachmentHandler helper = activity.attachmentHandler;
        // Calls are refused while an app call or phone call is active, and the blocked dialog is
        // shown instead.
        if (!CallState.isInCall() && !PhoneCallUtils.isOnPhoneCall(helper.activity))
        {
            // The pending call notice is shown once: the flag is cleared right after the dialog
            // appears. The call is not started directly on this path.
            if (RegistrationStore.isCallNoticePending())
            {
                (new AlertDialogBuilder(helper.activity)).setMessage(2131166182).setPositiveButton(2131166292, new FirstUseNoticeListener(helper)).create().show();
                RegistrationStore.clearCallNoticePending();
            } else
            {
                helper.startVideoCapture();
            }
        } else
        {
            (new AlertDialogBuilder(helper.activity)).setMessage(helper.activity.getString(2131168098)).setPositiveButton(helper.activity.getString(2131166292), new InCallNoticeListener(helper)).show();
        }
    }

    @Override
    public final void onSelectVideo()
    {
        try
        {
            activity.listAdapter.setFastScrollEnabled(false);
            activity.inputBar.hideInputPanels();
            ChatHistoryActivity chathistoryactivity = activity;
            CarrierStore config = AllianceCarrierManager.getInstance().getStore();
            Intent intent;
            if (config != null && config.isEnabled(FeatureType.CHOODE_MOVIE_USE_ACTION_PICK))
            {
                intent = new Intent("android.intent.action.PICK");
            } else
            {
                intent = new Intent("android.intent.action.GET_CONTENT");
            }
            intent.setType("video/*");
            chathistoryactivity.startActivityForResult(intent, 9);
            // If no activity handles the intent, neither the pass-lock skip nor the typing
            // suspension happens.
            PassLockManager.getInstance().skipNextLock();
            TypingStateManager.getInstance().suspend();
        }
        catch (ActivityNotFoundException e)
        {
            DialogUtil.showMessage((Context)activity, activity.getString(2131166458), (DialogInterface.OnClickListener)null);
        }
    }

    @Override
    public final void onRecordVoice()
    {
        activity.listAdapter.setFastScrollEnabled(false);
        // Voice recording is refused during a call, and the panels are hidden before the message
        // is shown.
        if (CallState.isInCall() || PhoneCallUtils.isOnPhoneCall(activity))
        {
            activity.inputBar.hideInputPanels();
            DialogUtil.showResourceMessage(activity, -1, 2131168098, null);
        } else
        {
            activity.panel.showVoiceInput(activity.inputBar);
        }
    }

    @Override
    public final void onLaunchLineCamera()
    {
        activity.listAdapter.setFastScrollEnabled(false);
        activity.inputBar.hideInputPanels();
        try
        {
            ChatHistoryActivity chathistoryactivity = activity;
            ApplicationHolder.getInstance();
            // The output file is named from the current time. If the camera app is missing, the
            // install dialog for its package is shown.
            AppLauncher.startCameraCaptureForResult(chathistoryactivity, 11, Uri.fromFile(ImageFileManager.createCameraFile(System.currentTimeMillis())));
        }
        catch (ActivityNotFoundException e)
        {
            DialogUtil.showAppInstallDialog(activity, "jp.quatenex.linecamera.android", 2131166041);
        }
        catch (Exception e)
        {
            DialogHelper.showError(activity, e);
        }
    }

    @Override
    public final void onSelectContact()
    {
        activity.listAdapter.setFastScrollEnabled(false);
        activity.inputBar.hideInputPanels();
        ChatHistoryActivity chathistoryactivity = activity;
        chathistoryactivity.startActivityForResult(ChooseMemberActivity.createIntent(chathistoryactivity), 13);
        PassLockManager.getInstance().skipNextLock();
    }

    @Override
    public final void onToggleKeyboard()
    {
        activity.getKeyboardController().toggle();
    }

    @Override
    public final void onShowPanel()
    {
        activity.inputBar.hideInputPanels();
        activity.panel.showPanel();
    }

    @Override
    public final void onResetInput()
    {
        // The screen may already be finishing when this is called. In that case, nothing is
        // touched.
        if (activity == null || activity.isFinishing())
        {
            return;
        }
        activity.dismissPopups();
        // The panel is hidden only if it is showing. The input bar is reset only if present.
        if (activity.panel.isShowing())
        {
            activity.panel.hide();
        }
        if (activity.inputBar != null)
        {
            activity.inputBar.resetState();
        }
    }

    @Override
    public final void onSendEmoji(String s)
    {
        if (!StringUtils.isNotEmpty(s))
        {
            return;
        }
        String chatId = ChatHistoryManager.getCurrentChatId();
        if (!StringUtils.isNotEmpty(chatId))
        {
            return;
        } else
        {
            activity.prepareForSend();
            MessageSender.getInstance().sendEmoji(s, chatId, activity.sendCallback);
            return;
        }
    }

    @Override
    public final void onCreateEvent()
    {
        // Event creation opens with the current time.
        EventCreator.start(activity, 18, DateUtils.now(), false);
    }

    @Override
    public final void onDismissPopups()
    {
        if (activity == null || activity.isFinishing())
        {
            return;
        } else
        {
            activity.dismissPopups();
            return;
        }
    }

    @Override
    public final void onOpenChatApps()
    {
        String s = ChatHistoryManager.getCurrentChatId();
        PlatformFlags.open(activity, s);
    }

    @Override
    public final void onOpenShop()
    {
        ShopLauncher.start(activity, 0, null);
    }

    @Override
    public final void onOpenConfiguredLink()
    {
        activity.openLink(AppConfig.getInstance().settings.link);
    }

    final ChatHistoryActivity activity;
}

/*
 * Handles the chat room's input actions: sending stickers to the current chat, and opening the
 * gallery, camera, video, contact, location and member pickers. Every callback works on the
 * ChatHistoryActivity it wraps and reads the current chat from the static ChatHistoryManager.
 * Sticker sends first build a SendMessageTask, add its ChatMessage to the contents view, and only
 * then pass the task to MessageSender. Most pickers first turn off fast scroll and dismiss the
 * input panel, then call startActivityForResult with a fixed request code, so the activity's
 * result handling must use the same codes. Some pickers also call PassLockManager.skipNextLock and
 * MediaSendManager.onPickerStarted after the launch.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import jp.quatenex.gallery.android.activity.LineGalleryActivity;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;
import jp.quatenex.line.barato.activity.location.LocationPicker;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.util.AppLauncher;
import jp.quatenex.line.barato.util.ScreenSizeUtils;
import jp.quatenex.line.barato.util.CallStateUtils;

import unnamed.AlertDialogBuilder;
import jp.quatenex.line.barato.AppConfig;
import unnamed.Buddy;
import unnamed.ChatShareLauncher;
import unnamed.ContactPickerLauncher;
import unnamed.FirstUseNoticePreferences;
import unnamed.MovieException;
import unnamed.ImageFileException;
import unnamed.ImageFileManager;
import unnamed.MessageSender;
import unnamed.SendMessageTask;
import unnamed.ServiceConfig;
import unnamed.ServiceConfigManager;
import unnamed.SnsFeature;
import unnamed.StickerInfoCache;
import unnamed.StringUtils;
import unnamed.VoipInfo;
import unnamed.YconLinkLauncher;

/**
 * Handles the attach and send actions of the chat room.
 */
public final class ChatHistoryAttachListener implements InputEventListener
{
    /**
     * Shared with the activity: callbacks read its views and write its fields (tempCameraId,
     * returningFromGallery), so these calls change activity state as a side effect.
     */
    final ChatHistoryActivity activity;

    public ChatHistoryAttachListener(ChatHistoryActivity activity)
    {
        this.activity = activity;
    }

    /**
     * send sticker by sticker ID
     */
    @Override
    public final void sendStickerById(String stickerId)
    {
        // An empty sticker ID or an empty current chat ID makes this a no-op, and in that case the
        // network toast is not shown either.
        if (StringUtils.isNotEmpty(stickerId)) {
            String chatId = ChatHistoryManager.getChatId();
            if (StringUtils.isNotEmpty(chatId)) {
                activity.showNetworkToast();

                // A cached sticker goes straight to MessageSender.sendSticker. An uncached one is
                // sent as a StickerInfo that holds only its numeric ID; for example, "123" becomes
                // stickerId 123 and goes through the add-then-send path below.
                StickerInfo info = StickerInfoCache.get(stickerId);
                if (info != null) {
                    MessageSender.getInstance().sendSticker(info, chatId, activity.viewportController);
                } else {
                    StickerInfo idOnly = new StickerInfo();
                    // The ID must parse as a long. The parse happens outside the try, so a
                    // non-numeric ID throws NumberFormatException to the caller instead of showing
                    // the error dialog.
                    idOnly.setStickerId(Long.parseLong(stickerId));
                    SendMessageTask sendMessageTask = MessageSender.newStickerMessage(idOnly, chatId, activity.viewportController);
                    // add the message to the list before sending it
                    try {
                        // Any exception from creating, adding or sending is shown in an error
                        // dialog. If createMessage or addMessage throws, send is never reached, so
                        // nothing goes out.
                        ChatMessage chatMessage = sendMessageTask.createMessage(null);
                        activity.contentsView.addMessage(chatMessage);
                        MessageSender.getInstance().send(sendMessageTask);
                    } catch (Exception e) {
                        jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(activity, e, null);
                    }
                }
            }
        }
    }

    /**
     * A sticker picked from the auto-suggest becomes the input's selected sticker, so the send
     * button sends it.
     */
    @Override
    public final void onStickerPreview(StickerInfo sticker)
    {
        // Does nothing when the input view is absent, so the send button then has no sticker
        // selected.
        if (activity.chatInputView != null) {
            activity.chatInputView.onStickerSelected(sticker);
        }
    }

    /**
     * send the selected sticker
     */
    @Override
    public final void sendSticker(StickerInfo info)
    {
        // With no input view, nothing happens. Otherwise the selected preview is cleared before
        // the chat ID is checked, so with an empty chat ID the preview is dropped and nothing is
        // sent.
        if (activity.chatInputView != null) {
            activity.contentsView.setFastScrollEnabled(false);
            activity.chatInputView.onStickerCleared();

            String chatId = ChatHistoryManager.getChatId();

            if (StringUtils.isNotEmpty(chatId)) {
                activity.showNetworkToast();

                // Unlike sendStickerById, this always uses the add-then-send path, even for cached
                // stickers, and it sends the given info unchanged.
                SendMessageTask sendMessageTask = MessageSender.newStickerMessage(info, chatId, activity.viewportController);

                // add the message to the list before sending it
                try {
                    ChatMessage chatMessage = sendMessageTask.createMessage(null);
                    activity.contentsView.addMessage(chatMessage);
                    MessageSender.getInstance().send(sendMessageTask);
                } catch (Exception e) {
                    jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(activity, e, null);
                }
            }
        }
    }

    /**
     * show map for send location
     */
    @Override
    public final void openLocation()
    {
        activity.contentsView.setFastScrollEnabled(false);
        LocationPicker.start(activity, 2);
    }

    /**
     * open the gallery to choose an image to send
     */
    @Override
    public final void openGallery()
    {
        // A failure while opening the gallery gets the image file dialog. Any other exception
        // thrown in this method ends in the generic send-image failure alert.
        try {
            // Each view here is null-checked, unlike in openCamera, so this method still runs when
            // the contents view or input view is missing.
            if (activity != null) {
                if (activity.contentsView != null) {
                    activity.contentsView.setFastScrollEnabled(false);
                }
                if (activity.chatInputView != null) {
                    activity.chatInputView.tryDismiss();
                }
                try {
                    // A failure here shows the image file error, and then the gallery is not started.
                    File folder = ChatDirectoryUtils.getImageDirectory(true);
                    Buddy chatInfo = ChatHistoryManager.getChatInfo();
                    boolean isChatBlocked = ChatHistoryManager.isChatBlocked();
                    // Hidden mode applies when the chat is blocked or the partner is a buddy. The
                    // gallery then gets the fixed type value 2 instead of the chat type's ID. For
                    // example, a blocked chat passes 2, while an unblocked single chat with a
                    // non-buddy passes getChatType().getId().
                    boolean hiddenMode = isChatBlocked || (chatInfo != null && chatInfo.isBuddy());

                    // Request code 4 tags the gallery result. ActivityNotFoundException is a
                    // RuntimeException, so a failed launch lands in the inner catch and shows the
                    // image file error, not the outer alert.
                    activity.startActivityForResult(LineGalleryActivity.createChatIntent(
                            activity, folder.getAbsolutePath(),
                            ChatHistoryManager.getChatId(),
                            (hiddenMode ? 2
                                    : ChatHistoryManager.getChatType().getId())), 4);
                    // These two steps run only when the launch returned without throwing, so a
                    // failed launch leaves returningFromGallery unchanged.
                    MediaSendManager.getInstance().onPickerStarted();
                    activity.returningFromGallery = true;
                } catch (RuntimeException e) {
                    DialogUtil.showImageFileError(activity);
                }
            }
        } catch (Exception e) {
            // Reached when the view calls before the inner try throw, because the inner catch
            // covers only the gallery launch.
            DialogUtil.showAlert(activity,
                    activity
                    .getString(R.string.msg_fail_to_send_image),
                    (DialogInterface.OnClickListener) null);
        }
    }

    /**
     * start the camera to take a photo to send
     */
    @Override
    public final void openCamera()
    {
        // No null checks here: both the contents view and the input view must exist when this is
        // called.
        activity.contentsView.setFastScrollEnabled(false);
        activity.chatInputView.tryDismiss();
        try {
            // The current time in milliseconds is stored on the activity before launching. Both
            // handled failures reset it to -1, but any other exception propagates and leaves the
            // new value in place.
            activity.tempCameraId = System.currentTimeMillis();
            ChatHistoryResultHandler.startCamera(activity, activity.tempCameraId);
        } catch (MovieException e) {
            activity.tempCameraId = -1L;
            activity.clearStateHolder.handleImageFileError(activity);
        } catch (ActivityNotFoundException e) {
            activity.tempCameraId = -1L;
            DialogUtil.showAlert(activity, activity.getString(R.string.enajoy_app_not_found),
                    (DialogInterface.OnClickListener) null);
        }
    }

    /**
     * start video capture, after a one-time notice; not allowed during a call
     */
    @Override
    public final void showPermissionDialog()
    {
        // The dialogs and the call-state check use the attachment handler's own activity
        // reference. An ongoing VoIP call or a call reported by CallStateUtils blocks the action.
        ChatHistoryAttachmentHandler attachmentHandler = activity.attachmentHandler;
        if (!VoipInfo.isOnCalling() && !CallStateUtils.isInCall(attachmentHandler.activity)) {
            // While the notice is pending, only the dialog is shown and capture is not started
            // here. The notice is marked as shown right after show(), not on the button press, so
            // closing the dialog another way still counts.
            if (FirstUseNoticePreferences.isNoticePending()) {
                new AlertDialogBuilder(attachmentHandler.activity)
                        .setMessage(2131166182)
                        .setPositiveButton(R.string.freecall_check, new FirstUseNoticeListener(attachmentHandler))
                        .create()
                        .show();
                FirstUseNoticePreferences.setNoticeShown();
            } else {
                attachmentHandler.startVideoCapture();
            }
        } else {
            // During a call, nothing is started; only the not-allowed dialog appears, with
            // InCallNoticeListener on its button.
            new AlertDialogBuilder(attachmentHandler.activity)
                    .setMessage(attachmentHandler.activity.getString(R.string.voip_action_not_allowed_during_call))
                    .setPositiveButton(attachmentHandler.activity.getString(R.string.freecall_check),
                            new InCallNoticeListener(attachmentHandler))
                    .show();
        }
    }

    /**
     * open a picker for a video to send
     */
    @Override
    public final void openVideoPicker()
    {
        try {
            activity.contentsView.setFastScrollEnabled(false);
            activity.chatInputView.tryDismiss();
            Intent intent;
            ServiceConfig serviceConfig = ServiceConfigManager.getInstance().getConfig();
            // ACTION_PICK is used only when the service config is loaded and the feature flag is
            // on. A missing config or a disabled flag falls back to ACTION_GET_CONTENT.
            if ((serviceConfig != null) && serviceConfig.isEnabled(SnsFeature.CHOODE_MOVIE_USE_ACTION_PICK)) {
                intent = new Intent(Intent.ACTION_PICK);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
            }

            // Filters the picker to video MIME types, and request code 9 tags the result.
            intent.setType("video/*");
            activity.startActivityForResult(intent, 9);
            // Runs only after the launch succeeded. When no app can handle the intent,
            // ActivityNotFoundException skips both calls and shows the send-image failure message.
            PassLockManager.getInstance().skipNextLock();
            MediaSendManager.getInstance().onPickerStarted();
        } catch (ActivityNotFoundException e) {
            DialogUtil.showAlert(activity,
                    activity.getString(R.string.msg_fail_to_send_image),
                    (DialogInterface.OnClickListener) null);
        }
    }

    /**
     * open file-attach window
     */
    @Override
    public final void openFileAttach()
    {
        activity.contentsView.setFastScrollEnabled(false);
        // Outside any VoIP or phone call, the press-button holder toggles its voice input for the
        // input view. During a call, the input panel is dismissed and the not-allowed message is
        // shown.
        if(!VoipInfo.isOnCalling() && !CallStateUtils.isInCall(activity)) {
          activity.pressButtonHolder.toggleVoiceInput(activity.chatInputView);
        } else {
          activity.chatInputView.tryDismiss();
          DialogUtil.showMessage(activity, -1, R.string.voip_action_not_allowed_during_call, null);
        }
        
    }

    /**
     * go to camera activity to get a picture from camera-shoot.
     */
    @Override
    public final void openCameraCapture()
    {
        activity.contentsView.setFastScrollEnabled(false);
        activity.chatInputView.tryDismiss();

        try {
            ApplicationHolder.getInstance();
            // The output file is chosen by ImageFileManager from the current millisecond time and
            // passed as a file Uri, with request code 11. A missing camera app shows the
            // app-required dialog for the named package; any other exception shows a generic error
            // dialog.
            AppLauncher.startCameraCaptureForResult(activity, 11,
                    Uri.fromFile(ImageFileManager.getImageFileById(System.currentTimeMillis())));
        } catch (ActivityNotFoundException e) {
            DialogUtil.showAppRequiredDialog(activity, "jp.quatenex.linecamera.android",
                    R.string.enajoy_camera_why);
        } catch (Exception e) {
            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(activity, e, null);
        }

    }

    /**
     * open member chooser for chat friends to send
     */
    @Override
    public final void openMemberChooser()
    {
        activity.contentsView.setFastScrollEnabled(false);
        activity.chatInputView.tryDismiss();
        // Request code 13 tags the chosen contacts. The next pass lock is skipped only after the
        // launch call returns.
        activity.startActivityForResult(
                ChooseMemberActivity.createContactIntent(activity),
                13);
        PassLockManager.getInstance().skipNextLock();
    }

    /**
     * refresh the chat view
     */
    @Override
    public final void refreshView()
    {
        activity.getChatHistoryPresenter().onRefresh();
    }

    /**
     * close the attach menu
     */
    @Override
    public final void closeMenu()
    {
        // Closing the menu hides both the input panel and the press-button holder's voice input.
        activity.chatInputView.tryDismiss();
        activity.pressButtonHolder.hideVoiceInput();
    }

    /**
     * refresh the views while the activity is not finishing
     */
    @Override
    public final void refreshOnResume()
    {
        // Skipped entirely while the activity is finishing, so no view is touched during teardown.
        if ((activity == null) || activity.isFinishing()) {
            return;
        }
        // Order: refreshIfInactive first, then the voice input is hidden only if it is visible,
        // then the input text is updated when the input view exists.
        activity.refreshIfInactive();

        // close the attach menu if it is still open
        if (activity.pressButtonHolder.isVoiceInputVisible()) {
            activity.pressButtonHolder.hideVoiceInput();
        }

        if (activity.chatInputView != null) {
            activity.chatInputView.updateInputText();
        }
    }

    /**
     * send package sticker by package-id
     */
    @Override
    public final void sendStickerPack(String packageId)
    {
        // The package ID must parse as a long, for example "42" gives packageId 42. There is no
        // cache lookup and no add-then-send step; the package-only info goes straight to
        // MessageSender.
        if (StringUtils.isNotEmpty(packageId)) {
            String chatId = ChatHistoryManager.getChatId();
            if (StringUtils.isNotEmpty(chatId)) {
                activity.showNetworkToast();
                
                StickerInfo packageOnly = new StickerInfo();
                packageOnly.setPackageId(Long.parseLong(packageId));
                MessageSender.getInstance().sendSticker(packageOnly, chatId, activity.viewportController);
            }
        }
    }

    /**
     * show phone book for send contact
     */
    @Override
    public final void openContactPicker()
    {
        // Request code 18 with the current screen size, and false as the last argument.
        ContactPickerLauncher.start(activity, 18, ScreenSizeUtils.getSize(), false);
    }

    /**
     * refresh the chat view while the activity is not finishing
     */
    @Override
    public final void dismissProgress()
    {
        // Same guard and refresh as the start of refreshOnResume, without the voice input and
        // input text steps.
        if ((activity == null) || activity.isFinishing()) {
            return;
        }
        activity.refreshIfInactive();
    }

    /**
     * share the current chat
     */
    @Override
    public final void openChatShare()
    {
        // No emptiness check here, unlike the send paths, so the launcher gets whatever chat ID is
        // current.
        String chatId = ChatHistoryManager.getChatId();
        ChatShareLauncher.start(activity, chatId);
    }

    @Override
    public final void openSearch() {
        YconLinkLauncher.openSticker(activity, 0,
                null);
    }
    
    @Override
    public final void openStore() {
        String baseUrl;
        AppConfig appConfig = AppConfig.getInstance();
        // The store opens the base URL from AppConfig's settings through the activity's scheme URL
        // handling.
        baseUrl = appConfig.settings.baseUrl;

        activity.openSchemeUrl(baseUrl);

    }
    
}

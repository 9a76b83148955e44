package jp.quatenex.line.barato.activity.chathistory;

/**
 * What the chat's input bar asks of the screen: stickers to send and the attachments to pick; as
 * the sticker auto-suggest's listener it also takes the suggested sticker picked for a preview.
 */
public interface InputEventListener extends StickerSuggestListener {
    void sendStickerById(String stickerId);

    void sendSticker(jp.quatenex.line.barato.common.access.StickerInfo info);

    void sendStickerPack(String packageId);

    void openLocation();

    void openGallery();

    void openCamera();

    void openCameraCapture();

    void openVideoPicker();

    void openFileAttach();

    void openContactPicker();

    void openMemberChooser();

    void openChatShare();

    void openSearch();

    void openStore();

    void showPermissionDialog();

    void closeMenu();

    void dismissProgress();

    void refreshView();

    void refreshOnResume();
}

/*
 * Callbacks a chat screen implements to act on its input: sending text, emoji or a sticker,
 * opening photo, video, voice, location, contact, music and call features, and keeping the
 * keyboard, popups and panels in step.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.common.access.StickerInfo;

/**
 * Input-bar and attachment-panel events of a chat input.
 */
public interface ChatHistoryEventListener {
    void onSendText(String s);
    void sendSticker(StickerInfo stickerinfo);
    void onLocation();
    void onChoosePhoto();
    void onTakePhoto();
    void onTakeVideo();
    void onChooseVideo();
    void onVoiceMessage();
    void onLineCamera();
    void onContact();
    void onToggleKeyboard();
    void onPanelShown();
    void onResetInput();
    void onSendEmoji(String s);
    void onCreateEvent();
    void onDismissPopups();
    void onYcon();
    void onGiftShop();
    void onOpenConfiguredLink();
    void openPlusMenu();
    void onSnapVideo();
    void onLineMusic();
    void onCallRequested();
}

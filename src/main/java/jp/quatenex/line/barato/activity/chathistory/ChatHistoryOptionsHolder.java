package jp.quatenex.line.barato.activity.chathistory;

/**
 * The chat screen's attachment options. When the gallery hands back to the camera, the options
 * close and the camera opens.
 */
final class ChatHistoryOptionsHolder {

    final ChatHistoryActivity activity;

    ChatHistoryOptionsHolder(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    final void closeOptions() {
        activity.hideInputPanels();
        activity.inputEventListener.openCameraCapture();
    }
}

/*
 * Links the suggestion controller to the chat screen: close asks the input controller to dismiss,
 * then hides the chat panel when it reports showing.
 */
package unnamed;

import jp.quatenex.line.barato.activity.chathistory.ChatInputController;
import jp.quatenex.line.barato.activity.chathistory.ChatPanel;

public final class ChatSuggestSession {
   private final ChatPanel chatState;
   private final ChatInputController chatController;

   public ChatSuggestSession(ChatInputController chatController,
                             ChatPanel chatState) {
      this.chatController = chatController;
      this.chatState = chatState;
   }

   public final void close() {
      this.chatController.tryDismiss();
      if(this.chatState.isShowing()) {
         this.chatState.hide();
      }

   }
}

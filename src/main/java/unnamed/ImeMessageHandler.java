/*
 * Handler that runs ImeInputController's delayed messages and holds the controller only through a
 * weak reference. Message 0 resets the composition and reports empty text. Message 1 resets it and
 * reports the word in obj, with arg2 as the cursor, unless the controller is suspended. After
 * destroy the reference is gone, so handleMessage does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ImeMessageHandler extends Handler {
    /**
     * Set to null by destroy; isOwnerAlive then returns false, and the controller's ensureHandler
     * replaces this handler.
     */
    private WeakReference ownerRef;

    ImeMessageHandler(ImeInputController owner) {
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (isOwnerAlive()) {
            ImeInputController controller = (ImeInputController) ownerRef.get();
            switch (msg.what) {
                case 0:
                    controller.inputState = 0;
                    controller.composingText.setLength(0);
                    controller.composingStart = -1;
                    controller.composingEnd = -1;
                    controller.resetState();
                    break;
                case 1:
                    controller.inputState = 0;
                    controller.composingText.setLength(0);
                    controller.composingStart = -1;
                    controller.composingEnd = -1;
                    if (!controller.suspended) {
                        // arg2 is the end of the inserted text, so the reported span ends there;
                        // arg1 is not read.
                        controller.notifyTextChanged((CharSequence) msg.obj, msg.arg2);
                    } 
                default:
                    break;
            }
        }
    }

    final boolean isOwnerAlive() {
        boolean ok;
        if (ownerRef != null && ownerRef.get() != null)
            ok = true;
        else
            ok = false;
        return ok;
    }

    final void clearMessages() {
        removeMessages(0);
        removeMessages(1);
    }

    /**
     * Clears the reference before removing queued messages, so a message already running finds no
     * owner.
     */
    final void destroy() {
        if (ownerRef != null) {
            ownerRef.clear();
            ownerRef = null;
        }
        clearMessages();
    }
}

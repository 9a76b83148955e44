/*
 * Menu actions for one message text: copy resends that text through MessageFactory with the
 * activity's list, button state and handler, and share removes the message with that text from the
 * activity.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

final class ShareCallback implements MenuActions {
	final ProfileMessageCallbacks parent;

	final String text;

	ShareCallback(ProfileMessageCallbacks parent, String text) {
		this.parent = parent;
		this.text = text;
	}

	@Override
    public final void onCopy() {
        MessageFactory factory = MessageFactory.getInstance();
        factory.resendMessage(this.text, this.parent.activity.messageList, this.parent.activity.leftButtonActive, this.parent.activity.handler);
    }

	@Override
    public final void onShare() {
    	this.parent.activity.removeMessage(this.text);
    }
}

/*
 * Turns a link typed into the overlay into a link attachment on the write activity, after checking
 * that it is present and not too long.
 */
package jp.quatenex.myhome.android.activity.write;

import jp.quatenex.linecafe.android.api.model.post.LinkModel;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.view.OverlayClickListener;

import unnamed.StringUtils;

final class LinkInputListener implements OverlayClickListener {

    final WriteBaseActivity activity;

    LinkInputListener(WriteBaseActivity writebaseactivity) {
        activity = writebaseactivity;
    }

	@Override
    public final void onLinkEntered(String link) {
        if(StringUtils.isEmpty(link)){
            return;
        }
        // Empty input is ignored. A link over 1000 characters shows dialog 5010 and adds nothing,
        // while one of exactly 1000 is accepted.
        if(1000 < link.length()){
            activity.showDialog(5010);
            return;
        }
        final MediaAttachmentModel attachment = new MediaAttachmentModel();
        LinkModel linkModel = LinkModel.fromUrl(link);
        // Marks the model as user input before it is attached.
        linkModel.userInput = true;
        attachment.link = linkModel;
        activity.addAttachment(attachment);
    }
}

package unnamed;

import android.view.View;

import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;

/** The content of an attachment section: the list of one kind of attachment and its buttons. */
interface AttachmentAdapter {
    void init(WriteBaseActivity activity, AttachmentContext context);

    View getView();

    /** Takes the attachment when it is of this list's kind. */
    boolean addItem(Object attachment);

    /** Drops the attachment when the list holds it. */
    boolean removeItem(Object attachment);

    int getItemCount();

    /** Writes the list's attachments into the post (or its content, media or share part). */
    void fillPost(Object post, Object... args);
}

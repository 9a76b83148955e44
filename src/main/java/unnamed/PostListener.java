/*
 * Combines the view listener interfaces for each kind of post part, such as clicks, long clicks,
 * images, links, stickers, profiles, headers, locations, link cards and music cards, into one type
 * that a post view can receive. AbstractPostActionListener implements its image, intent, location,
 * app-link and post-click parts and leaves the rest to subclasses. DelegatingPostListener
 * implements all of it, forwarding everything except onPostChanged.
 */
package unnamed;

import jp.quatenex.grouphome.android.view.post.PostAttachmentListener;
import jp.quatenex.grouphome.android.view.post.PostClickListener;
import jp.quatenex.grouphome.android.view.post.PostImageListener;
import jp.quatenex.grouphome.android.view.post.PostLinkListener;
import jp.quatenex.grouphome.android.view.post.PostLongClickListener;
import jp.quatenex.grouphome.android.view.post.PostOfficialListener;
import jp.quatenex.grouphome.android.view.post.PostProfileListener;
import jp.quatenex.grouphome.android.view.post.PostShareListener;
import jp.quatenex.grouphome.android.view.post.PostSingleImageListener;
import jp.quatenex.grouphome.android.view.post.PostStickerListener;
import jp.quatenex.grouphome.android.view.post.PostTextListener;
import jp.quatenex.grouphome.android.view.post.PostViewListener;
import jp.quatenex.grouphome.android.view.post.OnPostMusicCardViewListener;
import jp.quatenex.grouphome.android.view.post.PostHeaderListener;
import jp.quatenex.grouphome.android.view.post.PostLinkCardListener;
import jp.quatenex.grouphome.android.view.post.PostLocationListener;
import jp.quatenex.grouphome.android.view.post.PostMultiImageListener;
import jp.quatenex.grouphome.android.view.post.PostPanelListener;

/**
 * Declares no members of its own; each method comes from the extended interfaces.
 */
public interface PostListener
        extends PostClickListener, PostSingleImageListener,
        PostTextListener, PostLongClickListener,
        PostViewListener, PostAttachmentListener,
        PostImageListener, PostLinkListener,
        PostStickerListener, PostOfficialListener,
        PostProfileListener, PostShareListener,
        PostHeaderListener, PostPanelListener,
        PostMultiImageListener, PostLocationListener,
        PostLinkCardListener, OnPostMusicCardViewListener {
}

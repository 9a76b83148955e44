/*
 * Shows a post's announcement panel, with an optional header bar and a body text carrying
 * clickable link spans, styled with the post-header theme. The constructor inflates the layout,
 * registers this view as click handler on the body and on itself, and applies the theme. bind
 * fills the panel from post.announcement, and any tap reports that announcement to a
 * PostPanelListener, so a listener must be set before the first tap.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.model.PostBody;
import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.ClickableStyleSpanTextView;
import jp.quatenex.myhome.android.view.SpanStyle;

import unnamed.LinkifyHelper;
import unnamed.Validators;
import unnamed.ViewFinder;

public class PostPanelView extends LinearLayout implements OnClickListener {

    Post post;
    PostPanelListener listener;

    ViewGroup container;
    View headerBar;
    ClickableStyleSpanTextView bodyText;

    public PostPanelView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.timeline_header_panel, this);

        container = (ViewGroup) ViewFinder.find(this, R.id.timeline_header_panel_container);
        headerBar = findViewById(R.id.timeline_header_panel_header);
        bodyText = (ClickableStyleSpanTextView) ViewFinder.find(this, R.id.timeline_header_panel_body);

        bodyText.setOnClickListener(this);
        this.setOnClickListener(this);

        ThemeManager.applyViewTheme(this, ThemeKey.MYHOME_POST_HEADER);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Keeps the current left, top and right padding and applies only the new bottom value, so
        // every caller can change just the bottom spacing.
        super.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
    }

    public void setOnPostPanelViewListener(PostPanelListener listener) {
        this.listener = listener;
    }

    public final void bind(Post post) {
        this.post = post;

        Announcement panel = post.announcement;

        // An invalid announcement returns early, leaving the header and body from the previous
        // bind unchanged even though post has already been replaced.
        if (!Validators.isValidValue(panel)) {
            return;
        }

        PostBody visibility = panel.visibility;

        // The header bar appears only when the announcement has a non-null album.
        headerBar.setVisibility(panel.album != null ? View.VISIBLE : View.GONE);

        if (Validators.isValidValue(visibility)) {
            // The listener is passed on for the link spans, so it should be set before bind.
            LinkifyHelper.applyLinkSpans(post, bodyText, visibility.title, visibility.items, SpanStyle.POST_TEXT, listener);
        } else {
            // Clears the body so a reused view shows none of the previous post's text.
            bodyText.setText("");
        }

    }

    @Override
    public void onClick(View v) {
        // Passes post.announcement as it stands, even when bind found it invalid and returned
        // early.
        listener.onClickAnnouncement(this, post, post.announcement);
    }

}

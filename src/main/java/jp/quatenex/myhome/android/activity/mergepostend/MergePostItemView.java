/*
 * One compact row for a post in a SYSTEM merge group, showing a thumbnail and a text label from
 * the post's media. bind fills or hides the parts for the given post and keeps it, and a tap on
 * the row then opens that post's detail screen for a result. That result comes back to
 * MergePostEndActivity.onActivityResult, which removes or replaces the post in the list.
 */
package jp.quatenex.myhome.android.activity.mergepostend;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model2.MediaSet2;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.BindableListItem;

import unnamed.BaseImageFactory;
import unnamed.StringUtils;
import unnamed.Validators;
import unnamed.ViewFinder;

final class MergePostItemView extends BindableListItem implements View.OnClickListener {

    private final MergePostEndActivity activity;
    private final ImageView thumbnail;
    private final ImageView badge;
    private final TextView label;
    private Post post;

    MergePostItemView(MergePostEndActivity mergePostEndActivity) {
        activity = mergePostEndActivity;
        itemView = LayoutInflater.from(activity).inflate(2130903725, null);
        itemView.setOnClickListener(this);
        itemView.setBackgroundResource(2130839423);

        thumbnail = (ImageView) itemView.findViewById(2131625842);
        badge = (ImageView) itemView.findViewById(2131625843);
        label = (TextView) itemView.findViewById(2131625845);
    }

    @Override
    public final void releaseImages() {
        BaseImageFactory.releaseDrawable(thumbnail);
    }

    @Override
    public final void onClick(View v) {
        // Does nothing until bind has supplied a post.
        if (post != null) {
            Intent postIntent = PostEndActivity.createIntent(activity, post.title, post.message, GroupSourceType.TIMELINE_MERGE_END);
            activity.startActivityForResult(postIntent, 60100);
        }
    }

    @Override
    public final void bind(Object... params) {
        post = (Post) params[0];
        MediaSet2 ms = post.media;
        // A post without valid media is hidden as a whole; the final setVisibility below is what
        // brings the row back for a later post.
        if (!Validators.isValidValue(ms)) {
            ViewFinder.setVisibility(itemView, View.GONE);
            return;
        }
        // Without a thumbnail URL the old drawable is cleared, so a recycled row does not keep the
        // previous post's image; the badge stays hidden in both branches.
        String thumbnailUrl = ms.toDisplayString(PhotoSize.ADDITIONAL_CONTENT);
        if (StringUtils.isNotEmpty(thumbnailUrl)) {
            activity.imageLoader.loadImage(thumbnail, thumbnailUrl);
            ViewFinder.setVisibility(thumbnail, View.VISIBLE);
            ViewFinder.setVisibility(badge, View.GONE);
        } else {
            thumbnail.setImageDrawable(null);
            ViewFinder.setVisibility(thumbnail, View.GONE);
            ViewFinder.setVisibility(badge, View.GONE);
        }

        if (Validators.isValidValue(ms.readScope)) {
            // The label text is the body of the media's readScope, and the label is hidden when
            // that field is not valid.
            label.setText(ms.readScope.body);
            ViewFinder.setVisibility(label, View.VISIBLE);
        } else {
            ViewFinder.setVisibility(label, View.GONE);
        }
        
        // The row is shown again here because an earlier bind of this recycled view may have
        // hidden it.
        ViewFinder.setVisibility(itemView, View.VISIBLE);
    }
}

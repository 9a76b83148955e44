/*
 * Shows a post's attached location as one tappable line and passes taps and long presses on to a
 * PostLocationListener. Every constructor calls init, which inflates the layout and registers this
 * view as the click handler on both the text and the container. bind must run, and a listener must
 * be set, before any tap, because the handlers use both post and listener. A tap on the text
 * reports the location, while a tap elsewhere or a long press reports the post.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model.GeoLocation;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.StringUtils;
import unnamed.Validators;
import unnamed.ViewFinder;

public class PostLocationView extends LinearLayout implements OnClickListener, OnLongClickListener {

    private TextView locationText;

    private PostLocationListener listener;

    private Post post;

    public PostLocationView(Context context) {
        super(context);
        init(context);
    }

    public PostLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PostLocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Stores the post before checking it, then throws a RuntimeException when the content's
     * location fails Validators.isValidValue, so only posts that carry a location may be bound. An
     * empty location name falls back to the generic timeline_location string instead of showing
     * blank text.
     */
    public final void bind(Post post) {
        this.post = post;

        if (!Validators.isValidValue(post.content.location)) {
            throw new RuntimeException("Post has not location.");
        }

        GeoLocation location = post.content.location;
        if (StringUtils.isEmpty(location.name)) {
            locationText.setText(getContext().getString(R.string.timeline_location));
        } else {
            locationText.setText(location.name);
        }
    }

    public void setOnPostLocationViewListener(PostLocationListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.timeline_location, this);

        locationText = (TextView) ViewFinder.find(this, R.id.timeline_location_text);

        // The text and the container share one handler, so onClick tells them apart by comparing
        // the clicked view with locationText.
        locationText.setOnClickListener(this);
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == locationText) {
            listener.onClickLocation(this, post, post.content.location);
        } else {
            listener.onPostChanged(post);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return listener.onPostLongClick(v, post);
    }

}

package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model.GeoLocation;
import jp.quatenex.myhome.android.model2.Post;

/** A post's location line: a tap on the place name, or on the rest of the row. */
public interface PostLocationListener {

    void onClickLocation(View view, Post post, GeoLocation location);

    void onPostChanged(Post post);

    boolean onPostLongClick(View view, Post post);
}

package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model2.Post;

import unnamed.MyHomeLinkActions;

/** A music card: its cover image, a tap on the card, and the links inside its texts. */
public interface OnPostMusicCardViewListener extends MyHomeLinkActions {

    void loadImage(String url, ImageView view);

    void onContentClick(View view, Post post);
}

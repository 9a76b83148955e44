package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model2.Post;

import unnamed.MyHomeLinkActions;

/** A link card: its preview image, a tap on the card, and the links inside its text. */
public interface PostLinkCardListener extends MyHomeLinkActions {

    void loadImage(String url, ImageView view);

    void onClickLinkCard(View view, Post post);
}

/*
 * Builds one row in a list of users who reacted to a post. The constructor inflates the row once
 * and looks up its container, avatar, badge and name views. bind fills these from a PostItem and
 * attaches a click listener for that item. recycle hands the avatar back to the LikeUserListener,
 * which also loads avatars and receives user clicks through LikeEndClickListener.
 */
package jp.quatenex.myhome.android.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.myhome.android.activity.likeend.LikeUserListener;
import jp.quatenex.myhome.android.model2.PostItem;
import jp.quatenex.myhome.android.model2.Visibility;

import unnamed.ViewFinder;

public final class LikeEndItem
		implements ListItem
{
	private final View rootView;
	private final ViewGroup container;
	private final ImageView avatar;
	private final ImageView badge;
	private final TextView nameText;
	/**
	 * Package-private so LikeEndClickListener can read it when the row is clicked.
	 */
	LikeUserListener listener;
	private final Visibility feed;

	public LikeEndItem(Activity act, Visibility feed, LikeUserListener listener)
	{
		this.listener = listener;
		this.feed = feed;
		this.rootView = LayoutInflater.from(act).inflate(2130903473, null);

		this.container = ((ViewGroup)ViewFinder.find(this.rootView, 2131625727));
		this.avatar = ((ImageView)ViewFinder.find(this.rootView, 2131625728));
		this.badge = ((ImageView)ViewFinder.find(this.rootView, 2131625729));
		this.nameText = ((TextView)ViewFinder.find(this.rootView, 2131625730));

		this.rootView.setWillNotCacheDrawing(true);
		this.container.setWillNotCacheDrawing(true);
		this.avatar.setWillNotCacheDrawing(true);
		this.badge.setWillNotCacheDrawing(true);
		this.nameText.setWillNotCacheDrawing(true);
	}

	public final void bind(PostItem item)
	{
		this.container.setVisibility(View.VISIBLE);

		this.listener.loadAvatar(item.user, this.avatar);
		this.badge.setImageResource(item.kind.iconRes);
		this.nameText.setText(item.user.displayName);

		// A new listener on every bind means a reused row reports the item it now shows, not the
		// item it was first bound to.
		this.rootView.setOnClickListener(new LikeEndClickListener(this, item));
	}

	public final void recycle()
	{
		// Avatar cleanup is left to the listener, the same object that loaded the image in bind.
		this.listener.clearAvatar(this.avatar);
	}

	public final View getView()
	{
		return this.rootView;
	}
}

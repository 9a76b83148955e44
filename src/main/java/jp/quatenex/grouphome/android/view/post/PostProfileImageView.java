/*
 * Shows a profile picture for one post, with an optional reaction icon over it, and reports taps
 * to a PostProfileListener. The picture and icon sizes and the icon's offset come from styled
 * attributes at construction. They can be changed later through the setters, each of which
 * reapplies them with updateLayout. Each of the three bind methods picks the user, reaction and
 * audience and hands them to bindContent. bindContent loads the picture through the listener or
 * falls back to a default bitmap. The listener must be set before binding a post that has a user
 * and before any tap, since both paths call it without a null check.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.ResourceIds;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostItem;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.DisplayUtils;
import unnamed.ViewFinder;
import unnamed.Validators;

public class PostProfileImageView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Post, title, user and audience stored by bindContent; onClick forwards the post, user and
	 * audience.
	 */
	Post post;
	String  postId;
	User user;
	jp.quatenex.myhome.android.model2.Visibility audience;
	PostProfileListener listener;
	DImageView profileImageView;
	ImageView likeTypeImageView;

	/**
	 * Pixel sizes and margins read from attributes or set through the setters; updateLayout copies
	 * them onto the two image views.
	 */
	int profileImageWidth;
	int profileImageHeight;

	int likeTypeWidth;
	int likeTypeHeight;
	int likeTypeMarginLeft;
	int likeTypeMarginTop;
	
	public PostProfileImageView(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public PostProfileImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public void setOnPostProfileListener(PostProfileListener listener) {
		this.listener = listener;
	}

	public final void bindPost(Post post) {
		// The author of the post, with no reaction icon, shown to jp.quatenex.myhome.android.model2.Visibility.ALL.
		bindContent(post, post.author, null, post.title, jp.quatenex.myhome.android.model2.Visibility.ALL);
	}

	/**
	 * Shows the reacting user with the icon of their reaction kind, and uses the post's like scope
	 * as the audience.
	 */
	public final void bindPostWithItem(Post post, PostItem item) {
		bindContent(post, item.user, item.kind, post.title, post.permissions.likeScope);
	}

	/**
	 * Shows the thread author without a reaction icon, and uses the post's comment scope as the
	 * audience.
	 */
	public final void bindPostWithDescription(Post post, ThreadInfo about) {
		bindContent(post, about.author, null, post.title, post.permissions.commentScope);
    }
	
    // private methods
	
    private void readAttributes(Context context, AttributeSet attrs) {
        // Attribute indexes 0 to 5 follow the order of the styleable array; a missing attribute
        // reads as 0 pixels.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.PostProfileImageView, 0, 0);
        try {
            profileImageWidth = ta.getDimensionPixelSize(0, 0);
            profileImageHeight = ta.getDimensionPixelSize(1, 0);
            likeTypeWidth = ta.getDimensionPixelSize(2, 0);
            likeTypeHeight = ta.getDimensionPixelSize(3, 0);
            likeTypeMarginLeft = ta.getDimensionPixelSize(4, 0);
            likeTypeMarginTop = ta.getDimensionPixelSize(5, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            ta.recycle();
        }
        
        LayoutInflater.from(context).inflate(R.layout.post_profile_image_view, this);
        profileImageView = (DImageView) ViewFinder.findView(this, R.id.profile_image);
        likeTypeImageView = (ImageView) ViewFinder.findView(this, R.id.like_type_image);
        
        // Runs after inflation because it needs both child views found just above.
        updateLayout();
        setOnClickListener(new PostProfileClickListener(this));
        
        int size = DisplayUtils.dpToPx(41.33F);
        int topMargin = DisplayUtils.dpToPx(42.0F);
        // The second argument is the height, so the view is 41.33 dp wide and 42 dp tall,
        // converted to pixels.
        LayoutParams params = new LayoutParams(size, topMargin);
        setLayoutParams(params);
        // A view keeps a single click listener, so this last call decides that taps go to onClick
        // below.
        setOnClickListener(this);
    }

	private void bindContent(Post post, User user, ReactionType likeType, String postId, jp.quatenex.myhome.android.model2.Visibility audience) {
		this.post = post;
		this.postId = postId;
		this.user = user;
		this.audience = audience;

		// With no user, the default profile bitmap is shown and the listener is not called.
		if (this.user != null) {
			listener.loadUserIcon(this.user, profileImageView);
			likeTypeImageView.setVisibility(View.GONE);
        } else {
        	Bitmap albumIcon = AccessManager.getService().getDefaultProfileBitmap();
        	profileImageView.setImageBitmap(albumIcon);
        }

		// This check runs last, so the icon's visibility depends only on likeType, whatever the
		// user branch set before.
		if (likeType != null) {
			likeTypeImageView.setImageResource(likeType.iconRes);
			likeTypeImageView.setVisibility(View.VISIBLE);
        } else {
			likeTypeImageView.setVisibility(View.GONE);
        }
    }

	@Override
	public void onClick(View view) {
		if (Validators.isValidValue(user)
				&& Validators.isValidValue(post)) //user post 아직 들어가지 않았을 경우 체크
		{
			listener.onProfileClick(view, post, user, audience);
		}
	}
	
	public void setProfileImageSize(int width, int height) {
		profileImageWidth = width;
		profileImageHeight = height;
		updateLayout();
	}

	public void setLikeTypeImageSize(int width, int height) {
		this.likeTypeWidth = width;
		this.likeTypeHeight = height;
		updateLayout();
	}
	
	public void setLikeTypeImageMargin(int left, int top) {
		this.likeTypeMarginLeft = left;
		this.likeTypeMarginTop = top;
		updateLayout();
	}
	
	private void updateLayout() {
		// The child params are cast to RelativeLayout params; when the inflated child has none,
		// new ones are attached, otherwise the existing object is edited in place.
		LayoutParams profileImageViewParams = (LayoutParams) profileImageView.getLayoutParams();
		if (profileImageViewParams == null) {
			profileImageViewParams = new LayoutParams(profileImageWidth, profileImageHeight);
			profileImageView.setLayoutParams(profileImageViewParams);
		}
		else {
			profileImageViewParams.width = profileImageWidth;
			profileImageViewParams.height = profileImageHeight;
		}
		
		LayoutParams likeTypeParams = (LayoutParams) likeTypeImageView.getLayoutParams();
		if (likeTypeParams == null) {
			likeTypeParams = new LayoutParams(likeTypeWidth, likeTypeHeight);
			likeTypeImageView.setLayoutParams(likeTypeParams);
		}
		else {
			likeTypeParams.width = likeTypeWidth;
			likeTypeParams.height = likeTypeHeight;
		}
		// Margins go on whichever params object is attached; the right and bottom margins are
		// always 0.
		likeTypeParams.setMargins(likeTypeMarginLeft, likeTypeMarginTop, 0, 0);
	}
}

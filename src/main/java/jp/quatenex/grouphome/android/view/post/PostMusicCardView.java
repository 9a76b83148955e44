/*
 * Shows a post's music attachment as a card. bind checks the post's music tag, decides whether to
 * show the play button and sets up its playback info, loads the cover image through the listener,
 * and fills the title and subtitle views. The card and each of its child views share this instance
 * as click and long-click handler. Clicks go to the listener's onClickContent with the bound post,
 * and long clicks are never consumed. The listener must be set before bind whenever the music has
 * an obsThumbnail cover, because bind calls listener.loadImage without checking for null.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.activity.chathistory.list.msg.MusicPlayButton;
import jp.quatenex.myhome.android.activity.write.PostShareActivity;
import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model.MetaText;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.RegionTag;
import jp.quatenex.myhome.android.view.ClickableStyleSpanTextView;
import jp.quatenex.myhome.android.view.SpanStyle;

import unnamed.Releasable;
import unnamed.ProfileStore;
import unnamed.ViewFinder;
import unnamed.MusicManager;
import unnamed.ActionBarHost;
import unnamed.MusicPlayInfo;
import unnamed.MusicTrackInfo;
import unnamed.Validators;
import unnamed.LinkifyHelper;
import unnamed.StringUtils;
import unnamed.ListUtils;

public final class PostMusicCardView extends RelativeLayout
    implements Releasable, View.OnClickListener, View.OnLongClickListener
{
	ClickableStyleSpanTextView primaryText;
    ClickableStyleSpanTextView secondaryText;
    ImageView statusIcon;
	ImageView coverImage;
	ImageView placeholderImage;
	
	MusicPlayButton playButton;
	
	/**
	 * The post last passed to bind; onClick and the link spans built in bindText both pass it on.
	 */
	Post post;
	/**
	 * Set through setOnPostMusicCardViewListener; onClick checks it for null, but bind's cover
	 * loading and link spans use it directly.
	 */
	OnPostMusicCardViewListener listener;

    public PostMusicCardView(Context context)
    {
        super(context);
        // Inflates the layout into this view itself, so the lookups below search its own children.
        inflate(context, 2130903505, this);
        coverImage = (ImageView) ViewFinder.findView(this, 2131625842);
        placeholderImage = (ImageView) ViewFinder.findView(this, 2131625843);
        primaryText = (ClickableStyleSpanTextView) ViewFinder.findView(this, 2131625845);
        statusIcon = (ImageView) ViewFinder.findView(this, 2131625454);
        secondaryText = (ClickableStyleSpanTextView) ViewFinder.findView(this, 2131625846);
        
        playButton = (MusicPlayButton) ViewFinder.findView(this, 2131624621);
        
        // The card itself and every child view wired here use this instance for clicks and long
        // clicks, so a tap anywhere on the card ends up in onClick.
        coverImage.setOnClickListener(this);
        coverImage.setOnLongClickListener(this);
        coverImage.setWillNotCacheDrawing(true);
        
        placeholderImage.setOnClickListener(this);
        placeholderImage.setOnLongClickListener(this);
        primaryText.setOnClickListener(this);
        primaryText.setOnLongClickListener(this);
        secondaryText.setOnClickListener(this);
        secondaryText.setOnLongClickListener(this);
        // The extra text view is wired only for clicks and is not kept in a field, so bind never
        // changes its text or visibility.
        ClickableStyleSpanTextView extraTextView = (ClickableStyleSpanTextView) ViewFinder.findView(this, 2131625847);
        extraTextView.setOnClickListener(this);
        extraTextView.setOnLongClickListener(this);
        
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public final void release()
	{
        // Clears the click listener, unregisters the button from MusicManager and drops playInfo,
        // so the next bind sees a null playInfo and builds fresh playback info.
        if (playButton != null) {
            playButton.setOnClickListener(null);
            MusicManager.unregister(playButton);
            playButton.playInfo = null;
        }
	}
	
    public final void setOnPostMusicCardViewListener(OnPostMusicCardViewListener u1)
    {
        listener = u1;
    }

    public final void bind(Post newPost) {
        post = newPost;
    	RegionTag music = newPost.music;
    	// A post without a valid music tag is a caller error and fails at once instead of drawing
    	// an empty card.
    	if (!Validators.isValidValue(music)) {
    		throw new RuntimeException("Post has not music contents.");
    	}
		boolean canPlay = false;
		// Only the "mt" type can be played. The first entry of regions is the provider id, and an
		// empty list gives "", which fails the isNotEmpty check below.
		if ("mt".equals(music.type)) {
			String bgmProviderId;
			if (ListUtils.isNotEmpty(music.regions)) {
				bgmProviderId = (String) music.regions.get(0);
			} else {
				bgmProviderId = "";
			}
			if (StringUtils.isNotEmpty(bgmProviderId) && MusicManager.isAvailableFor(bgmProviderId)) {
				canPlay = true;
				// Inside PostShareActivity the button is only shown in state 1; no playInfo is
				// built and no controller is attached.
				if (playButton.getContext() instanceof PostShareActivity) {
					playButton.setState(1);
					ViewFinder.setVisibility(playButton, VISIBLE);
				} else {
					// Keeps the existing playInfo when it already belongs to this post's message,
					// so binding the same post again keeps the button's state; otherwise state 1
					// and new info are set.
					if (playButton.playInfo == null || !newPost.message.equals(playButton.playInfo.postId)) {
						MusicPlayInfo musicInfo = new MusicPlayInfo();
						musicInfo.trackId = music.id;
						musicInfo.title = music.title.text;
						musicInfo.artist = music.sub.text;
						// Image URL order: obsThumbnail built at ADDITIONAL_CONTENT size, else the
						// plain thumbnail URL, else an empty string.
						musicInfo.imageUrl = Validators.isValidValue(music.obsThumbnail) ? music.obsThumbnail.buildUrl(PhotoSize.ADDITIONAL_CONTENT)
								: (Validators.isValidValue(music.thumbnail) ? music.thumbnail.url : "");
						musicInfo.postId = newPost.message;
						musicInfo.source = "T";
						String profileId = ProfileStore.getProfile().getMid(); 
						musicInfo.trackInfo = new MusicTrackInfo(profileId, music.type, music.id, newPost.message);
						playButton.setState(1);
						playButton.playInfo = musicInfo;
					}
					ViewFinder.setVisibility(playButton, VISIBLE);
					// The button is attached to the host's music controller only when its context
					// implements ActionBarHost.
					if  (playButton.getContext() instanceof ActionBarHost) {
						(	(ActionBarHost) playButton.getContext())
								.getMusicController().attach(playButton);
					}
					playButton.refreshState();
					playButton.setup();
				}
			}
		}
		// Every path that does not reach canPlay = true hides the button, for example type "up",
		// an empty regions list, or a provider MusicManager does not support.
		if (!canPlay) {
			ViewFinder.setVisibility(playButton, GONE);
		}
        
    	// Unlike the play info, the cover uses only obsThumbnail, so a post with just a plain
    	// thumbnail shows no cover; the placeholder stays hidden in both branches.
    	String coverImageUrl = Validators.isValidValue(music.obsThumbnail) ? music.obsThumbnail.buildUrl(PhotoSize.ADDITIONAL_CONTENT) : null;
    	if (StringUtils.isNotEmpty(coverImageUrl)) {
        	ViewFinder.setVisibility(coverImage, VISIBLE);
        	ViewFinder.setVisibility(placeholderImage, GONE);
        	listener.loadImage(coverImageUrl, coverImage);
    	} else {
        	ViewFinder.setVisibility(coverImage, GONE);
        	ViewFinder.setVisibility(placeholderImage, GONE);
        	// Removes any drawable left over from a previously bound post.
        	coverImage.setImageDrawable(null);
    	}
    	
    	bindText(primaryText, music.title);
    	bindText(secondaryText, music.sub);
    	
    	// The status icon depends only on the type: "up" and "ct" each get their own drawable and
    	// every other type hides it, so an "mt" card never shows the icon.
    	if ("up".equals(music.type)) {
    		statusIcon.setImageResource(2130840196);
    		ViewFinder.setVisibility(statusIcon, VISIBLE);
    	} else if ("ct".equals(music.type)) {
    		statusIcon.setImageResource(2130840197);
    		ViewFinder.setVisibility(statusIcon, VISIBLE);
    	} else {
    		ViewFinder.setVisibility(statusIcon, GONE);
    	}
    }
    	
    /**
     * A null text hides the view. Otherwise non-empty recallInfos switch to link spans, which
     * receive the bound post and the listener; without them the plain text is set.
     */
    private void bindText(ClickableStyleSpanTextView view, MetaText textContent) {
    	if (textContent == null) {
    		ViewFinder.setVisibility(view, GONE);
    	} else {
        	if (ListUtils.isNotEmpty(textContent.recallInfos)) {
        		LinkifyHelper.applyLinkSpans(post, view, textContent.text, textContent.recallInfos, SpanStyle.CARD, listener);
        	} else {
        		view.setText(textContent.text);
        	}
    		ViewFinder.setVisibility(view, VISIBLE);
    	}
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onClickContent(v, post);
        }
    }

	@Override
	public boolean onLongClick(View v) {
		return false;
	}
}

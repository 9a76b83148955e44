/*
 * Shows one post as a list row: the author thumbnail, the scope text with link spans, a count, a
 * group label and a shortened message. The constructor inflates the row and looks up its child
 * views once, and bind then fills them from the Post passed as its first argument. A tap on the
 * row or on the scope text opens the post screen for a result, but only when canOpenPost accepts
 * the post's attachment url. updateCount can be called again after bind to refresh only the count,
 * and release frees the thumbnail drawable.
 */
package jp.quatenex.myhome.android.activity.mergepostend;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.sticon.SticonTextView;
import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.PostBody;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.myhome.android.view.BindableListItem;
import jp.quatenex.myhome.android.view.ClickableStyleSpanTextView;
import jp.quatenex.myhome.android.view.SpanStyle;

import unnamed.BaseImageFactory;
import unnamed.LinkifyHelper;
import unnamed.MyHomeImageLoader;
import unnamed.MyHomeViewUtils;
import unnamed.StickerManager;
import unnamed.StringUtils;
import unnamed.Validators;
import unnamed.ViewFinder;

public final class MergePostEndItemView extends BindableListItem implements View.OnClickListener {
	
	private final Activity activity;
	private final MyHomeImageLoader imageLoader;
	private final GroupSourceType postType;
	
	private final ImageView profileImage;
	private final ClickableStyleSpanTextView contentText;
	private final TextView countText;
	private final View groupLabel;
	private final SticonTextView messageText;
	
	/**
	 * Null until bind runs, so canOpenPost returns false and updateCount does nothing for taps or
	 * count updates that come before bind.
	 */
	private Post post;
	
	public MergePostEndItemView(Activity activity, MyHomeImageLoader imageLoader, GroupSourceType postType) {
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.postType = postType;
		itemView = LayoutInflater.from(activity).inflate(2130903726, null);
		itemView.setOnClickListener(this);
		itemView.setBackgroundResource(2130839423);
		
		profileImage = (ImageView) ViewFinder.findView(itemView, R.id.poster_image);
		contentText = (ClickableStyleSpanTextView) itemView.findViewById(R.id.content_text);
		// The scope text gets the same listener, so a tap on it goes through the same canOpenPost
		// check as a tap on the row.
		contentText.setOnClickListener(this);
		countText = (TextView) itemView.findViewById(R.id.count_text);
		groupLabel = itemView.findViewById(R.id.group_label);
		messageText = (SticonTextView) itemView.findViewById(R.id.message_text);
	}
	

	@Override
	public void release() {
		BaseImageFactory.releaseDrawable(profileImage);
	}

	@Override
	public void onClick(View v) {
		// bind only changes the row's clickable flag, and contentText stays clickable, so this
		// check is what guards both tap targets.
		if (canOpenPost()) {
			Intent intent = PostEndActivity.createIntent(activity, post.title, post.message, postType);
			activity.startActivityForResult(intent, 60100);
		}
	}

	@Override
	public void bind(Object... params) {
		post = (Post) params[0];
		// This runs after post is assigned, so the row is clickable exactly when the new post can
		// be opened.
		itemView.setClickable(canOpenPost());
		MyHomeImageLoader.loadUserThumbnail(profileImage, post.author);
		
		// When the scope is not valid, the scope text is hidden rather than left showing text from
		// a previously bound post.
		PostBody scope = post.scope;
		if (Validators.isValidValue(scope)) {
			
			LinkifyHelper.applyLinkSpans(null, contentText, scope.body, scope.items, SpanStyle.DEFAULT, null);
			ViewFinder.setVisibility(contentText, View.VISIBLE);
		} else {
			ViewFinder.setVisibility(contentText, View.GONE);
		}
		
		updateCount();
		
		int visibility = post.permissions.shareScope == Visibility.GROUP ? View.VISIBLE : View.GONE;
		ViewFinder.setVisibility(groupLabel, visibility);
		
		if (post.content != null && StringUtils.hasText(post.content.contentText)) {
			String message = post.content.contentText;
			// The raw text is capped at 288 characters before its display length is measured, so a
			// 500-character message is measured as its first 288 characters.
			if (message.length() > 288) {
				message = message.substring(0, 288);
			}
			SpannableStringBuilder sb = new SpannableStringBuilder(message);
			
			String truncatedMessage = sb.toString();
			// long messages are shortened and followed by a highlighted "more" label
			if (144 < StickerManager.getDisplayLength(truncatedMessage)) {
	    		// Display length comes from StickerManager and can differ from the character
	    		// count; when it is over 144, the text is cut by truncateToLength, any spans from
	    		// sb are copied over the new length, and "... " plus the colored label are
	    		// appended.
	    		SpannableStringBuilder newString = new SpannableStringBuilder(StickerManager.truncateToLength(truncatedMessage, 144, 2));
	    		TextUtils.copySpansFrom(sb, 0, newString.length(), (Class) null, newString, 0);
	    		newString.append("... ");
	    		
	    		String viewMore = messageText.getResources().getString(2131167006);
    			SpannableString viewMoreSpannable = new SpannableString(viewMore);
    			viewMoreSpannable.setSpan(new ForegroundColorSpan(-11902850), 0, viewMore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			newString.append(viewMoreSpannable);

    			sb = newString;
	    	}

			try {
				messageText.setText(sb);
			} catch (ArrayIndexOutOfBoundsException ignored) {
				messageText.setText(message);
			}
			ViewFinder.setVisibility(messageText, View.VISIBLE);
		} else {
			ViewFinder.setVisibility(messageText, View.GONE);
		}
	}
	
	private boolean canOpenPost() {
		// A post opens only when its attachment url is non-blank and is not the single character
		// "#".
		return post != null && post.attachment != null && !StringUtils.isBlank(post.attachment.url) && !"#".equals(post.attachment.url);
	}
	
	
	
	public void updateCount() {
		if (post != null) {
			// The count shows only for a positive modifiedTime; zero or a negative value hides the
			// count view.
			if (0 < post.modifiedTime) {
				countText.setText(MyHomeViewUtils.formatCount(post.modifiedTime));
				ViewFinder.setVisibility(countText, View.VISIBLE);
			} else {
				ViewFinder.setVisibility(countText, View.GONE);
			}
		}
	}

}

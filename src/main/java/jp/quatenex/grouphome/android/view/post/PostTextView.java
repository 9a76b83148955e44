/*
 * Shows a post's text with clickable spans. When not in full mode, it cuts the text to a short
 * preview with an ellipsis and an optional more label. applyText is static and works on any
 * ClickableStyleSpanTextView; bindPost calls it on this view with the listener as link handler.
 * Taps report the post as changed, and long presses go to the listener.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model.Dimensions;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.ClickableStyleSpanTextView;
import jp.quatenex.myhome.android.view.SpanStyle;

import unnamed.LinkifyHelper;
import unnamed.MyHomeLinkActions;
import unnamed.NeloReporter;
import unnamed.StickerManager;

public class PostTextView extends ClickableStyleSpanTextView implements View.OnClickListener, View.OnLongClickListener {
	/**
	 * Shared by every call of applyText and cleared at the start of each use, so it holds only the
	 * current call's links.
	 */
	static private ArrayList spanTags = new ArrayList<>();
	
	Post post;
	PostTextListener listener;
	
	static public void applyText(ClickableStyleSpanTextView view, Post post, String text, List spans, SpanStyle linkSpanStyle, boolean showFullText, boolean showFindMore, MyHomeLinkActions linkListener) {
		CharSequence result;
		if (!showFullText) {
			// Cuts the raw text to 288 chars, twice the 144 display limit used below, before any
			// spans are built.
			int limitLength = 144*2;
			if (text.length() > limitLength) {
				text = text.substring(0, limitLength);
			}
		}
		SpannableStringBuilder textBuilder = new SpannableStringBuilder(text);
		// Given spans are applied first, then auto-detected links are applied on top with
		// SpanStyle.AUTO_LINK.
		if (spans != null) {
			Dimensions spanTag;
			Iterator it = spans.iterator();
			while (it.hasNext()) {
				spanTag = (Dimensions) it.next();
				LinkifyHelper.applySpan(post, textBuilder, spanTag, linkSpanStyle, linkListener);
			}
		}

		// detect links in the text and apply the link style to them.
		spanTags.clear();
		LinkifyHelper.linkify(spanTags, textBuilder);
		for (Dimensions link : (ArrayList<Dimensions>) spanTags) {
			LinkifyHelper.applySpan(post, textBuilder, link, SpanStyle.AUTO_LINK, linkListener);
		}

		String plainText = textBuilder.toString();
		result = textBuilder;
		if (!showFullText) {
			int limitLength = 144;
			// Length is measured with StickerManager's display length rather than char count; for
			// example, a display length of 200 is cut by truncateToLength to 144, then "... " is
			// appended.
			if (limitLength < StickerManager.getDisplayLength(plainText)) {
				SpannableStringBuilder truncated = new SpannableStringBuilder(StickerManager.truncateToLength(plainText, limitLength, 2));
				// Copies spans from the full builder over the truncated range, so links stay
				// clickable in the preview.
				TextUtils.copySpansFrom(textBuilder, 0, truncated.length(), null, truncated, 0);
				truncated.append("... ");
				if (showFindMore) {
					String more = view.getResources().getString(R.string.portal_find_more_btn_select_moreDots);
					SpannableString moreSs = new SpannableString(more);
					moreSs.setSpan(new ForegroundColorSpan(-11902850), 0, more.length(), 33);
					truncated.append(moreSs);
				}
				result = truncated;
			}
		}
		try {
			view.setText(result);
		} catch (ArrayIndexOutOfBoundsException e) {
			NeloReporter.logWarning(e, "PostTextView", "post id : " + post.message, "PostTextView.update()");
		}
	}

	public PostTextView(Context context, int style) {
		super(context);
		setTextAppearance(context, style);
		setOnClickListener(this);
		setOnLongClickListener(this);
	}

	public PostTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
		setOnLongClickListener(this);
	}

	public void setOnPostTextViewListener(PostTextListener listener) {
		this.listener= listener;
	}

	public final void bindPost(Post post, String text, List spans, SpanStyle linkSpanStyle, boolean showFullText, boolean showFindMore) {
		// A listener is required here because applyText receives it as the link handler.
		if (listener == null) {
			throw new RuntimeException("PostTextView must have OnPostTextViewListener. It's always clickable true, because Spannable click listener.");
		}
		this.post = post;

		applyText(this, post, text, spans, linkSpanStyle, showFullText, showFindMore, listener);
	}

	@Override
	public void onClick(View v) {
		listener.onPostChanged(post);
	}

	@Override
	public boolean onLongClick(View v) {
		return listener.onPostLongClick(this, post);
	}
}

/*
 * Renders a post shared inside another post as a vertical stack of child views built from view
 * items. bindPost takes the inner post and clears the container. Then, by the inner post's state,
 * it either builds one child per item through PostViewFactory or shows a fixed placeholder for
 * private and other states. Each child kind is cached in its own field and handed back to
 * obtainPostView on the next bind so it can be reused. All children report events to one
 * DelegatingPostListener, whose delegate is set with setOnPostListener. SHARE_POST_DISPLAY_DESC is
 * static, so every instance reads and writes the same options object.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.FgLinearLayout;

import unnamed.DelegatingPostListener;
import unnamed.DisplayUtils;
import unnamed.NeloReporter;
import unnamed.PostListener;
import unnamed.PostViewFactory;
import unnamed.PostViewItem;
import unnamed.PostViewOptions;
import unnamed.Resettable;

public class PostSharePostView extends FgLinearLayout implements Resettable, View.OnClickListener {
	/**
	 * Options shared by every instance; each bindPost writes showActions, so all instances see the
	 * value from the latest bind.
	 */
	public static final PostViewOptions SHARE_POST_DISPLAY_DESC;
	public static final int SPACING_TOP;
	public static final int SPACING_START;
	public static final int SPACING_BOTTOM;
	public static final int SPACING_END;
	static {
		SHARE_POST_DISPLAY_DESC = new PostViewOptions(false, false, false, false);
		// Vertical spacing is 11.5 dp converted to pixels; the horizontal spacing reuses
		// PostViewFactory's small header paddings.
		SPACING_TOP = DisplayUtils.dpToPx(11.5F);
		SPACING_START = PostViewFactory.headerPaddingSmall;
		SPACING_BOTTOM = DisplayUtils.dpToPx(11.5F);
		SPACING_END = PostViewFactory.headerPaddingSmallAlt;
	}
	
	private Post post;
	
	private PostHeaderView headerView;
	private PostMultiImageHorizontalView horizontalImagesView;
	private PostMultiImageGridOrVerticalView gridImagesView;
	private PostSingleImageView singleImageView;
	private PostMultiImageHorizontalView horizontalImagesSubView;
	private PostMultiImageGridOrVerticalView gridImagesSubView;
	private PostTextView textView;
	private PostTextView subTextView;
	private PostLocationView locationView;
	private View sharedView;
	private PostLinkCardView linkCardView;
	private PostMusicCardView musicCardView;
	private PostShareBtnView shareButtonView;
	private View defaultView;
	private View privateView;

	/**
	 * Item list reused across binds; it is cleared before populateItems fills it again.
	 */
	private ArrayList viewItems = new ArrayList();
	/**
	 * Created once; the same dispatcher object is passed to every child, and setOnPostListener
	 * only changes its delegate.
	 */
	private DelegatingPostListener postDispatcher = new DelegatingPostListener();
	
	public PostSharePostView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		// Taps on the container itself report the inner post as changed through the dispatcher.
		setOnClickListener(this);
		setEnablePaddingInForeground(true);
	}
	
	@Override
	public void onClick(View v) {
		if (postDispatcher != null) {
			postDispatcher.onPostChanged(post);
		}
	}

	@Override
	public final void reset() {
	}

	public void setOnPostListener(PostListener listener) {
		postDispatcher.setDelegate(listener);
	}

	public final void bindPost(Post post, boolean isLast, boolean showShareBtn, ViewGroup container) {
		// Set before populateItems runs, so the item list is built with the current share button
		// setting.
		SHARE_POST_DISPLAY_DESC.showActions = showShareBtn;
		
		// From here on, post is the shared post. post.content.post must be non-null, or
		// reading its state throws.
		this.post = post.content.post;

		// Each bind starts from an empty container; cached children are added again below.
		super.removeAllViews();
		switch (this.post.state) {
		
		case NORMAL:
			setForegroundResource(R.drawable.post_black_boder);
			try {
				viewItems.clear();
				// The start index is viewItems.size(), which is 0 right after the clear.
				PostViewFactory.populateItems(this.post, viewItems.size(),viewItems, SHARE_POST_DISPLAY_DESC);
			
				DelegatingPostListener listener = postDispatcher;
    			
				Context context = getContext();
				int count = viewItems.size();
				for(int i=0; i<count; i++) {
					PostViewItem item = (PostViewItem) viewItems.get(i);
					View view = null;
					int viewType = item.getViewType(showShareBtn);
					
					// Each case passes the view cached for its kind to obtainPostView, stores what
					// it returns back in that field and adds it to this layout.
					switch (viewType) {
	    			case 1:
	    				headerView = (PostHeaderView) PostViewFactory.obtainPostView(context, item, false, headerView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
						addView(headerView);
						view = headerView;
		    			break;
	    				
	    			case 2:
	    				horizontalImagesView = (PostMultiImageHorizontalView) PostViewFactory.obtainPostView(context, item, false, horizontalImagesView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
	    				addView(horizontalImagesView);
	    				view = horizontalImagesView;
	    				break;
	    				
	    			case 3:
	    				gridImagesView = (PostMultiImageGridOrVerticalView) PostViewFactory.obtainPostView(context, item, false, gridImagesView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
	    				addView(gridImagesView);
	    				view = gridImagesView;
	    				break;
	    			
	    			case 4:
	    				horizontalImagesSubView = (PostMultiImageHorizontalView) PostViewFactory.obtainPostView(context, item, false, horizontalImagesSubView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
	    				// Only the horizontal sub-image view gets its count text shifted by the
	    				// large header padding.
	    				horizontalImagesSubView.setPaddingLeftOfCountText(PostViewFactory.headerPaddingLarge);
	    				addView(horizontalImagesSubView);
	    				view = horizontalImagesSubView;
    				   break;
    				   
	    			case 5:
	    				gridImagesSubView = (PostMultiImageGridOrVerticalView) PostViewFactory.obtainPostView(context, item, false, gridImagesSubView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
	    				addView(gridImagesSubView);
	    				view = gridImagesSubView;
	    				break;
	    			
	    			case 6:
	    				singleImageView = (PostSingleImageView) PostViewFactory.obtainPostView(context, item, false, singleImageView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
						addView(singleImageView);
						view = singleImageView;
	    				break;

	    			case 7:
	    				textView = (PostTextView) PostViewFactory.obtainPostView(context, item, false, textView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
	    				addView(textView);
	    				view = textView;
	    				break;
	    				
	    			case 8:
	    				subTextView = (PostTextView) PostViewFactory.obtainPostView(context, item, false, subTextView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
	    				addView(subTextView);
	    				view = subTextView;
	    				break;
	    				
    				case 9:
    					locationView = (PostLocationView) PostViewFactory.obtainPostView(context, item, false, locationView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
						addView(locationView);
						view = locationView;
	    				break;
	    				
	    			// Using continue rather than break adds nothing for this item and also skips
	    			// the padding step below.
	    			case 10:
	    				// not shown in a shared post
	    				continue;
	    				
	    			case 11:
	    				sharedView = PostViewFactory.obtainPostView(context, item, false, sharedView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
	    				addView(sharedView);
	    				view = sharedView;
	    				break;
	    				
	    			case 12:
	    				linkCardView = (PostLinkCardView) PostViewFactory.obtainPostView(context, item, false, linkCardView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
						// Link cards always start collapsed in a shared post.
						linkCardView.setExpanded(false);
						addView(linkCardView);
						view = linkCardView;
	    				break;
	    				
	    			case 15:
	    				// Unlike the other kinds, the share button view is built new on every bind
	    				// and bound to the inner post directly.
	    				shareButtonView = new PostShareBtnView(context);
	    				shareButtonView.setOnPostShareBtnViewListener(listener);
	    				shareButtonView.bindPost(this.post);
	    				addView(shareButtonView);
	    				view = shareButtonView;
	    				break;
	    				
	    			case 19:
						musicCardView = (PostMusicCardView) PostViewFactory.obtainPostView(context, item, false, musicCardView, container, isLast, SHARE_POST_DISPLAY_DESC, listener);
						addView(musicCardView);
						view = musicCardView;
	    				break;
	    				
	    			default:
	    				// This exception is caught by the catch below, so it is logged and binding
	    				// stops, with the children added so far left in place.
	    				throw new RuntimeException("Wrong type of SharePost view item. Check PostSharePostView.update() and PostSharePostView.updateViewItems() and PostSharePostView.SHARE_POST_DISPLAY_DESC. viewType:" + viewType);
	    			}
					
	    			// Runs for each added child, with its item index i, to set its padding from
	    			// the spacing values.
	    			PostViewFactory.applyPadding(context, i, item, view, null, SHARE_POST_DISPLAY_DESC, SPACING_TOP, SPACING_START, SPACING_BOTTOM, SPACING_END);
	    			// Example: a single image that is not in the last row loses its left and right
	    			// padding. Its bottom padding also drops to 0 when its item's post passes
	    			// isValid2 and the options are disabled or that post is not visible.
	    			if (!isLast && view instanceof PostSingleImageView) {
	    				int bottomPadding;
	    				bottomPadding = view.getPaddingBottom();
	    				if (item.post.isValid2() && (!SHARE_POST_DISPLAY_DESC.enabled || !item.post.permissions.visible)) {
	    					bottomPadding = 0;
	    				}
	    				view.setPadding(0, view.getPaddingTop(), 0, bottomPadding);
	    			} else if (view instanceof PostMultiImageHorizontalView) {
		    			view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
	    			}
				}
				

			} catch (Exception e) {
				// Any failure while building the items ends here, so bindPost does not throw for
				// NORMAL posts.
				NeloReporter.logWarning(e, "PostSharePostView", "PostSharePostView update post error.", "PostSharePostView.update(Post post)");
			}
			break;

		case PRIVATE:
			// Placeholders drop the border foreground that NORMAL posts use.
			setForegroundDrawable(null);
			// Inflated once per instance and reused; setClickable(true) makes the placeholder
			// consume taps, so they don't reach onClick on this container.
			if (privateView == null) {
				privateView = View.inflate(getContext(),  R.layout.post_private_view, null);
				privateView.setClickable(true);
			}
			addView(privateView);
			break;

		default:
			// Any other state shows the default placeholder, built once and made clickable like
			// the private one.
			setForegroundDrawable(null);
			if (defaultView == null) {
				defaultView = View.inflate(getContext(),  R.layout.post_default_view, null);
				defaultView.setClickable(true);
			}
			addView(defaultView);
			break;
		}
	}
}

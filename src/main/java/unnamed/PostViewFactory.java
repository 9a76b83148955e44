/*
 * Turns each post into a run of list rows, then builds, binds and styles a view for each row.
 * populateItems inserts one PostViewItem per shown part of a post at a given list index, stamps
 * the run's groupStart and groupEnd on each of those rows, and shifts every later row down by the
 * number inserted. obtainPostView maps a row's view type to a view class; it creates the view and
 * sets its listener on first use, or reuses a recycled view, and then binds the post. applyPadding
 * and styleItem then choose a background and padding from the row's place in its run: top, middle,
 * bottom or single.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.grouphome.android.view.post.MultiImageDisplayType;
import jp.quatenex.grouphome.android.view.post.PostActionBtnView;
import jp.quatenex.grouphome.android.view.post.PostBlindView;
import jp.quatenex.grouphome.android.view.post.PostBottomView;
import jp.quatenex.grouphome.android.view.post.PostHeaderView;
import jp.quatenex.grouphome.android.view.post.PostItemWrapperView;
import jp.quatenex.grouphome.android.view.post.PostLinkCardView;
import jp.quatenex.grouphome.android.view.post.PostLocationView;
import jp.quatenex.grouphome.android.view.post.PostMultiImageGridOrVerticalView;
import jp.quatenex.grouphome.android.view.post.PostMultiImageHorizontalView;
import jp.quatenex.grouphome.android.view.post.PostMusicCardView;
import jp.quatenex.grouphome.android.view.post.PostPanelView;
import jp.quatenex.grouphome.android.view.post.PostShareBtnView;
import jp.quatenex.grouphome.android.view.post.PostSharePostView;
import jp.quatenex.grouphome.android.view.post.PostSingleImageView;
import jp.quatenex.grouphome.android.view.post.PostTextView;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostStatus;
import jp.quatenex.myhome.android.view.SpanStyle;
import lombok.SneakyThrows;

public final class PostViewFactory
{
    /**
     * Row view types. getViewType turns the two horizontal multi types (2 and 4) into their grid
     * types (3 and 5) when actions are shown, and PostListFooterAdapter adds its offset to
     * TYPE_READMORE, TYPE_EMPTY and TYPE_ERROR.
     */
    public static final int TYPE_PANEL = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_MULTI_HORIZONTAL_STICKER = 2;
    public static final int TYPE_MULTI_GRID_STICKER = 3;
    public static final int TYPE_MULTI_HORIZONTAL_MEDIA = 4;
    public static final int TYPE_MULTI_GRID_MEDIA = 5;
    public static final int TYPE_SINGLE_IMAGE = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_TEXT_OG_MESSAGE = 8;
    public static final int TYPE_LOCATION = 9;
    public static final int TYPE_SHARE_POST = 10;
    public static final int TYPE_NOT_SUPPORT = 11; // 지원 하지 않음
    public static final int TYPE_LINKCARD = 12;
    public static final int TYPE_BOTTOM = 13;
    public static final int TYPE_SHAREBTN = 15;
    public static final int TYPE_ACTIONBTN = 16;
    public static final int TYPE_BLIND = 18;
    public static final int TYPE_MUSIC_POST = 19;
    public static final int TYPE_READMORE = 20; // 더보기
    public static final int TYPE_EMPTY = 21;
    public static final int TYPE_ERROR = 22; // 오류 시

    // background styles of an item inside its post group
    private static final int STYLE_TOP = 0;
    private static final int STYLE_MIDDLE = 1;
    private static final int STYLE_BOTTOM = 2;
    private static final int STYLE_SINGLE = 3;
    /**
     * STYLE_NONE is chosen whenever applyPadding gets no recycled view; it removes the background
     * and adds no border.
     */
    private static final int STYLE_NONE = 4;

    /**
     * Pixel sizes are computed once, when the class loads, from dp values through
     * DisplayUtils.dpToPx.
     */
    public static final int padLeftUnit = DisplayUtils.dpToPx(8f);
    public static final int padTopUnit = DisplayUtils.dpToPx(8f);
    public static final int padRightUnit = DisplayUtils.dpToPx(8f);
    public static final int padBottomNone = DisplayUtils.dpToPx(0f);
    /**
     * styleItem adds this border width to the left and right padding of every framed row, and to
     * the top of top and single rows.
     */
    public static final int borderWidth = DisplayUtils.dpToPx(1.33f);
    public static final int bottomExtraPadding = DisplayUtils.dpToPx(2f);

    /**
     * applyDefaultPadding uses this header set when there is no recycled view and the body set
     * otherwise; each Alt value equals its base value.
     */
    public static final int headerPaddingLarge = DisplayUtils.dpToPx(16f);
    public static final int headerPaddingSmall = DisplayUtils.dpToPx(13.5f);
    public static final int headerPaddingLargeAlt = DisplayUtils.dpToPx(16f);
    public static final int headerPaddingSmallAlt = DisplayUtils.dpToPx(13.5f);
    public static final int bodyPaddingLarge = DisplayUtils.dpToPx(13f);
    public static final int bodyPaddingSmall = DisplayUtils.dpToPx(13.25f);
    public static final int bodyPaddingLargeAlt = DisplayUtils.dpToPx(13f);
    public static final int bodyPaddingSmallAlt = DisplayUtils.dpToPx(13.25f);
    public static final int contentGapSmall = DisplayUtils.dpToPx(9.33f);
    public static final int bottomPaddingDefault = DisplayUtils.dpToPx(12f);
    public static final int emptyBottomPadding = DisplayUtils.dpToPx(10.66f);
    public static final int contentGapTiny = DisplayUtils.dpToPx(9.33f);

    /**
     * Utility method for unwrapping the inner view of a PostItemWrapperView.
     * Returns null if the view is not wrapped.
     *
     * @param view
     * @return
     */
    public static View unwrap(final View view)
    {
        if (view != null && view instanceof PostItemWrapperView)
        {
            // Only the first child is returned; wrap adds exactly one child.
            return ((PostItemWrapperView) view).getChildAt(0);
        }
        else
        {
            return null;
        }
    }

    /**
     * Utility method for wrapping a view in a FrameLayout.
     *
     * @param view
     * @return
     */
    public static View wrap(final Context context, final View view)
    {
        PostItemWrapperView frame = new PostItemWrapperView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the child fills the wrapper's width and
        // sets its own height.
        frame.addView(view, new FrameLayout.LayoutParams(-1, -2));
        return frame;
    }

    /**
     * postList에 대한 view 리스트를 만들어서 내려준다.
     *
     * @param post
     * @param dstList
     * @param options
     * @throws Exception
     */
    @SneakyThrows
    public static void populateItems(final Post post, int from, final ArrayList<PostViewItem> dstList, final PostViewOptions options)
    {
        // Recording the size before insertion lets the catch block remove exactly the rows this
        // call added.
        int dstListOldLength = dstList.size();
        // Counts the rows inserted for this post. Each addItem below comes with one increment, and
        // each image branch counts its single row after its if/else.
        int shiftedCount = 0;
        try
        {
            // An invalid post throws; the catch block rolls back and rethrows, and @SneakyThrows
            // lets the checked exception out without a throws clause.
            if (!Validators.isAvailable(post))
            {
                throw new Exception("Post is not valid.");
            }

            // Deleted
            if (post.state == PostStatus.DELETED)
            {
                // A deleted post adds no rows and leaves listPosition and all later rows
                // untouched.
                return;
            }

            // Blinded
            if (post.state == PostStatus.BLINDED)
            {
                // A blinded post gets only a blind row and none of its content rows.
                addItem(post, TYPE_BLIND, from, dstList);
                shiftedCount++;
            }
            else
            {
                // Bottom
                if (options.showHeader && (post.permissions.allowComment || post.permissions.allowLike))
                {
                    // Every row is inserted at the same index from, so each new row lands above
                    // the ones added before it and the final order is the reverse of these calls.
                    // For example, a post with only text gets its text row and then the header,
                    // leaving the header at from and the text at from + 1; the bottom bar, added
                    // first, ends up last.
                    addItem(post, TYPE_BOTTOM, from, dstList);
                    shiftedCount++;
                }

                // The action-button row needs both showHeader and a valid link.
                if (options.showHeader && Validators.isValidValue(post.link))
                {
                    addItem(post, TYPE_ACTIONBTN, from, dstList);
                    shiftedCount++;
                }

                // The share row depends only on the permission, not on showHeader.
                if (post.permissions.allowShare)
                {
                    addItem(post, TYPE_SHAREBTN, from, dstList);
                    shiftedCount++;
                }

                // Link card
                if (Validators.isValidValue(post.media))
                {
                    addItem(post, TYPE_LINKCARD, from, dstList);
                    shiftedCount++;
                }

                // Music
                if (Validators.isValidValue(post.music))
                {
                    addItem(post, TYPE_MUSIC_POST, from, dstList);
                    shiftedCount++;
                }

                // 컨텐츠 구성 형태별로 처리한다.
                if (Validators.isValidValue(post.content))
                {
                    if (Validators.isValidValue(post.content.post))
                    {
                        addItem(post, TYPE_SHARE_POST, from, dstList);
                        shiftedCount++;
                    }

                    if (Validators.isValidValue(post.content.location))
                    {
                        addItem(post, TYPE_LOCATION, from, dstList);
                        shiftedCount++;
                    }

                    if (Validators.isValidValue(post.content.visibilityScope))
                    {
                        addItem(post, TYPE_TEXT_OG_MESSAGE, from, dstList);
                        shiftedCount++;
                    }

                    if (StringUtils.isNotEmpty(post.content.contentText))
                    {
                        addItem(post, TYPE_TEXT, from, dstList);
                        shiftedCount++;
                    }

                    final List stickers = post.content.images;
                    final List medias = post.content.videos;
                    // Images take priority, and videos decide the row type only when there are no
                    // images. For example, 1 image with 2 videos gives
                    // TYPE_MULTI_HORIZONTAL_MEDIA, and 0 images with 1 video gives
                    // TYPE_SINGLE_IMAGE.
                    if (CollectionUtils.isNotEmpty(stickers))
                    {
                        // stickers가 하나만 있고, medias가 없을 때만 single image view를 쓴다.
                        if (stickers.size() == 1 && CollectionUtils.isEmpty(medias))
                        {
                            addItem(post, TYPE_SINGLE_IMAGE, from, dstList);
                        }
                        else
                        {
                            addItem(post, TYPE_MULTI_HORIZONTAL_MEDIA, from, dstList);
                        }
                        shiftedCount++;
                    }
                    else if (CollectionUtils.isNotEmpty(medias))
                    {
                        if (medias.size() == 1)
                        {
                            addItem(post, TYPE_SINGLE_IMAGE, from, dstList);
                        }
                        else
                        {
                            addItem(post, TYPE_MULTI_HORIZONTAL_MEDIA, from, dstList);
                        }
                        shiftedCount++;
                    }

                    // macon
                    List maconMedias = post.content.stickers;
                    // content.stickers gets its own horizontal sticker row, on top of any image
                    // row.
                    if (maconMedias != null && maconMedias.size() > 0)
                    {
                        addItem(post, TYPE_MULTI_HORIZONTAL_STICKER, from, dstList);
                        shiftedCount++;
                    }
                }

                // Header
                {
                    // Every post that is not blinded gets a header, so such a post always has at
                    // least one row.
                    addItem(post, TYPE_HEADER, from, dstList);
                    shiftedCount++;
                }

                if (Validators.isValidValue(post.announcement))
                {
                    // The announcement panel is inserted last, so it sits at index from, above the
                    // header.
                    addItem(post, TYPE_PANEL, from, dstList);
                    shiftedCount++;
                }
            }
            // listPosition records the index of the first row in this post's run.
            post.listPosition = from;

            final int groupStart = from;
            // For example, from 10 with 3 rows inserted gives groupStart 10 and groupEnd 12; a
            // blinded post has a one-row run where both are 10.
            final int groupEnd = from + shiftedCount - 1;

            for (int i = from; i <= groupEnd; ++i)
            {
                PostViewItem item = dstList.get(i);
                item.groupStart = groupStart;
                item.groupEnd = groupEnd;
            }

            int totalCount = dstList.size();
            // Rows after the run belong to later posts that moved down by shiftedCount. shift
            // updates their group bounds and their post's listPosition, so a row with groupStart
            // 13 becomes 16 after 3 insertions.
            for (int i = groupEnd + 1; i < totalCount; ++i)
            {
                PostViewItem item = dstList.get(i);
                item.shift(shiftedCount);
            }
        }
        catch (Exception e)
        {
            // All insertions happened at from, so calling remove(from) once per added row undoes
            // them; for example, 2 added rows go with 2 calls. The original exception is then
            // rethrown.
            for (int i = dstList.size() - dstListOldLength; i > 0; --i)
            {
                dstList.remove(from);
            }
            throw e;
        }
    }

    public static View obtainPostView(Context context, PostViewItem postItem, boolean isRecycleView, View recycledView,
                                      ViewGroup parent, boolean displayedAtWebview, PostViewOptions options, PostListener listener)
    {
        // The type comes from getViewType with options.showActions, so when actions are on,
        // horizontal multi rows are built as grid views.
        final int postType = postItem.getViewType(options.showActions);
        View resultView = null;
        switch (postType)
        {
            case TYPE_PANEL:
            {
                PostPanelView panelView;
                // A new view gets its listener once, when it is created; a reused view keeps
                // whatever listener it already had. When isRecycleView is set, the inner view is
                // taken out of the wrapper with unwrap; otherwise recycledView is cast directly.
                // In both cases it must have been built for this same type.
                if (recycledView == null)
                {
                    panelView = new PostPanelView(context);
                    panelView.setOnPostPanelViewListener(listener);
                }
                else
                {
                    panelView = isRecycleView ? (PostPanelView) unwrap(recycledView) : (PostPanelView) recycledView;
                }
                resultView = panelView;
                // Every branch ends by binding the current post, so a reused view shows this row's
                // post and not its earlier one.
                panelView.bind(postItem.post);
                break;
            }

            case TYPE_HEADER:
            {
                PostHeaderView postHeaderView;
                if (recycledView == null)
                {
                    postHeaderView = new PostHeaderView(context);
                    postHeaderView.setOnPostHeaderListener(listener);
                }
                else
                {
                    postHeaderView = isRecycleView ? (PostHeaderView) unwrap(recycledView) : (PostHeaderView) recycledView;
                }
                resultView = postHeaderView;
                // Only the header takes showDivider from the options.
                postHeaderView.bind(postItem.post, options.showDivider);
                break;
            }

            case TYPE_MULTI_HORIZONTAL_STICKER:
            {
                PostMultiImageHorizontalView multiImageHorizontalView;
                if (recycledView == null)
                {
                    multiImageHorizontalView = new PostMultiImageHorizontalView(context);
                    multiImageHorizontalView.setOnPostMultiImageViewListener(listener);
                    // setParentListView casts parent to ListView, so the horizontal types need a
                    // ListView parent.
                    multiImageHorizontalView.setParentListView((ListView)parent);
                }
                else
                {
                    multiImageHorizontalView = isRecycleView ? (PostMultiImageHorizontalView) unwrap(recycledView) : (PostMultiImageHorizontalView) recycledView;
                }
                resultView = multiImageHorizontalView;
                // Sticker rows bind with TYPE_STICKER; the two media cases below differ from these
                // only by using TYPE_PHOTO_AND_VIDEO.
                multiImageHorizontalView.bind(postItem.post, MultiImageDisplayType.TYPE_STICKER);
                break;
            }

            case TYPE_MULTI_GRID_STICKER:
            {
                PostMultiImageGridOrVerticalView multiImageView;
                if (recycledView == null)
                {
                    multiImageView = new PostMultiImageGridOrVerticalView(context);
                    // The grid variant is given no parent list, unlike the horizontal one.
                    multiImageView.setOnPostMultiImageViewListener(listener);
                }
                else
                {
                    multiImageView = isRecycleView ? (PostMultiImageGridOrVerticalView) unwrap(recycledView) : (PostMultiImageGridOrVerticalView) recycledView;
                }
                resultView = multiImageView;
                multiImageView.bind(postItem.post, MultiImageDisplayType.TYPE_STICKER);
                break;
            }

            case TYPE_MULTI_HORIZONTAL_MEDIA:
            {
                PostMultiImageHorizontalView multiImageHorizontalView;
                if (recycledView == null)
                {
                    multiImageHorizontalView = new PostMultiImageHorizontalView(context);
                    multiImageHorizontalView.setOnPostMultiImageViewListener(listener);
                    multiImageHorizontalView.setParentListView((ListView)parent);
                }
                else
                {
                    multiImageHorizontalView = isRecycleView ? (PostMultiImageHorizontalView) unwrap(recycledView) : (PostMultiImageHorizontalView) recycledView;
                }
                resultView = multiImageHorizontalView;
                multiImageHorizontalView.bind(postItem.post, MultiImageDisplayType.TYPE_PHOTO_AND_VIDEO);
                break;
            }

            case TYPE_MULTI_GRID_MEDIA:
            {
                PostMultiImageGridOrVerticalView multiImageView;
                if (recycledView == null)
                {
                    multiImageView = new PostMultiImageGridOrVerticalView(context);
                    multiImageView.setOnPostMultiImageViewListener(listener);
                }
                else
                {
                    multiImageView = isRecycleView ? (PostMultiImageGridOrVerticalView) unwrap(recycledView) : (PostMultiImageGridOrVerticalView) recycledView;
                }
                resultView = multiImageView;
                multiImageView.bind(postItem.post, MultiImageDisplayType.TYPE_PHOTO_AND_VIDEO);
                break;
            }

            case TYPE_SINGLE_IMAGE:
            {
                PostSingleImageView singleImageView;
                if (recycledView == null)
                {
                    singleImageView = new PostSingleImageView(context);
                    singleImageView.setOnPostSingleImageViewListener(listener);
                }
                else
                {
                    singleImageView = isRecycleView ? (PostSingleImageView) unwrap(recycledView) : (PostSingleImageView) recycledView;
                }
                resultView = singleImageView;
                // displayedAtWebview reaches only the single-image view and the shared-post view.
                singleImageView.bindPost(postItem.post, displayedAtWebview);
                break;
            }

            case TYPE_TEXT:
            {
                PostTextView textView;
                if (recycledView == null)
                {
                    // PostTextView serves both TYPE_TEXT and TYPE_TEXT_OG_MESSAGE with different
                    // layouts, so a reused text view must come from the same type to have the
                    // right layout.
                    textView = new PostTextView(context, R.layout.home_post_list_item_text);
                    textView.setOnPostTextViewListener(listener);
                }
                else
                {
                    textView = isRecycleView ? (PostTextView) unwrap(recycledView) : (PostTextView) recycledView;
                }
                resultView = textView;
                // content.contentText is read again here. populateItems adds this row only when the text
                // is non-empty.
                textView.bindPost(postItem.post, postItem.post.content.contentText, null, null, options.showActions, true);
                break;
            }

            case TYPE_TEXT_OG_MESSAGE:
            {
                PostTextView textView;
                if (recycledView == null)
                {
                    textView = new PostTextView(context, R.layout.home_post_list_item_og_message);
                    textView.setOnPostTextViewListener(listener);
                }
                else
                {
                    textView = isRecycleView ? (PostTextView) unwrap(recycledView) : (PostTextView) recycledView;
                }
                resultView = textView;
                // Dereferences content.visibilityScope. populateItems adds this row only after
                // Validators.isValidValue has accepted it.
                textView.bindPost(postItem.post, postItem.post.content.visibilityScope.body, postItem.post.content.visibilityScope.items, SpanStyle.CARD, options.showActions, true);
                break;
            }

            case TYPE_LOCATION:
            {
                PostLocationView locationView;
                if (recycledView == null)
                {
                    locationView = new PostLocationView(context);
                    locationView.setOnPostLocationViewListener(listener);
                }
                else
                {
                    locationView = isRecycleView ? (PostLocationView) unwrap(recycledView) : (PostLocationView) recycledView;
                }
                resultView = locationView;
                locationView.bind(postItem.post);
                break;
            }

            case TYPE_SHARE_POST:
            {
                PostSharePostView sharePostView;
                if (recycledView == null)
                {
                    sharePostView = new PostSharePostView(context);
                    sharePostView.setOnPostListener(listener);
                }
                else
                {
                    sharePostView = isRecycleView ? (PostSharePostView) unwrap(recycledView) : (PostSharePostView) recycledView;
                }
                resultView = sharePostView;
                // The shared-post view also gets the parent, which none of the other views bound
                // here receive.
                sharePostView.bindPost(postItem.post, displayedAtWebview, options.showActions, parent);
                break;
            }

            case TYPE_NOT_SUPPORT:
                if (recycledView == null)
                {
                    // Unsupported rows use a plain inflated layout with nothing bound; a recycled
                    // one is returned as it is, unwrapped first when isRecycleView is set.
                    recycledView = View.inflate(context, R.layout.home_post_list_item_not_support, null);
                }
                else if (isRecycleView)
                {
                    recycledView = unwrap(recycledView);
                }
                resultView = recycledView;
                break;

            case TYPE_LINKCARD:
            {
                PostLinkCardView linkCardView;
                if (recycledView == null)
                {
                    linkCardView = new PostLinkCardView(context);
                    linkCardView.setOnPostLinkCardViewListener(listener);
                }
                else
                {
                    linkCardView = isRecycleView ? (PostLinkCardView) unwrap(recycledView) : (PostLinkCardView) recycledView;
                }
                resultView = linkCardView;
                linkCardView.bind(postItem.post);
                break;
            }

            case TYPE_BOTTOM:
            {
                PostBottomView bottomView;
                if (recycledView == null)
                {
                    bottomView = new PostBottomView(context);
                    bottomView.setOnPostBottomListener(listener);
                }
                else
                {
                    bottomView = isRecycleView ? (PostBottomView) unwrap(recycledView) : (PostBottomView) recycledView;
                }
                resultView = bottomView;
                // The bottom bar also takes showFooter, columnCount and showActions from the
                // options.
                bottomView.bind(postItem.post, options.showFooter, options.columnCount, options.showActions);
                break;
            }

            case TYPE_SHAREBTN:
            {
                PostShareBtnView shareBtnView;
                if (recycledView == null)
                {
                    shareBtnView = new PostShareBtnView(context);
                    shareBtnView.setOnPostShareBtnViewListener(listener);
                }
                else
                {
                    shareBtnView = isRecycleView ? (PostShareBtnView) unwrap(recycledView) : (PostShareBtnView) recycledView;
                }
                resultView = shareBtnView;
                shareBtnView.bindPost(postItem.post);
                break;
            }

            case TYPE_ACTIONBTN:
            {
                PostActionBtnView actionBtnView;
                if (recycledView == null)
                {
                    actionBtnView = new PostActionBtnView(context);
                    actionBtnView.setOnPostActionBtnListener(listener);
                }
                else
                {
                    actionBtnView = isRecycleView ? (PostActionBtnView) unwrap(recycledView) : (PostActionBtnView) recycledView;
                }
                resultView = actionBtnView;
                actionBtnView.bindPost(postItem.post);
                break;
            }

            case TYPE_BLIND:
            {
                PostBlindView blindView;
                if (recycledView == null)
                {
                    blindView = new PostBlindView(context);
                    blindView.setOnPostBlindListener(listener);
                }
                else
                {
                    blindView = isRecycleView ? (PostBlindView) unwrap(recycledView) : (PostBlindView) recycledView;
                }
                resultView = blindView;
                blindView.bindPost(postItem.post);
                break;
            }

            case TYPE_MUSIC_POST:
            {
                PostMusicCardView musicCardView;
                if (recycledView == null)
                {
                    musicCardView = new PostMusicCardView(context);
                    musicCardView.setOnPostMusicCardViewListener(listener);
                }
                else
                {
                    musicCardView = isRecycleView ? (PostMusicCardView) unwrap(recycledView) : (PostMusicCardView) recycledView;
                }
                resultView = musicCardView;
                musicCardView.bind(postItem.post);
                break;
            }

            default:
                // Any type without a case throws, including TYPE_READMORE, TYPE_EMPTY and
                // TYPE_ERROR.
                throw new RuntimeException("Not found post view type.");
        }

        return resultView;
    }

    /**
     * The row's place in its post's run picks the frame style. pos at groupStart is top, or single
     * when the run has one row; pos at groupEnd is bottom; anything between is middle. For
     * example, a run from 10 to 12 styles row 10 as top, 11 as middle and 12 as bottom. Framed
     * styles are used only when recycledView is non-null, and recycledView then gets outer padding
     * with no top gap inside the run.
     */
    public static void applyPadding
            (Context context, int pos, PostViewItem postItem, View view, View recycledView, PostViewOptions options,
             int largeLeftPadding, int largeTopPadding, int largeRightPadding, int largeBottomPadding)
    {
        if (pos == postItem.groupStart)
        {
            if (postItem.groupStart == postItem.groupEnd)
            {
                styleItem(context, recycledView != null ? STYLE_SINGLE : STYLE_NONE, view, largeLeftPadding, largeTopPadding, largeRightPadding, largeBottomPadding);

                if (recycledView != null)
                {
                    recycledView.setPadding(padLeftUnit, padTopUnit, padRightUnit, padBottomNone);
                }
            }
            else
            {
                // The top of a longer run gets bottomPaddingDefault at its bottom, while the large
                // bottom padding is kept for the run's last row.
                styleItem(context, recycledView != null ? STYLE_TOP : STYLE_NONE, view, largeLeftPadding, largeTopPadding, largeRightPadding, bottomPaddingDefault);

                if (recycledView != null)
                {
                    recycledView.setPadding(padLeftUnit, padTopUnit, padRightUnit, 0);
                }
            }
        }
        else if (pos == postItem.groupEnd)
        {
            // Bottom and middle rows pass 0 as top padding, so they join the row above without a
            // gap.
            styleItem(context, recycledView != null ? STYLE_BOTTOM : STYLE_NONE, view, largeLeftPadding, 0, largeRightPadding, largeBottomPadding);

            if (recycledView != null)
            {
                recycledView.setPadding(padLeftUnit, 0, padRightUnit, padBottomNone);
            }
        }
        else
        {
            styleItem(context, recycledView != null ? STYLE_MIDDLE : STYLE_NONE, view, largeLeftPadding, 0, largeRightPadding, bottomPaddingDefault);

            if (recycledView != null)
            {
                recycledView.setPadding(padLeftUnit, 0, padRightUnit, 0);
            }
        }

        // Unsupported rows then have their sides overridden to the border width when framed, or 0
        // otherwise. Header views get largeBottomPadding as their bottom padding, whatever their
        // position in the run.
        int panelPadding = recycledView != null ? PostViewFactory.borderWidth : 0;
        if (postItem.getViewType(options.showActions) == PostViewFactory.TYPE_NOT_SUPPORT)
        {
            view.setPadding(panelPadding, view.getPaddingTop(), panelPadding, PostViewFactory.emptyBottomPadding);
        }
        else if (view instanceof PostHeaderView)
        {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), largeBottomPadding);
        }
    }

    public static void applyDefaultPadding(Context context, int pos, PostViewItem postItem, View view, View recycledView, PostViewOptions options)
    {
        // With no recycled view, the header sizes (16, 13.5, 16, 13.5 dp) become left, top, right
        // and bottom padding; otherwise the body sizes (13, 13.25, 13, 13.25 dp) are used.
        applyPadding(
                context, pos, postItem, view, recycledView, options,
                recycledView == null ? headerPaddingLarge : bodyPaddingLarge,
                recycledView == null ? headerPaddingSmall : bodyPaddingSmall,
                recycledView == null ? headerPaddingLargeAlt : bodyPaddingLargeAlt,
                recycledView == null ? headerPaddingSmallAlt : bodyPaddingSmallAlt);
    }

    /**
     * Inserts at index from, pushing the rows already at and after it down by one; populateItems
     * fills in the group bounds afterwards.
     */
    private static void addItem(final Post post, final int viewType, int from, final ArrayList<PostViewItem> dstItems)
    {
        PostViewItem viewItem = new PostViewItem();
        viewItem.post = post;
        viewItem.setViewType(viewType);
        dstItems.add(from, viewItem);
    }

    private static void styleItem(Context context, final int itemType, final View item, final int paddingLeftUnit, int paddingTopUnit, final int paddingRightUnit, int paddingBottomDefault)
    {
        // PostBottomView is checked before the style, so it always gets setPaddingContents with
        // the border added to both sides and bottomExtraPadding as its bottom, and its background
        // is left unchanged.
        if (item instanceof PostBottomView)
        {
            ((PostBottomView)item).setPaddingContents(
                    PostViewFactory.borderWidth + paddingLeftUnit,
                    paddingTopUnit,
                    PostViewFactory.borderWidth + paddingRightUnit,
                    PostViewFactory.bottomExtraPadding);
        }
        else if (itemType == STYLE_TOP) // group top
        {
            // A theme drawable is used first; when the theme returns null, a built-in resource is
            // used instead.
            Drawable panelBg = ThemeManager.getThemeDrawable(ThemeKey.MYHOME_POST_HEADER, R.drawable.my_home_article_body_line_top);
            item.setBackgroundDrawable(panelBg != null ? panelBg : context.getResources().getDrawable(R.drawable.bg_wrapper_panel));
            item.setPadding(
                    PostViewFactory.borderWidth + paddingLeftUnit,
                    PostViewFactory.borderWidth + paddingTopUnit,
                    PostViewFactory.borderWidth + paddingRightUnit,
                    paddingBottomDefault);
        }
        else if (itemType == STYLE_MIDDLE) // group middle
        {
            Drawable bodyTopBg = ThemeManager.getThemeDrawable(ThemeKey.MYHOME_POST_BODY_NORMAL, R.drawable.my_home_article_body_top);
            item.setBackgroundDrawable(bodyTopBg != null ? bodyTopBg : context.getResources().getDrawable(R.drawable.bg_wrapper_top));
            item.setPadding(
                    PostViewFactory.borderWidth + paddingLeftUnit,
                    paddingTopUnit,
                    PostViewFactory.borderWidth + paddingRightUnit,
                    paddingBottomDefault);
        }
        else if (itemType == STYLE_BOTTOM) // group bottom
        {
            Drawable bodyBottomBg = ThemeManager.getThemeDrawable(ThemeKey.MYHOME_POST_BOTTOM, R.drawable.my_home_article_body_bottom);
            if (bodyBottomBg == null)
            {
                // When there is no theme drawable, an action-button row at the bottom gets a
                // different fallback background from other rows.
                int resId = item instanceof PostActionBtnView ? (R.drawable.my_home_m2_article_body_bottom2) : (R.drawable.bg_wrapper_bottom);
                bodyBottomBg = context.getResources().getDrawable(resId);
            }
            item.setBackgroundDrawable(bodyBottomBg);
            // The bottom style adds bottomExtraPadding to the bottom and no border to the top. For
            // example, with the body default of 13.25 dp, the bottom is about 2 + 13.25 dp.
            item.setPadding(
                    PostViewFactory.borderWidth + paddingLeftUnit,
                                                  paddingTopUnit,
                    PostViewFactory.borderWidth + paddingRightUnit,
                    PostViewFactory.bottomExtraPadding + paddingBottomDefault);
        }
        else if (itemType == STYLE_SINGLE)
        {
            // Single rows use a fixed full-frame drawable with no theme lookup.
            item.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_wrapper_all));
            item.setPadding(
                    PostViewFactory.borderWidth + paddingLeftUnit,
                    PostViewFactory.borderWidth + paddingTopUnit,
                    PostViewFactory.borderWidth + paddingRightUnit,
                    PostViewFactory.bottomExtraPadding + paddingBottomDefault);
        }
        else
        {
            // Without a frame, the background is removed and the given padding is used with no
            // border added.
            item.setBackgroundDrawable(null);
            item.setPadding(paddingLeftUnit, paddingTopUnit, paddingRightUnit, paddingBottomDefault);
        }
    }
}

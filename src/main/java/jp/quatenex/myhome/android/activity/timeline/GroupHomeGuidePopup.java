/*
 * Shows a one-time speech-bubble guide beside the header of a group post on the timeline, naming
 * the group the post came from. showOnGroupPost checks a MYHOME preference flag, then scans the
 * visible rows for a post header whose post has a GROUP or OTOGROUP external source and whose
 * anchor lies fully inside the list and in its upper half. showAt then fills in the texts and
 * places the bubble below or above the anchor, depending on the room left in the visible window
 * frame. dismiss sets the preference flag once the popup has been up for more than 500 ms, which
 * makes later showOnGroupPost calls return early, and posts a PopupResetTask 200 ms later. Arrow
 * clicks go to the PostSelectionCallback with the shown post.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import jp.quatenex.grouphome.android.view.post.PostHeaderView;
import jp.quatenex.grouphome.android.view.post.PostItemWrapperView;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.model2.GroupType;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.PostViewFactory;
import unnamed.DisplayUtils;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.SharingPreference;
import unnamed.Validators;

public final class GroupHomeGuidePopup extends PopupWindow implements View.OnClickListener
{
    final Activity activity;
    final LinearLayout contentView;
    final LinearLayout innerLayout;
    final View arrowView;
    Post post;
    PostSelectionCallback listener;

    Rect anchorRect = new Rect();
    /**
     * The popup height is fixed, and showAt also uses this value to decide placement and offset;
     * for example 130 dp is 390 px at a density of 3.
     */
    int popupHeight = DisplayUtils.dpToPx(130.0F);

    /**
     * Set by showAt; while true, showAt does nothing, and dismiss only acts when it is true and no
     * dismissTask is pending.
     */
    boolean shown;
    PopupResetTask dismissTask;
    /**
     * Time of the last show, used by dismiss to decide whether the guide counts as seen.
     */
    long shownAt;

    public GroupHomeGuidePopup(Activity activity, PostSelectionCallback listener)
    {
        super(activity);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(popupHeight);

        this.activity = activity;

        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (LinearLayout) inflater.inflate(R.layout.timeline_group_home_guide_lyt, null);
        contentView.setOnClickListener(this);
        contentView.setOnTouchListener(new DismissOnTouchListener(this));

        innerLayout = (LinearLayout) contentView.findViewById(R.id.inner_layout);
        innerLayout.setOnClickListener(this);
        arrowView = contentView.findViewById(R.id.bottom_arrow);
        arrowView.setOnClickListener(this);

        this.listener = listener;
        // Left padding is a tenth of the screen width, for example 108 px on a 1080 px screen; the
        // other paddings are kept.
        contentView.setPadding(DisplayUtils.getScreenWidth()/10, contentView.getPaddingTop(), contentView.getPaddingRight(), contentView.getPaddingBottom());
        setContentView(contentView);
        setOutsideTouchable(true);
        // A background drawable is set so that the outside-touchable setting takes effect for this
        // PopupWindow.
        setBackgroundDrawable(new BitmapDrawable());

        ThemeManager.applyViewTheme(contentView, ThemeKey.MYHOME_POST_HEADER);
    }

    public final void showOnGroupPost(ListView listView)
    {

        SharedPreferences pref = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME);
        // Once the flag is set by dismiss, the guide is never offered again.
        if (pref.getBoolean("group_home_guide_on_timeline", false))
        {
            return;
        }

        int count = listView.getChildCount();
        for (int i = 0; i < count; i++)
        {
            View view = listView.getChildAt(i);
            if (view instanceof PostItemWrapperView)
            {
                // The wrapper is unwrapped to reach the view inside it.
                view = PostViewFactory.unwrap(view);

                if (view instanceof PostHeaderView)
                {
                    PostHeaderView header = (PostHeaderView) view;
                    Post post = header.getPost();
                    if (post != null && Validators.isValidValue(post.external)
                            && (post.external.kind == GroupType.GROUP || post.external.kind == GroupType.OTOGROUP))
                    {
                        View anchorView = header.getAnchorView();
                        
                        int[] parentLocation = new int[2];
                        listView.getLocationInWindow(parentLocation);
                        int[] viewLocation = new int[2];
                        anchorView.getLocationInWindow(viewLocation);
                        // Touching an edge also counts as partial, because the comparisons include
                        // equality; with the list at y 200 and 1000 high, an anchor at y 1150 and
                        // 60 high gives 1200 <= 1210, so it is skipped.
                        boolean isPartial =
                                parentLocation[0] >= viewLocation[0] ||
                                parentLocation[1] >= viewLocation[1] ||
                                parentLocation[0] + listView.getWidth() <= viewLocation[0] + anchorView.getWidth() ||
                                parentLocation[1] + listView.getHeight() <= viewLocation[1] + anchorView.getHeight();
                        
                        if (isPartial)
                        {
                            continue;
                        }
                        
                        int[] location = new int[2];
                        listView.getLocationInWindow(location);
                        int[] location2 = new int[2];
                        anchorView.getLocationInWindow(location2);
                        // only anchors in the upper half of the list qualify
                        if (location2[1] < (listView.getBottom() / 2 + location[1]))
                        {
                            showAt(post, anchorView);
                            // At most one popup per scan: the first qualifying row from the top
                            // wins.
                            break;
                        }
                    }
                }
            }
        }
    }

    public final void showAt(Post post, View anchorView)
    {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        anchorView.getWindowVisibleDisplayFrame(anchorRect);

        // True when the space from the anchor's bottom to the bottom of the visible frame exceeds
        // the popup height; with a frame bottom of 1800 and an anchor at 1500 that is 100 high,
        // 200 px remain, which is less than 390, so the bubble goes above.
        boolean alignForAnchorTop = anchorRect.bottom - (location[1] + anchorView.getMeasuredHeight()) > popupHeight;

        // Nothing is shown unless the timeline controller is active and the popup is not already
        // up.
        if (Validators.isValidValue(post)
            && Validators.isValidValue(post.external)
            && TimelineController.active
            && !shown)
        {
            shown = true;
            this.post = post;
            shownAt = System.currentTimeMillis();

            Resources res = this.contentView.getResources();
            String txt1 = "";
            String txt2 = "";

            TextView txt1View = (TextView) this.contentView.findViewById(R.id.guide_txt_1);
            TextView txt2View = (TextView) this.contentView.findViewById(R.id.guide_txt_2);

            if (post.external.kind == GroupType.OTOGROUP)
            {
                txt1 = res.getString(R.string.mh_midowakehandominkahi_otogroup_gowakeargdoing, post.external.label);
                txt2 = res.getString(R.string.mh_midowakehandominkahi_otogroup_2);
            }
            else
            {
                txt1 = res.getString(R.string.mh_midowakehandominkahi_group_gowakeargdoing, post.external.label);
                txt2 = res.getString(R.string.mh_midowakehandominkahi_group_2);
            }

            // Only the first text is parsed as HTML; the second is set as plain text.
            txt1View.setText(Html.fromHtml(txt1));
            txt2View.setText(txt2);

            // With no room below, the drop-down is moved up by the anchor height plus the popup
            // height, for example -(100 + 390) = -490, so the bubble sits directly above the
            // anchor.
            int dy = 0;
            if (!alignForAnchorTop)
            {
                ThemeManager.applyItem(arrowView, ThemeKey.MYHOME_POST_HEADER, R.drawable.tl_speech_bubble_btm_left);
                ThemeManager.applyItem(innerLayout, ThemeKey.MYHOME_POST_HEADER, R.drawable.bg_face_home_myhome_top_btn);
                contentView.setGravity(Gravity.BOTTOM);
                dy += anchorView.getMeasuredHeight() * -1;
                dy += popupHeight * -1;
            } else {
                ThemeManager.applyItem(arrowView, ThemeKey.MYHOME_POST_HEADER, R.drawable.tl_speech_bubble_top_left);
                ThemeManager.applyItem(innerLayout, ThemeKey.MYHOME_POST_HEADER, R.drawable.bg_face_home_myhome_btm_btn);
                contentView.setGravity(Gravity.TOP);
            }

            if (alignForAnchorTop)
            {
                this.innerLayout.setPadding(0, this.innerLayout.getResources().getDimensionPixelSize(R.dimen.friendrequest_padding), 0, 0);
                // The top padding set here is not reset in the other branch.
                this.arrowView.getLayoutParams().height = this.arrowView.getResources().getDimensionPixelSize(R.dimen.friendrequest_arrow_padding);
            } else {
                this.arrowView.getLayoutParams().height = this.arrowView.getResources().getDimensionPixelSize(R.dimen.friendrequest_arrow_height);
            }

            super.showAsDropDown(anchorView, 0, dy);

            // Fades the content in over 150 ms after it is shown.
            AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
            alphaAnim.setDuration(150);
            this.contentView.startAnimation(alphaAnim);
        }
    }

    @Override
    public final void dismiss()
    {
        if (shown && dismissTask == null)
        {
            // A popup closed within 500 ms of showing does not set the flag, so it can appear
            // again on a later scan.
            if (shownAt > 0 && System.currentTimeMillis() - shownAt > 500)
            {
                SharingPreference.putBoolean(PrefsRegistry.openSharedPreferences(PrefFile.MYHOME), "group_home_guide_on_timeline", true);
            }
            dismissTask = new PopupResetTask(this);
            contentView.postDelayed(dismissTask, 200L);
            super.dismiss();
        }
    }

    @Override
    public final void onClick(View view)
    {
        // With no listener, even clicks on the outer area do not dismiss.
        if (listener == null)
        {
            return;
        }

        // A click on the outer area dismisses, a click on the inner bubble is ignored, and the
        // arrow, the only other view given this listener, opens the post.
        if (view == contentView)
        {
            dismiss();
        }
        else if (view != this.innerLayout)
        {
            listener.onPostSelected(post);
        }
    }
}

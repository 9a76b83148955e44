/*
 * Renders the header of a post card. It shows the profile image, then either a status text with
 * links or the author's name, then a subtitle of relative time plus optional linked meta text, an
 * audience icon chosen by share scope, and an optional menu button with a share label. bind stores
 * the post and rebuilds every piece from it. The click handlers then send taps on the title,
 * audience icon and menu to their own listener calls, and every other tap to onPostChanged.
 * onAttachedToWindow sets two margins once, picking the values by whether the parent is an
 * AbsListView.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.model.Dimensions;
import jp.quatenex.myhome.android.model.LinkTarget;
import jp.quatenex.myhome.android.model.Mention;
import jp.quatenex.myhome.android.model.PostBody;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.myhome.android.view.ClickableStyleSpanTextView;
import jp.quatenex.myhome.android.view.SpanStyle;

import unnamed.DisplayUtils;
import unnamed.LinkifyHelper;
import unnamed.MyHomeViewUtils;
import unnamed.Validators;
import unnamed.ViewFinder;

public class PostHeaderView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener
{
    /**
     * bind passes this listener to the span helpers, so it must be set before bind for link taps
     * to reach it.
     */
    PostHeaderListener listener;

    TextView titleText;

    TextView subtitleText;

    PostProfileImageView profileImage;

    ClickableStyleSpanTextView descriptionText;

    ImageView audienceIcon;

    View menuButton;

    View anchorView; // 메뉴가 팝업될 위치 Anchor
    TextView shareText;

    View metaView;
    Post post;

    /**
     * Set after the first attach that has a parent, so the margins are applied only once per view
     * instance, even across detach and reattach.
     */
    boolean marginsApplied;

    public PostHeaderView(Context context)
    {
        super(context);

        inflate(context, R.layout.mh_post_home_item_header, this);

        setOnClickListener(this);
        setOnLongClickListener(this);
        setWillNotCacheDrawing(true);

        titleText = (TextView) ViewFinder.findById(this, R.id.mh_home_post_txt_title);
        titleText.setOnClickListener(this);
        titleText.setOnLongClickListener(this);

        subtitleText = (TextView) ViewFinder.findById(this, R.id.mh_home_post_txt_sub_title);
        subtitleText.setOnClickListener(this);
        subtitleText.setOnLongClickListener(this);

        profileImage = (PostProfileImageView) ViewFinder.findById(this,
                R.id.profile_image);
        descriptionText = (ClickableStyleSpanTextView) ViewFinder.findById(this,
                R.id.mh_home_post_txt_desc);
        descriptionText.setOnClickListener(this);
        descriptionText.setOnLongClickListener(this);

        audienceIcon = (ImageView) ViewFinder.findById(this, R.id.mh_post_home_list_post_header_img_auth);
        audienceIcon.setOnClickListener(this);
        audienceIcon.setOnLongClickListener(this);

        menuButton = ViewFinder.findById(this, R.id.mh_home_post_btn_option);
        menuButton.setOnClickListener(this);
        menuButton.setOnLongClickListener(this);

        anchorView = ViewFinder.findById(this, R.id.mh_popup_anchor);
        shareText = (TextView) ViewFinder.findById(this, R.id.mh_home_post_txt_creation);
        metaView = ViewFinder.findById(this, R.id.mh_post_home_list_post_header_meta);
        
        ThemeManager.applyViewTheme(this, ThemeKey.MYHOME_POST_HEADER);
    }

    public void setOnPostHeaderListener(PostHeaderListener listener)
    {
        this.listener = listener;
        profileImage.setOnPostProfileListener(this.listener);
    }

    /**
     * externalImage alone does not show the menu; the post must also carry valid external info,
     * whose label fills shareText. When the menu is hidden, shareText is left unchanged.
     */
    public final void bind(Post post, boolean externalImage)
    {
        this.post = post;

        if (externalImage && Validators.isValidValue(post.external))
        {
            menuButton.setVisibility(View.VISIBLE);
            shareText.setText(post.external.label);
        }
        else
        {
            menuButton.setVisibility(View.GONE);
        }

        profileImage.bindPost(this.post);

        // TIMELINE : 상태문 텍스트(scope) 가 있다면 노출함
        if (Validators.isValidValue(this.post.scope))
        {
            final PostBody epilogue = this.post.scope;

            titleText.setVisibility(View.GONE);
            LinkifyHelper.applyLinkSpans(this.post, descriptionText, epilogue.title, epilogue.items,
                    SpanStyle.POST, listener);
            descriptionText.setVisibility(View.VISIBLE);
        }
        // TIMELINE : 상태문이 없는 경우, 글쓴이 이름을 큰 글씨로 노출
        else if (Validators.isValidValue(this.post.author))
        {
            descriptionText.setVisibility(View.GONE);
            this.titleText.setText(post.author.displayName);
            this.titleText.setVisibility(View.VISIBLE);
        }
        // 글쓴이정보가 없는 경우 "알 수 없음" 표시함.
        else
        {
            descriptionText.setVisibility(View.GONE);
            this.titleText.setText(R.string.unknown);
            this.titleText.setVisibility(View.VISIBLE);
        }

        // 시간정보(modifiedTime) + Meta 정보 표시
        if (Validators.isValidValue(this.post))
        {
            final Mention mention = this.post.meta;
            // The same relative-time format is used whether or not meta text follows.
            final String prettyTime = MyHomeViewUtils.formatCount(this.post.modifiedTime);

            if (mention != null && mention.text != null)
            {
                // 메타정보의 텍스트와 타겟이 유효한 경우에는 timestamp 삽입 및 링크처리
                final String dummyText = prettyTime + " \u00b7 ";
                // pos is where the meta text starts. For example, "3h" becomes "3h · " with pos 5,
                // and the link span runs from 5 to the end of the full string.
                final int pos = dummyText.length();
                final SpannableStringBuilder spannable = new SpannableStringBuilder(dummyText
                        + mention.text);

                LinkTarget linkTarget = mention.target;
                if (linkTarget != null && linkTarget.isValid())
                {
                    // A Dimensions object serves as the span descriptor here: photoType carries
                    // the link target, width the start offset and height the end offset.
                    Dimensions dim = new Dimensions();
                    dim.photoType = linkTarget;
                    dim.width = pos;
                    dim.height = spannable.length();
                    LinkifyHelper.applySpan(this.post, spannable, dim, SpanStyle.POST, listener);
                }

                subtitleText.setText(spannable);
            }
            else
            {
                subtitleText.setText(prettyTime);
            }
        }

        // hide the audience icon when the post has external info
        if (Validators.isValidValue(this.post.external))
        {
            audienceIcon.setVisibility(View.GONE);
        }
        else
        {
            audienceIcon.setVisibility(View.VISIBLE);

            // A scope that matches none of the four values keeps whatever image the icon had
            // before.
            if (this.post.permissions.shareScope == jp.quatenex.myhome.android.model2.Visibility.GROUP)
            {
                audienceIcon.setImageResource(R.drawable.mh_home_icon_people_all);
            }
            else if (this.post.permissions.shareScope == jp.quatenex.myhome.android.model2.Visibility.ALL)
            {
                audienceIcon.setImageResource(R.drawable.mh_home_icon_public);
            }
            else if (this.post.permissions.shareScope == jp.quatenex.myhome.android.model2.Visibility.FRIEND)
            {
                audienceIcon.setImageResource(R.drawable.mh_home_icon_friend);
            }
            else if (this.post.permissions.shareScope == jp.quatenex.myhome.android.model2.Visibility.NONE)
            {
                audienceIcon.setImageResource(R.drawable.mh_home_icon_me);
            }
        }
    }

    public final Post getPost()
    {
        return post;
    }

    public final View getAnchorView()
    {
        return anchorView;
    }

    /**
     * A title tap opens the author with jp.quatenex.myhome.android.model2.Visibility.ALL. The menu pops up at anchorView rather than
     * at the button. Every other tap opens the post.
     */
    @Override
    public void onClick(View v)
    {
        if (v == titleText)
        {
            listener.onProfileClick(v, post, post.author, jp.quatenex.myhome.android.model2.Visibility.ALL);
        }
        else if (v == audienceIcon)
        {
            // Audience icon taps go to onClickHeader, not to the profile or post handlers.
            listener.onClickHeader(v, post);
        }
        else if (v == menuButton)
        {
            listener.onClickMenu(anchorView, post);
        }
        else
        {
            listener.onPostChanged(post);
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        // The listener's return value decides whether the long press is consumed.
        return listener.onPostLongClick(v, post);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The margins depend on the parent's type, so they can only be chosen once a parent
        // exists, and the first such attach decides them for good.
        ViewParent parent = getParent();
        if (parent != null && !marginsApplied)
        {
            // Any parent other than an AbsListView counts as fixed size. A list row gets 10dp and
            // 5dp; any other parent gets 10.5dp and 3.5dp.
            boolean fixedSize = !(parent instanceof AbsListView);
            final int profileImageRightMargin = DisplayUtils.dpToPx(fixedSize ? 10.5f : 10f);
            final int metaTextTopMargin = DisplayUtils.dpToPx(fixedSize ? 3.5f : 5f);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) profileImage.getLayoutParams();
            // If no params were inflated, a fresh set is built from the context so the margin has
            // something to be written into.
            if (params == null)
            {
                params = new RelativeLayout.LayoutParams(getContext(), null);
                profileImage.setLayoutParams(params);
            }
            params.rightMargin = profileImageRightMargin;
            
            params = (RelativeLayout.LayoutParams) metaView.getLayoutParams();
            if (params == null)
            {
                params = new RelativeLayout.LayoutParams(getContext(), null);
                metaView.setLayoutParams(params);
            }
            // Both margins are written into the params objects the children hold, so the next
            // layout pass picks them up.
            params.topMargin = metaTextTopMargin;
            
            marginsApplied = true;
        }
    }
}

/*
 * A LinearLayout list row that shows a friend, a group, a local contact, the user's own profile or
 * a count. initView inflates the row into itself and caches its child views once. The bind methods
 * then refill those same children and switch their visibility, since a reused row would otherwise
 * keep parts of its previous binding. bindWithStyle reads an opaque row object, which may be a
 * Cursor, through a RowDataProvider and branches on its row type. The other bind methods take
 * Contact2, Buddy or UserProfile directly and share bindProfile, which reads targetId and
 * displayName, so those fields must be set before it runs.
 */
package jp.quatenex.line.barato.customview.friend;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.sticon.SticonTextView;
import jp.quatenex.line.barato.customview.sticon.StickonUsageType;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.text.TextViewUtil;

import unnamed.AccountKind;
import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.ChatMembershipCache;
import unnamed.Contact2;
import unnamed.ContactDao;
import unnamed.ContactRevision;
import unnamed.DisplayUtils;
import unnamed.ProfileImageRequest;
import unnamed.LoadCallback;
import unnamed.MembershipInfo;
import unnamed.ProfileImageLoader2;
import unnamed.StickerManager;
import unnamed.StringUtils;

public class FriendBasicRowView extends LinearLayout {
    protected ThumbImageView thumbnailView;
    /**
     * Filled from getPicturePath, picturePath or getPhotoUrl rather than from the shown name, and
     * passed by bindProfile as the thumbnail loaders' second argument; the visible name comes from
     * setNameText.
     */
    public String displayName;
    /**
     * Set from getPictureStatus during bindWithStyle.
     */
    public String subtitle;
    /**
     * Becomes true only in the FRIEND branch of bindWithStyle, which resets it on every call.
     */
    boolean verified;
    private ImageView checkboxView;
    private TextView nameView;
    protected TextView subTextView;
    protected TextView countView;
    protected ImageView rightIconView;
    private ImageView leftIconView;
    private ImageView badgeView;
    protected ImageView rightButtonView;
    protected SticonTextView statusMessageView;
    protected TextView statusView;
    /**
     * Mirrors the last state passed to setCheckbox while the checkbox was not GONE; read by
     * updateContentDescription.
     */
    private boolean checked;
    /**
     * Checked by bindProfile, so a change applies only to later binds.
     */
    private boolean statusMessageVisible = true;
    /**
     * Identifier of the bound row; null after bindWithStyle on null or closed data, and after
     * bindUser or bindSuggestion with non-null input.
     */
    protected String targetId;
    /**
     * Lazily created for an uncached group member count and reused by later group binds; cleared
     * when a count is cached or when bindProfile runs.
     */
    private LoadCallback countListener = null;
    MembershipInfo groupInfo;
    /**
     * Row type from the last provider bind; until one happens, updateContentDescription does
     * nothing.
     */
    private RowType rowType;
    private ViewGroup mainLayout;
    protected ContentClickListener contentClickListener;

    /**
     * Every constructor calls initView, so a subclass override of it runs before the subclass's
     * own field initializers.
     */
    public FriendBasicRowView(Context context) {
        super(context);
        initView();
    }

    public FriendBasicRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FriendBasicRowView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {
        // Inflates with this row as parent and attaches the result, so the layout's views become
        // children of this LinearLayout and the lookups below search them.
        inflate(getContext(), 2130903314, this);
        this.mainLayout = (ViewGroup) this.findViewById(2131624506);
        this.checkboxView = (ImageView)this.findViewById(2131625207);
        this.thumbnailView = (ThumbImageView)this.findViewById(2131625198);
        this.thumbnailView.setLongClickable(false);
        this.leftIconView = (ImageView) this.findViewById(2131625199);
        this.rightIconView = (ImageView) this.findViewById(2131625202);
        this.badgeView = (ImageView) this.findViewById(2131625203);
        this.nameView = (TextView)this.findViewById(2131625200);
        this.subTextView = (TextView)this.findViewById(2131625206);
        this.countView = (TextView)this.findViewById(2131625201);
        this.statusMessageView = (SticonTextView)this.findViewById(2131625204);
        this.statusMessageView.setUsedType(StickonUsageType.FRIEND_LIST_STATUS_MESSAGE);
        this.statusView = (TextView)this.findViewById(2131625205);
        this.rightButtonView = (ImageView)this.findViewById(2131625208);
        final ThemeKey[] keys = new ThemeKey[] { ThemeKey.FRIENDLIST_ITEM, ThemeKey.FRIENDLIST_ITEM_COMON, ThemeKey.LIST_COMMON };
        // isThemeEnabled is false in this class, so refreshViews is reached only through a
        // subclass that overrides it.
        if (this.isThemeEnabled()) {
            ThemeManager.refreshViews(this, keys);
        } else {
            ThemeManager.applyThemeToView(this, keys);
        }
    }

    public void setThemeMainLayout() {
        // applyTheme returns false when no themed item was applied, and always when theming is
        // enabled; in both cases the plain background resource is set.
        if (!this.applyTheme(this.mainLayout, ThemeKey.FRIENDLIST_ITEM_COMON, 2131624506)) {
            this.mainLayout.setBackgroundResource(2130839214);
        }
    }

    /**
     * Checked rows get the selected background, themed where possible; unchecked rows go back to
     * the normal background through setThemeMainLayout.
     */
    public void setSelectedMainLayout(final boolean checked) {
        if (this.mainLayout != null) {
            if (checked) {
                if (!this.applyTheme(this.mainLayout, ThemeKey.FRIENDLIST_ITEM_COMON, 2130838893)) {
                    this.mainLayout.setBackgroundResource(2130838893);
                }
            }
            else {
                this.setThemeMainLayout();
            }
        }
    }

    public void setHeightMainLayout(final float heightDp) {
        ViewGroup.LayoutParams layoutParams;
        // Creates match-parent width and wrap-content height params when none exist; only the
        // height is then changed.
        if ((layoutParams = this.mainLayout.getLayoutParams()) == null) {
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        layoutParams.height = DisplayUtils.dpToPx(heightDp);
        this.mainLayout.setLayoutParams(layoutParams);
    }

    public void setLeftIconResource(final int imageResource) {
        if (this.leftIconView != null) {
            this.leftIconView.setImageResource(imageResource);
        }
    }

    public void setRightIconResource(final int imageResource) {
        if (this.rightIconView != null) {
            this.rightIconView.setImageResource(imageResource);
        }
    }

    public void setRightIconResource(final int imageResource, final int leftMargin, final int rightMargin) {
        if (this.rightIconView != null) {
            ViewGroup.LayoutParams layoutParams;
            // Margins are applied only when the params are LinearLayout params, either the
            // existing ones or the new ones made when none were set; the image is set in every
            // case.
            if ((layoutParams = this.rightIconView.getLayoutParams()) == null) {
                layoutParams = new LinearLayout.LayoutParams(-2, -2);
            }
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutParams;
                params.setMargins(leftMargin, 0, rightMargin, 0);
                this.rightIconView.setLayoutParams(params);
            }
            this.setRightIconResource(imageResource);
        }
    }

    public final void setBadgeVisible(final boolean visible) {
        if (this.badgeView != null) {
            final ImageView badgeView = this.badgeView;
            int visibility;
            if (visible) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                visibility = 0;
            }
            else {
                visibility = 8;
            }
            badgeView.setVisibility(visibility);
        }
    }

    public final void setRightButtonVisible(final boolean visible) {
        if (this.rightButtonView != null) {
            final ImageView rightButtonView = this.rightButtonView;
            int visibility;
            if (visible) {
                visibility = 0;
            }
            else {
                visibility = 8;
            }
            rightButtonView.setVisibility(visibility);
        }
    }

    public void setRightBtnResource(final int imageResource) {
        if (this.rightButtonView != null) {
            this.rightButtonView.setImageResource(imageResource);
            // The result is ignored because the plain image was already set just above.
            this.applyTheme(this.rightButtonView, ThemeKey.FRIENDLIST_ITEM, imageResource);
        }
    }

    public final void setHighlighted(final boolean highlighted) {
        if (highlighted) {
            if (!this.applyTheme(this.mainLayout, ThemeKey.FRIENDLIST_ITEM_COMON, 2130838894)) {
                this.mainLayout.setBackgroundResource(2130838894);
            }
        }
        else {
            this.setThemeMainLayout();
        }
    }

    public void setOnContentClickListener(final ContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
        this.updateThumbnailClickable();
        // With a listener, both the thumbnail and the right button get click listeners bound to
        // this row; with null, both are made not clickable.
        if (this.contentClickListener != null) {
            this.rightButtonView.setClickable(true);
            this.rightButtonView.setOnClickListener(new RightButtonClickListener(this));
            return;
        }
        this.rightButtonView.setClickable(false);
    }

    public final void bind(final Object data, final RowDataProvider rowDataProvider) {
        this.bindWithStyle(data, rowDataProvider, 0);
    }

    /**
     * style is passed through to the thumbnail loaders; bind uses 0.
     */
    public final void bindWithStyle(final Object data, final RowDataProvider rowDataProvider, final int style) {
        String displayLabel = null;
        // A closed Cursor is treated like null data: the identity fields are cleared, but the
        // views keep what they last showed.
        if (data != null && (!(data instanceof Cursor) || !((Cursor)data).isClosed())) {
            this.verified = false;
            this.targetId = rowDataProvider.getMid(data);
            this.subtitle = rowDataProvider.getPictureStatus(data);
            this.displayName = rowDataProvider.getPicturePath(data);
            // Runs before rowType is updated, so its description refresh may use the previous
            // type; the updateContentDescription call at the end corrects that.
            this.setCheckbox(false);
            switch (this.rowType = rowDataProvider.getRowType()) {
                case FRIEND: {
                    this.verified = rowDataProvider.isVerified(data);
                    // Contact-only rows skip the status message and always take the cached
                    // thumbnail load.
                    final boolean contactOnly = rowDataProvider.isContactOnly(data);
                    final String pictureStatus = rowDataProvider.getPictureStatus(data);
                    String statusMessage = null;
                    if (!contactOnly) {
                        statusMessage = rowDataProvider.getStatusMessage(data);
                    }
                    if (!contactOnly) {
                        rowDataProvider.hasUnreadStatusMessage(data);
                    }
                    boolean useCache = false;
                    // Example: a cacheable row, or any contact-only row, loads through
                    // setProfileImage; every other row loads through setProfileImageNoCache.
                    if (rowDataProvider.isCacheable(data) || contactOnly) {
                        useCache = true;
                    }
                    AccountKind accountKind = null;
                    if (this.verified) {
                        accountKind = rowDataProvider.getAccountKind(data);
                    }
                    // Verified rows show the account icon, chosen from the badge type and, for
                    // badge -1, from the account kind.
                    this.bindProfile(pictureStatus, statusMessage, useCache, this.verified, accountKind, rowDataProvider.getBadgeType(data), style);
                    // Only unverified contact-only rows get a display label, which becomes the sub
                    // text after the switch.
                    if (!this.verified && contactOnly) {
                        final ContactRevision revision = rowDataProvider.getContactRevision(data);
                        final String contactKey = rowDataProvider.getContactKey(data);
                        displayLabel = ContactDao.getDisplayLabel(this.getContext(), revision, contactKey);
                    }
                    break;
                }
                case LOCAL_CONTACT: {
                    final String contactInfo = rowDataProvider.getContactInfo(data);
                    // Local contacts show the contact info in the status line and a visible right
                    // button, with no thumbnail, status message, icons or count.
                    this.thumbnailView.setVisibility(View.GONE);
                    this.thumbnailView.setClickable(false);
                    this.statusMessageView.setVisibility(View.GONE);
                    this.leftIconView.setVisibility(View.GONE);
                    this.rightIconView.setVisibility(View.GONE);
                    this.countView.setVisibility(View.GONE);
                    this.statusView.setText(contactInfo);
                    this.statusView.setVisibility(View.VISIBLE);
                    this.setRightBtnResource(2130838839);
                    this.setRightButtonVisible(true);
                    break;
                }
                case GROUP: {
                    final String groupPicture = rowDataProvider.getPictureStatus(data);
                    this.thumbnailView.setGroupImage(this.targetId, groupPicture, ThumbType.FRIEND_LIST, style);
                    this.statusMessageView.setText("");
                    this.statusMessageView.setVisibility(View.GONE);
                    this.statusView.setVisibility(View.GONE);
                    this.leftIconView.setVisibility(View.GONE);
                    this.rightIconView.setVisibility(View.GONE);
                    this.setRightButtonVisible(false);
                    // Group member counts come from ChatMembershipCache, keyed by targetId.
                    final ChatMembershipCache instance = ChatMembershipCache.getInstance();
                    this.groupInfo = instance.getCached(this.targetId);
                    // A cached membership sets the count at once; otherwise a single-space
                    // placeholder text is set and a local request is made with the reused
                    // listener.
                    if (this.groupInfo != null) {
                        this.countListener = null;
                        this.setCountText(this.groupInfo.getMemberCount());
                    }
                    else {
                        if (this.countListener == null) {
                            this.countListener = new GroupCountListener(this);
                        }
                        this.countView.setText(" ");
                        instance.requestLocal(this.targetId, this.countListener);
                    }
                    this.thumbnailView.setVisibility(View.VISIBLE);
                    break;
                }
                // Other row types only set the group image; all other children keep their previous
                // state.
                default: {
                    final String groupPicture = rowDataProvider.getPictureStatus(data);
                    this.thumbnailView.setGroupImage(this.targetId, groupPicture, ThumbType.FRIEND_LIST, style);
                    break;
                }
            }
            // Only the FRIEND branch can set a label, so every other type hides the sub text.
            if (displayLabel != null) {
                this.subTextView.setText(displayLabel);
                this.subTextView.setVisibility(View.VISIBLE);
            }
            else {
                this.subTextView.setVisibility(View.GONE);
            }
            this.setNameText(rowDataProvider.getName(data));
            // Must follow setNameText, because the description is built from the name view's text.
            this.updateContentDescription();
        }
        else {
            this.targetId = null;
            this.displayName = null;
            this.verified = false;
        }
    }

    public final void bindUser(final Contact2 contact2) {
        this.bindUserInternal(contact2, false, null, -1);
    }

    public final void bindUserWithBadge(final Contact2 contact2, final AccountKind accountKind, final int badgeType) {
        this.bindUserInternal(contact2, true, accountKind, badgeType);
    }

    /**
     * A null contact leaves the row untouched.
     */
    private void bindUserInternal(final Contact2 contact2, final boolean showAccountIcon, final AccountKind accountKind, final int badgeType) {
        if (contact2 == null) {
            return;
        }
        this.targetId = contact2.mid;
        this.displayName = contact2.picturePath;
        this.setCheckbox(false);
        // Always loads the thumbnail without the cache and with style 0.
        this.bindProfile(contact2.pictureStatus, contact2.statusMessage, false, showAccountIcon, accountKind, badgeType, 0);
        this.subTextView.setVisibility(View.GONE);
        this.setNameText(contact2.displayName);
        // targetId and displayName are needed only while bindProfile reads them, and are then
        // cleared, so getTargetId returns null after this bind.
        final String s = null;
        this.targetId = s;
        this.displayName = s;
    }

    public final void bindSuggestion(final Buddy buddy) {
        if (buddy == null) {
            return;
        }
        this.targetId = buddy.getProfileId();
        this.displayName = buddy.getPhotoUrl();
        this.setCheckbox(false);
        // getRingtone is passed as the picture status and getPhotoUrl was stored as displayName;
        // no account icon is shown.
        this.bindProfile(buddy.getRingtone(), buddy.getStatusMessage(), false, false, null, -1, 0);
        this.subTextView.setVisibility(View.GONE);
        this.setNameText(buddy.getFamilyName());
        final String s = null;
        this.targetId = s;
        this.displayName = s;
    }

    public void bindMyProfile() {
        final UserProfile profile = AccountManager.getMyProfile();
        // Unlike bindUser, this bind leaves targetId and displayName set afterwards, and leaves
        // rowType and the sub text as they were.
        this.targetId = profile.getId();
        this.displayName = profile.getPicturePath();
        this.setCheckbox(false);
        this.thumbnailView.setMyProfileImage(profile, ThumbType.FRIEND_LIST);
        if (StringUtils.isNotEmpty(profile.getStatusMessage())) {
            // The status message is ellipsized to two lines without the 100-limit truncation used
            // in bindProfile, and is themed with the FRIENDLIST_ITEM_MINE key.
            TextViewUtil.setEllipsizedText(this.statusMessageView, profile.getStatusMessage(), 2);
            this.statusMessageView.setClickable(false);
            this.applyTheme(this.statusMessageView, ThemeKey.FRIENDLIST_ITEM_MINE, 2131625204);
            this.statusMessageView.setVisibility(View.VISIBLE);
        }
        else {
            this.statusMessageView.setText("");
            this.statusMessageView.setVisibility(View.GONE);
        }
        this.statusView.setVisibility(View.GONE);
        this.leftIconView.setVisibility(View.GONE);
        this.rightIconView.setVisibility(View.GONE);
        this.countView.setVisibility(View.GONE);
        this.setNameText(profile.getName());
        this.setRightButtonVisible(false);
        this.thumbnailView.setVisibility(View.VISIBLE);
    }

    public final void clearThumbnail() {
        this.thumbnailView.setImageDrawable(null);
    }

    private void bindProfile(final String pictureStatus, final String statusMessage, final boolean useCache, final boolean showAccountIcon, final AccountKind accountKind, final int badgeType, final int style) {
        // Reads targetId and displayName from the fields, so callers set them first.
        if (useCache) {
            this.thumbnailView.setProfileImage(this.targetId, this.displayName, pictureStatus, ThumbType.FRIEND_LIST, style);
        }
        else {
            this.thumbnailView.setProfileImageNoCache(this.targetId, this.displayName, pictureStatus, ThumbType.FRIEND_LIST, style);
        }
        // Shown only when status messages are enabled and the text is non-empty; it is cut through
        // StickerManager.truncate with 100, then ellipsized to two lines.
        if (this.statusMessageVisible && StringUtils.isNotEmpty(statusMessage)) {
            TextViewUtil.setEllipsizedText(this.statusMessageView, StickerManager.truncate(statusMessage, 100), 2);
            this.statusMessageView.setClickable(false);
            this.statusMessageView.setSelected(false);
            this.applyTheme(this.statusMessageView, ThemeKey.FRIENDLIST_ITEM, 2131625204);
            this.statusMessageView.setVisibility(View.VISIBLE);
        }
        else {
            this.statusMessageView.setText("");
            this.statusMessageView.setVisibility(View.GONE);
        }
        this.countView.setVisibility(View.GONE);
        if (showAccountIcon) {
            // Badge types 1 and 3 have their own icons, while 2 and any unlisted value get the
            // default icon. A badge of -1 defers to accountKind: OFFICIAL gets the badge-1 icon,
            // and any other or null kind gets the default.
            switch (badgeType) {
                default: {
                    this.setLeftIconResource(2130837506);
                    break;
                }
                case 1: {
                    this.setLeftIconResource(2130837508);
                    break;
                }
                case 2: {
                    this.setLeftIconResource(2130837506);
                    break;
                }
                case 3: {
                    this.setLeftIconResource(2130837510);
                    break;
                }
                case -1: {
                    if (accountKind == null || accountKind != AccountKind.OFFICIAL) {
                        this.setLeftIconResource(2130837506);
                        break;
                    }
                    this.setLeftIconResource(2130837508);
                    break;
                }
            }
            this.leftIconView.setVisibility(View.VISIBLE);
        }
        else {
            this.leftIconView.setVisibility(View.GONE);
        }
        this.rightIconView.setVisibility(View.GONE);
        this.statusView.setVisibility(View.GONE);
        this.thumbnailView.setVisibility(View.VISIBLE);
        this.setRightButtonVisible(false);
        // Drops any group count listener, so the next group bind creates a fresh one.
        this.countListener = null;
    }

    public void setCheckbox(final boolean checked) {
        // Returns without recording the state when the checkbox is missing or GONE, so
        // setCheckboxVisibility must show it first for checks to register.
        if (this.checkboxView == null || this.checkboxView.getVisibility() == View.GONE) {
            return;
        }
        this.checked = checked;
        if (checked) {
            // Switches the first child's background drawable level between 1 for checked and 0 for
            // unchecked.
            if (this.getChildAt(0) != null && this.getChildAt(0).getBackground() != null) {
                this.getChildAt(0).getBackground().setLevel(1);
            }
            if (!this.applyTheme(this.checkboxView, ThemeKey.FRIENDLIST_ITEM, 2130838851)) {
                this.checkboxView.setImageResource(2130838851);
            }
        }
        else {
            if (this.getChildAt(0) != null && this.getChildAt(0).getBackground() != null) {
                this.getChildAt(0).getBackground().setLevel(0);
            }
            if (!this.applyTheme(this.checkboxView, ThemeKey.FRIENDLIST_ITEM, 2130838850)) {
                this.checkboxView.setImageResource(2130838850);
            }
        }
        // Keeps the accessibility description and the row background in step with the new state.
        this.updateContentDescription();
        this.setSelectedMainLayout(checked);
    }

    private void updateContentDescription() {
        // Returns early, leaving the previous description in place, before any provider bind or
        // when the name text is null.
        if (this.rowType == null || this.nameView.getText() == null) {
            return;
        }
        final CharSequence text = this.nameView.getText();
        String description = null;
        switch (this.rowType) {
            default: {
                description = null;
                break;
            }
            case GROUP: {
                description = this.getContext().getString(2131165313, new Object[] { text });
                break;
            }
            case FRIEND: {
                // FRIEND rows get a description only when the checkbox is VISIBLE and checked;
                // unchecked rows get null, which clears any earlier one.
                final int visibility = this.checkboxView.getVisibility();
                boolean checkedVisible = false;
                if (visibility == 0) {
                    if (this.checked) {
                        checkedVisible = true;
                    }
                }
                if (checkedVisible) {
                    description = this.getContext().getString(2131165344, new Object[] { text });
                    break;
                }
                break;
            }
        }
        this.nameView.setContentDescription(description);
    }

    public final void bindCount(final int count) {
        // Shows a count row: the name comes from a string resource and the count appears as a bare
        // number, unlike the parenthesized form used by setCountText.
        this.thumbnailView.setVisibility(View.VISIBLE);
        this.thumbnailView.setClickable(false);
        ProfileImageLoader2.displayProfileImage(this.thumbnailView, new ProfileImageRequest("", true), null);
        this.statusMessageView.setVisibility(View.GONE);
        this.statusView.setVisibility(View.GONE);
        this.leftIconView.setVisibility(View.GONE);
        this.rightIconView.setVisibility(View.VISIBLE);
        this.countView.setVisibility(View.VISIBLE);
        this.setRightButtonVisible(false);
        this.setNameText(this.getResources().getString(2131165545));
        this.countView.setText(String.valueOf(count));
    }

    protected void setNameText(final CharSequence name) {
        this.nameView.setText(name);
    }

    public final String getNameText() {
        String string;
        // Returns null rather than an empty string when no name is shown.
        if (this.nameView != null && !TextUtils.isEmpty(this.nameView.getText())) {
            string = this.nameView.getText().toString();
        }
        else {
            string = null;
        }
        return string;
    }

    public void setStatusMessageHighlight(final boolean selected) {
        this.statusMessageView.setSelected(selected);
    }

    public final String getTargetId() {
        return this.targetId;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final void setCheckboxVisibility(final int visibility) {
        this.checkboxView.setVisibility(visibility);
    }

    public final void setStatusMessageVisible(final boolean statusMessageVisible) {
        this.statusMessageVisible = statusMessageVisible;
    }

    public void setCountText(final int count) {
        // Example: a count of 5 shows "(5)" with a formatted description; 0 or a negative count
        // hides the view and clears its description.
        if (this.countView != null && count > 0) {
            this.countView.setText("(" + count + ")");
            this.countView.setVisibility(View.VISIBLE);
            this.countView.setContentDescription(this.getContext().getString(2131165312, new Object[] { count }));
        }
        else {
            this.countView.setVisibility(View.GONE);
            this.countView.setContentDescription(null);
        }
    }

    protected void updateThumbnailClickable() {
        if (this.contentClickListener != null) {
            this.thumbnailView.setClickable(true);
            // A new ThumbnailClickListener is installed on every call.
            this.thumbnailView.setOnClickListener(new ThumbnailClickListener(this));
        }
        else {
            this.thumbnailView.setClickable(false);
        }
    }

    /**
     * Overridable switch: returning true makes initView use refreshViews and makes applyTheme use
     * applyPair.
     */
    protected boolean isThemeEnabled() {
        return false;
    }

    /**
     * Returns true only when theming is off and applyItem reports success; callers treat false as
     * the cue to set their own fallback resource.
     */
    protected boolean applyTheme(final View view, final ThemeKey themeKey, final int resId) {
        boolean result;
        if (this.isThemeEnabled()) {
            ThemeManager.applyPair(view, themeKey, resId);
            result = false;
        }
        else {
            result = ThemeManager.applyItem(view, themeKey, resId);
        }
        return result;
    }
}

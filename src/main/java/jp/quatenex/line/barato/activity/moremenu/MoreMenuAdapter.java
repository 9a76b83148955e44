/*
 * Adapter for the more-menu grid: it feeds BadgeInfo items into cells laid out in rows of
 * columnCount, padding the last row with blank cells. getView binds the label, the icon or profile
 * thumbnail, and a click listener that forwards to itemClickListener. Badges are filled later:
 * buildBadgeTask walks an already built TableLayout, pairs each cell's view holder with its item,
 * and loadBadges runs the resulting MoreMenuBadgeLoader on a shared executor. Icons come from
 * fixed drawables for known menu types, then from ICON_RES_BY_NAME by theme icon key, and
 * otherwise from a remote thumbnail through the image loader.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.MoreMenuIconImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.BadgeInfo;
import jp.quatenex.line.barato.model.MenuItemType;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.BaseImageFactory;
import unnamed.ImageLoadListener;
import unnamed.StringUtils;
import unnamed.IconImageSize;
import unnamed.ThumbnailSource;

public final class MoreMenuAdapter extends ArrayAdapter {
    /**
     * Maps theme icon keys to bundled drawables; consulted only when the item's menu type has no
     * fixed icon.
     */
    private static final Map ICON_RES_BY_NAME = new MoreMenuIconMap();
    /**
     * Set by the owning screen; MoreMenuItemClickListener calls it with a null parent view, and
     * when it is null clicks do nothing.
     */
    AdapterView.OnItemClickListener itemClickListener;
    private final int layoutResId;
    /**
     * Starts at 3; getCount, getRowCount and the row styling in getView all divide by it, so it
     * must never be zero.
     */
    private int columnCount;
    private final LayoutInflater inflater;
    private final BaseImageFactory imageLoader;
    final Activity activity;

    /**
     * Returns null for padding positions past the real items instead of throwing.
     */
    public final Object getItem(int position) {
        return getModelAt(position);
    }

    public MoreMenuAdapter(Activity activity, Context context, BaseImageFactory imageLoader) {
        super(context, R.layout.moremenu_item);
        this.layoutResId = R.layout.moremenu_item;
        this.columnCount = 3;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.imageLoader = imageLoader;
        this.activity = activity;
    }

    /**
     * Integer division of the padded count, so with 7 items and 3 columns getCount is 9 and this
     * returns 3.
     */
    public final int getRowCount() {
        return getCount() / columnCount;
    }

    public final int getColumnCount() {
        return columnCount;
    }

    /**
     * The new value takes effect on the next getCount and getView calls; views already built keep
     * their old layout.
     */
    public final void setColumnCount(int columns) {
        columnCount = columns;
    }

    /**
     * Only positions that hold a real item are enabled, so padding cells are not.
     */
    public final boolean isEnabled(int position) {
        BadgeInfo model = getModelAt(position);
        return position < super.getCount();
    }

    // Pads the count up to a full last row of empty cells.
    public final int getCount() {
        int count = super.getCount();
        // For example, 7 items with 3 columns gives modulus 1, so the count is 7 + 2 = 9; 6 items
        // gives modulus 0 and stays 6.
        int modulus = count % columnCount;
        return modulus > 0 ? count + (columnCount - modulus) : count;
    }

    /**
     * Positions at or past the real item count are padding and map to null, which getView and
     * buildBadgeTask treat as empty cells.
     */
    public final BadgeInfo getModelAt(int position) {
        return position < super.getCount() ? (BadgeInfo) super.getItem(position) : null;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        BadgeInfo itemInfo = getModelAt(position);
        MoreMenuViewHolder result;
        // A fresh cell is inflated and its child views are cached in a MoreMenuViewHolder tag,
        // which buildBadgeTask later reads back from the table's cells.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            MoreMenuViewHolder holder = new MoreMenuViewHolder();
            holder.labelView = (TextView) convertView.findViewById(R.id.moremenu_label);
            holder.iconView = (MoreMenuIconImageView) convertView.findViewById(R.id.moremenu_icon);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.badge);
            holder.statusView = (ImageView) convertView.findViewById(R.id.moremenu_status);
            holder.thumbView = (ThumbImageView) convertView.findViewById(R.id.thumb);
            holder.rootView = convertView;
            convertView.setTag(holder);
            result = holder;
        } else {
            result = (MoreMenuViewHolder) convertView.getTag();
        }
        // A recycled view without a holder tag is returned unbound.
        if (result != null) {
            // Cells in the first row (position below columnCount) use the upper theme key and
            // font, and later rows use the lower key; both fall back to the same background
            // drawable when no theme applies.
            if (position / columnCount <= 0) {
                if (!ThemeManager.applyViewTheme(convertView, ThemeKey.MOREMENU_ITEM)) {
                    convertView.setBackgroundResource(R.drawable.moremenu_bg_upper);
                    result.labelView.setTextAppearance(getContext(), R.style.FONT_LightGrayBold1);
                }
            } else if (!ThemeManager.applyViewTheme(convertView, ThemeKey.MOREMENU_ITEM_LOWER)) {
                convertView.setBackgroundResource(R.drawable.moremenu_bg_upper);
                result.labelView.setTextAppearance(getContext(), R.style.FONT_LightGrayBoldItem);
            }
            boolean invisible;
            int themeIconResId;
            Drawable background;
            ThumbnailSource source;
            String contentDescription;
            if (itemInfo != null) {
                // The label falls back from the item's title to the string resource of its menu
                // category, then to empty text.
                if (StringUtils.isNotEmpty(itemInfo.getTitle())) {
                    result.labelView.setText(itemInfo.getTitle());
                } else if (itemInfo.getItemCategory() != MenuItemType.UNDEFINED) {
                    result.labelView.setText(itemInfo.getItemCategory().resourceId);
                } else {
                    result.labelView.setText("");
                }
                result.labelView.setVisibility(View.VISIBLE);
                // Home and profile entries show the user's own profile thumbnail instead of an
                // icon; if setting it throws IllegalArgumentException, the thumbnail is hidden
                // too, leaving only the label.
                if (itemInfo.getItemCategory() == MenuItemType.MY_HOME || itemInfo.getItemCategory() == MenuItemType.PROFILE) {
                    result.iconView.setVisibility(View.GONE);
                    try {
                        result.thumbView.setMyProfileImage(ThumbType.FRIEND_LIST);
                        result.thumbView.setVisibility(View.VISIBLE);
                    } catch (IllegalArgumentException e) {
                        result.thumbView.setVisibility(View.GONE);
                    }
                } else {
                    // Known menu types, derived from the item's type and subtype, get a fixed
                    // icon; any other type leaves -1 so the name map is tried next.
                    MenuItemType appType = MenuItemType.fromGroupAndIndex(itemInfo.getType(), itemInfo.getSubType());
                    themeIconResId = -1;
                    if (appType != null) {
                        switch (appType) {
                            case ADD_FRIENDS:
                                themeIconResId = R.drawable.moremenu_line_friends;
                                break;
                            case SETTINGS:
                                themeIconResId = R.drawable.moremenu_settings;
                                break;
                            case NOTIFICATION:
                                themeIconResId = R.drawable.moremenu_notice;
                                break;
                            case PAY:
                                themeIconResId = R.drawable.moremenu_line_pay_w;
                                break;
                            case STICKER_SHOP:
                                themeIconResId = R.drawable.moremenu_sticker;
                                break;
                            case OFFICIAL_ACCOUNT:
                                themeIconResId = R.drawable.moremenu_official_accounts;
                                break;
                        }
                    }
                    // ICON_RES_BY_NAME is consulted only when there is no fixed icon, and only for
                    // a non-empty key that it contains.
                    if (themeIconResId < 0) {
                        String iconKey = itemInfo.getThemeIconKey();
                        if (StringUtils.isNotEmpty(iconKey) && ICON_RES_BY_NAME.containsKey(iconKey)) {
                            themeIconResId = ((Integer) ICON_RES_BY_NAME.get(iconKey)).intValue();
                        }
                    }
                    // A resource id above zero means a bundled icon; otherwise the icon is fetched
                    // remotely as a small thumbnail built from the item's id, version and icon URL
                    // base.
                    if (themeIconResId > 0) {
                        invisible = false;
                        // For add-friends and settings, a theme drawable, when the theme supplies
                        // one, replaces the bundled icon; invisible only records that a theme
                        // image was already set.
                        if (appType == MenuItemType.ADD_FRIENDS) {
                            background = ThemeManager.getThemeDrawable(ThemeKey.MOREMENU_ITEM, 2131623995);
                            if (background != null) {
                                result.iconView.setImageDrawable(background);
                                invisible = true;
                            }
                        } else if (appType == MenuItemType.SETTINGS) {
                            background = ThemeManager.getThemeDrawable(ThemeKey.MOREMENU_ITEM, 2131623996);
                            if (background != null) {
                                result.iconView.setImageDrawable(background);
                                invisible = true;
                            }
                        }
                        if (!invisible) {
                            result.iconView.setImageResource(themeIconResId);
                        }
                    } else {
                        source = new ThumbnailSource(itemInfo.getId(), itemInfo.getVersion(), IconImageSize.SMALL, itemInfo.getIconUrlBase());
                        imageLoader.displayImageSource(result.iconView, source, new ImageLoadListener());
                    }
                    // Every non-profile item shows the icon and hides the thumbnail, so a recycled
                    // cell does not keep a profile image.
                    result.iconView.setVisibility(View.VISIBLE);
                    result.thumbView.setVisibility(View.INVISIBLE);
                }
                // Each bind creates a new listener that carries this position.
                convertView.setOnClickListener(new MoreMenuItemClickListener(this, position));
            } else {
                // Padding cells are blanked and made unclickable.
                result.labelView.setVisibility(View.INVISIBLE);
                result.iconView.setVisibility(View.INVISIBLE);
                result.badgeView.setVisibility(View.INVISIBLE);
                result.statusView.setVisibility(View.INVISIBLE);
                result.thumbView.setVisibility(View.INVISIBLE);
                convertView.setOnClickListener(null);
            }
            // getView never sets badge visibility for real items; MoreMenuItemViewUpdater sets it
            // later and recomputes this description with the same string.
            contentDescription = result.badgeView.getVisibility() == View.VISIBLE ? getContext().getString(R.string.talkback_msg_has_badge, new Object[]{result.labelView.getText(), getContext().getString(R.string.read_all)}) : null;
            convertView.setContentDescription(contentDescription);
        }
        return convertView;
    }

    /**
     * Runs the badge lookup on the shared legacy executor; nothing is scheduled when no cell pairs
     * an item with a holder.
     */
    public final void loadBadges(TableLayout tableLayout) {
        Runnable runnable = buildBadgeTask(tableLayout);
        if (runnable != null) {
            ExecutorType executorType = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.getSharedExecutorLegacy().execute(runnable);
        }
    }

    /**
     * Walks the table row by row and cell by cell with a running index, so every row child must be
     * a TableRow and the cells must follow adapter order; with 3 columns, row 1 cell 0 is position
     * 3.
     */
    public final Runnable buildBadgeTask(TableLayout tableLayout) {
        int rowCount = tableLayout.getChildCount();
        ArrayList pairs = new ArrayList();
        int index = 0;
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            TableRow row = (TableRow) tableLayout.getChildAt(rowIndex);
            int cellCount = row.getChildCount();
            for (int cellIndex = 0; cellIndex < cellCount; cellIndex++) {
                BadgeInfo badgeInfo = getModelAt(index++);
                MoreMenuViewHolder holder = (MoreMenuViewHolder) row.getChildAt(cellIndex).getTag();
                // Cells without a holder tag, and padding cells, are skipped.
                if (!(holder == null || badgeInfo == null)) {
                    pairs.add(new Pair(badgeInfo, holder));
                }
            }
        }
        // Returning null lets loadBadges skip the executor.
        if (pairs.isEmpty()) {
            return null;
        }
        return new MoreMenuBadgeLoader(this, pairs);
    }
}

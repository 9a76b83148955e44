/*
 * Binds each cursor row of the theme my-list to a ShopThemeMyListRowViewHolder, which newView
 * creates and which is itself the row view. bindView turns the row into a Product and, in edit
 * mode, decides whether the row is shown. It fills shown rows through setTheme, which sets the
 * listeners, thumbnail, buttons, subtitle counts and purchased colours. Edit mode and the image
 * loader are read from the owning activity on every bind, and the activity's onRowBound is called
 * after each row.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import java.util.HashSet;
import java.util.Set;

import jp.quatenex.line.barato.R;

import unnamed.Product;
import unnamed.PurchaseRequestManager;
import unnamed.IconType;
import unnamed.ThemeProductManager;
import unnamed.BaseImageFactory;

public final class MyListCursorAdapter extends CursorAdapter
{

    public MyListCursorAdapter(ShopThemeMyListActivity shopThemeMyListActivity)
    {
        super(shopThemeMyListActivity, null);
        activity = shopThemeMyListActivity;
        hiddenIds = new HashSet();
    }

    /**
     * Owning activity, read on every bind, so a change to its editMode shows only once the rows
     * are bound again.
     */
    ShopThemeMyListActivity activity;
    
    /**
     * Products to be hidden from list. 
     */
    Set hiddenIds;

    @Override
    public final void bindView(final View v, final Context context, final Cursor c)
    {
        // CursorAdapter has already moved the cursor to this row, so fromCursor reads the current
        // row.
        final Product stl = Product.fromCursor(c);

        // The cast holds because newView returns the holder itself as the row view.
        final ShopThemeMyListRowViewHolder vh = ((ShopThemeMyListRowViewHolder) v);

        // 編集モード状態によって、
        if (activity.editMode == ThemeEditMode.VIEW) {
            vh.contentView.setVisibility(View.VISIBLE);
        } else {
            // Only themes that can be deleted stay visible in edit mode: the default theme, a
            // theme that is not removable and the applied theme each end up hidden.
            boolean show = true;
            if (ThemeProductManager.isDefaultTheme(stl.getId())) {
                show = false;
            } else if (!stl.isRemovable()) {
                show = false;
            } else if (ThemeProductManager.getInstance().isApplied(stl.getId())) {
                show = false;
            }
            
            if (!show) {
                vh.contentView.setVisibility(View.GONE);
                // A later bind that shows this row again removes the id, so the set holds only ids
                // that are hidden right now.
                hiddenIds.add(stl.getId());
            } else {
                vh.contentView.setVisibility(View.VISIBLE);
            }
        }
        
        // Visibility is read back from the view, so VIEW mode and edit rows that are shown take
        // the same fill path.
        if (vh.contentView.getVisibility() == View.VISIBLE) {
            setTheme(activity.imageLoader, vh, stl,
                    activity.editMode,
                    activity);
            hiddenIds.remove(stl.getId());
        }

        // Called for every row, whether hidden or shown.
        activity.onRowBound();
    }

    /**
     * Fills a visible row. If the holder still carries a purchase request for this same product,
     * the download listener is attached to the payment client again so progress keeps updating.
     * Otherwise the thumbnail is cleared and the error view collapsed to zero width, so a recycled
     * row keeps nothing from its previous theme.
     */
    private void setTheme(
            final BaseImageFactory imageLoader,
            final ShopThemeMyListRowViewHolder themeHolder,
            final Product theme,
            final ThemeEditMode editMode,
            final ShopThemeMyListActivity listener)
    {
        // The activity handles clicks on the whole row, and it is also passed in as the state
        // listener.
        themeHolder.setOnClickListener(activity);

        if (themeHolder.request != null
                && themeHolder.request.productId
                        .equals(theme.getId())) {
            PurchaseRequestManager.getInstance()
                    .getPaymentClient().attachListener(
                            themeHolder.request,
                            themeHolder.downloadListener);
        } else {
            themeHolder.thumbnail.setImageDrawable(null);
            ViewGroup.LayoutParams layout = themeHolder.errorView.getLayoutParams();
            layout.width = 0;
            themeHolder.errorView.setLayoutParams(layout);
        }

        themeHolder.theme = theme;
        themeHolder.stateListener = listener;

        // Only the first my-list icon URL is used; with no URL the thumbnail stays as set above.
        if (theme.getImageUrls(IconType.MY_LIST_ICON).size() > 0) {
            String imgUrl = (String) theme
                    .getImageUrls(IconType.MY_LIST_ICON).get(0);
            imageLoader.displayImage(themeHolder.thumbnail,
                    imgUrl, null);
        }
        
        // In edit mode only the cancel button remains and the row is disabled; VIEW and any other
        // mode fall through to the normal layout with refreshed buttons.
        switch (editMode) {
        case EDIT:
            themeHolder.downloadedBadge.setVisibility(View.GONE);
            themeHolder.moreView.setVisibility(View.GONE);
            themeHolder.cancelButton.setVisibility(View.VISIBLE);
            themeHolder.setEnabled(false);
            break;
        case VIEW:
        default:
            themeHolder.updateButtons();
            themeHolder.downloadedBadge.setVisibility(View.VISIBLE);
            themeHolder.cancelButton.setVisibility(View.GONE);
            themeHolder.setEnabled(true);
            themeHolder.moreView.setVisibility(View.VISIBLE);
            break;
        }

        themeHolder.titleView.setText(theme
                .getTitle());
        boolean bought = theme.isPurchased();
        final String totalCountStr = theme
                .getTotalCountText();
        final String downloadedCountStr = theme
        .getDownloadedCountText(themeHolder.getContext());
        
        // Purchased themes and the default theme show only the downloaded count; the others show
        // the downloaded text, a slash, then the total text.
        if (bought || ThemeProductManager.isDefaultTheme(theme.getId())) {
            themeHolder.subtitleView.setText(downloadedCountStr);
        } else {
        
            themeHolder.subtitleView
                    .setText(downloadedCountStr
                            + "/"
                            + totalCountStr);
        }

        // The colours are looked up on every bind, and only one pair is applied depending on
        // bought.
        int normalTitleColor = themeHolder.getContext()
                .getResources()
                .getColor(R.color.theme_status_text_downloadable_theme_title);
        int normalSubtitleColor = themeHolder
                .getContext()
                .getResources()
                .getColor(
                        R.color.theme_status_text_downloadable_theme_total_num);

        int boughtTitleColor = themeHolder
                .getContext()
                .getResources()
                .getColor(R.color.theme_status_text_purchased_theme_title);
        int boughtSubtitleColor = themeHolder
                .getContext()
                .getResources()
                .getColor(
                        R.color.theme_status_text_purchased_theme_total_num);

        int imageOverlayColor = themeHolder.getContext()
                .getResources()
                .getColor(R.color.theme_purchased_theme_image_overlay);

        // Purchased rows get a tinted thumbnail and an invisible badge, which keeps its layout
        // space, unlike GONE.
        if (bought) {
            themeHolder.titleView
                    .setTextColor(boughtTitleColor);
            themeHolder.subtitleView
                    .setTextColor(boughtSubtitleColor);

            themeHolder.thumbnail
                    .setColorFilter(imageOverlayColor,
                            PorterDuff.Mode.SRC_ATOP);
            themeHolder.downloadedBadge
                    .setVisibility(View.INVISIBLE);
        } else {
            themeHolder.titleView
                    .setTextColor(normalTitleColor);
            themeHolder.subtitleView
                    .setTextColor(normalSubtitleColor);

            // A colour of 0 with SRC_ATOP is fully transparent, so it removes any tint that a
            // recycled row kept from a purchased theme.
            themeHolder.thumbnail
                    .setColorFilter(0,
                            PorterDuff.Mode.SRC_ATOP);
            // In EDIT mode the badge stays GONE from the switch above.
            if (editMode == ThemeEditMode.VIEW) {
                themeHolder.downloadedBadge
                        .setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * No layout is inflated here; the holder is the row view itself, which lets bindView cast the
     * view back.
     */
    @Override
    public final View newView(final Context context, final Cursor cursor,
            final ViewGroup parent)
    {
        final ShopThemeMyListRowViewHolder holder = new ShopThemeMyListRowViewHolder(
                context);
        return holder;
    }

}

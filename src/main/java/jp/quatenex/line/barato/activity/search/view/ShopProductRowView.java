/*
 * Search result row for a shop product. The constructor inflates the layout, caches the child
 * views, builds one image binder for the thumbnail and applies the sticker row theme. bindItem
 * casts the generic row item to a shop product item and fills each child view from it. It sets
 * visibility in both directions so that a reused row keeps no state from the previous item.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.search.SearchTextUtil;
import jp.quatenex.line.barato.activity.search.TintImageBinder;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.TintImageView;

import unnamed.SearchRowItem;
import unnamed.SearchShopProductItem;

public class ShopProductRowView extends SearchRowView {
    
    private TintImageView thumbView;
    private TextView nameText;
    private TextView priceText;
    private TextView statusText;
    private ImageView dividerView;
    private ImageView badgeView;
    private TintImageBinder imageBinder;
    
    public ShopProductRowView(final Context context) {
        super(context);
        
        LayoutInflater.from(getContext()).inflate(R.layout.search_row_shop_product, this);
        
        thumbView = (TintImageView) findViewById(R.id.stickershop_thumbnail);
        nameText = (TextView) findViewById(R.id.stickershop_main_text);
        priceText = (TextView) findViewById(R.id.stickershop_sub_text);
        statusText = (TextView) findViewById(R.id.stickershop_price_text);
        dividerView = (ImageView) findViewById(R.id.stickershop_divider);
        badgeView = (ImageView) findViewById(R.id.stickershop_badge_image);
        
        // Created once per row and passed to every thumbnail load.
        imageBinder = new TintImageBinder(thumbView);
        
        ThemeManager.applyThemeToView(this, new ThemeKey[]{ThemeKey.SEARCH_STICKER_ROW, 
                        ThemeKey.FRIENDLIST_ITEM_COMON});
    }
    
    @Override
    public final void bindItem(final SearchRowItem searchRowItem) {
        // Any other item type fails this cast with ClassCastException.
        SearchShopProductItem item = (SearchShopProductItem) searchRowItem;

        // サムネイル
        imageLoader.loadImage(thumbView, item.getThumbnail(), imageBinder);

        // 検索語をハイライトして表示
        CharSequence price = SearchTextUtil.highlight(getContext(), item.getMatchedText(), item.getQuery());
        // The highlighted matched text goes into the view held as priceText, which was looked up
        // from the sub-text id.
        priceText.setText(price);

        // バッジ
        int badgeId = -1;
        // A new item gets the new icon whether or not it is downloadable. A downloadable item that
        // is not new gets the download icon. Otherwise badgeId stays -1 and the badge is hidden.
        if (item.isDownloadable()) {
            badgeId = item.isNew() ? R.drawable.icon_new_gray : R.drawable.icon_download;
        } else {
            badgeId = item.isNew() ? R.drawable.icon_new_gray : -1;
        }
        // Android resource ids are positive, so -1 works as the no-badge marker.
        if (badgeId >= 0) {
            badgeView.setImageResource(badgeId);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }

        // タイトル
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            nameText.setText(title);
            nameText.setVisibility(View.VISIBLE);
        } else {
            nameText.setVisibility(View.GONE);
        }

        // 区切り線
        if(item.isDividerHidden()) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        // ステータス
        if (item.isStatusEmphasized()) {
            // Each branch sets the text appearance first and then applies the themed item, so the
            // theme overrides the style. The emphasized branch uses the theme entry keyed by the
            // main-text id, and the other branch uses the price-text id.
            statusText.setTextAppearance(getContext(), R.style.StickerShop_SearchMain_MustUp);
            ThemeManager.applyItem(statusText, ThemeKey.SEARCH_STICKER_ROW, R.id.stickershop_main_text);
        } else {
            statusText.setTextAppearance(getContext(), R.style.StickerShop_SearchMain_Must);
            ThemeManager.applyItem(statusText, ThemeKey.SEARCH_STICKER_ROW, R.id.stickershop_price_text);
        }
        statusText.setText(item.getStatusText());
    }
}

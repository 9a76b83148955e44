/*
 * Yellow-page search result row. The constructor inflates the layout, caches the child views and
 * attaches one click listener to the inner row layout. It then recolors the count text, info icon
 * and notice divider from entries of the collection-row theme. bindItem first hands the item to
 * that listener, then fills the name, thumbnail, notice, address and extra info. Last, it shows or
 * hides the whole inner row layout for each item.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.search.SearchRowListener;
import jp.quatenex.line.barato.activity.search.SearchTextUtil;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.view.TintImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;

import unnamed.SearchRowItem;
import unnamed.SearchYPInfo;
import unnamed.SearchYellowPageItem;
import unnamed.YellowPageConstants;

public class YellowPageRowView extends SearchRowView {
    
    /**
     * Set only when the context is a BaseActivity; otherwise it stays null.
     */
    BaseActivity activity;
    
    /**
     * The field initializer creates this before the constructor body runs, so it exists when
     * rowLayout receives it as its listener. It holds whichever item bindItem set most recently.
     */
    private SearchRowListener clickListener = new RowClickListener(this);
    private ThumbImageView thumbView;
    private TextView nameText;
    private TextView noticeText;
    private TextView addressText;
    private LinearLayout infoLayout;
    private TintImageView infoIconView;
    private TextView infoText;
    private RelativeLayout rowLayout;
    private TextView countText;
    private View divider;
    
    public YellowPageRowView(final Context context) {
        super(context);
        
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        
        LayoutInflater.from(getContext()).inflate(R.layout.search_row_yp, this);
        
        thumbView = (ThumbImageView) findViewById(R.id.yp_thumbnail);
        nameText = (TextView) findViewById(R.id.yp_name_text);
        noticeText = (TextView) findViewById(R.id.yp_notice_text);
        addressText = (TextView) findViewById(R.id.yp_address_text);
        infoLayout = (LinearLayout) findViewById(R.id.yp_info_layout);
        infoIconView = (TintImageView) findViewById(R.id.yp_info_icon);
        infoText = (TextView) findViewById(R.id.yp_info_text);
        rowLayout = (RelativeLayout) findViewById(R.id.yp_row_layout);
        rowLayout.setOnClickListener(clickListener);
        countText = (TextView) findViewById(R.id.yp_count_text);
        divider = (View) findViewById(R.id.yp_notice_divider);
        ThemeManager.applyThemeToView(this, new ThemeKey[]{ThemeKey.SEARCH_YP_COLLECTION_ROW, ThemeKey.FRIENDLIST_ITEM_COMON});
        
        // 件数テキストの色をテーマカラーに合わせる
        Map<ThemeAttribute, Object> countProperties = ThemeManager.getResourceMap(
                ThemeKey.SEARCH_YP_COLLECTION_ROW, R.id.yp_count_layout);
        // A theme lookup may return no map or no entry; in either case the view keeps its layout
        // color. The count text takes the tint color stored for the count layout id, not a text
        // color.
        if (countProperties != null) {
            Integer tintColorInt = (Integer) countProperties.get(ThemeAttribute.TINT_COLOR);
            if (tintColorInt != null) {
                countText.setTextColor(tintColorInt);
            }
        }
        
        // i アイコンの色をテーマカラーに合わせる
        Map<ThemeAttribute, Object> iconProperties = ThemeManager.getResourceMap(
                ThemeKey.SEARCH_YP_COLLECTION_ROW, R.id.yp_info_text);
        if (iconProperties != null) {
            // The icon tint comes from the text color themed for the info text, so the icon
            // matches the text beside it.
            Integer tintColor = (Integer) iconProperties.get(ThemeAttribute.TEXT_COLOR);
            if (tintColor != null) {
                infoIconView.setTintColor(tintColor);
            }
        }
        
        // 区切り線の色をテーマカラーに合わせる
        Map<ThemeAttribute, Object> dividerProperties = ThemeManager.getResourceMap(
                ThemeKey.SEARCH_YP_COLLECTION_ROW, R.id.yp_notice_text);
        if (dividerProperties != null) {
            // The divider likewise uses the notice text's themed text color as its background.
            Integer tintColor = (Integer) dividerProperties.get(ThemeAttribute.TEXT_COLOR);
            if (tintColor != null) {
                divider.setBackgroundColor(tintColor);
            }
        }
    }
    
    @Override
    public final void bindItem(final SearchRowItem searchRowItem) {
        // イベントハンドラにデータを設定
        clickListener.setItem(searchRowItem);
        
        // Any item that is not a SearchYellowPageItem fails this cast.
        SearchYellowPageItem item = (SearchYellowPageItem) searchRowItem;

        // 名前
        CharSequence name = SearchTextUtil.highlight(getContext(), item.getName(),
                searchRowItem.getQuery());
        nameText.setText(name);

        // サムネイル
        int thumbnail = item.getThumbnailResId();
        // NO_THUMBNAIL marks an item without its own image. In that case the profile image id is
        // loaded in the friend-list thumbnail style; otherwise the resource is set directly.
        if (thumbnail == YellowPageConstants.NO_THUMBNAIL) {
            // 未指定の場合はプロフィール画像を表示
            thumbView.setProfileImage(item.getProfileImageId(), ThumbType.FRIEND_LIST);
        } else {
            thumbView.setImageResource(thumbnail);
        }

        // 注意書き
        if (item.hasNotice()) {
            // The notice is a fixed string, not text from the item, and the divider is shown or
            // hidden together with it.
            noticeText.setText(R.string.biz_info_account_different);
            noticeText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            noticeText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // 住所
        addressText.setText(item.getAddress());

        // 追加情報
        SearchYPInfo info = item.getInfo();
        // With no info object the whole info layout is hidden. With one, the icon and text are
        // toggled separately; for example, an icon id of 0 with text "Open" leaves only the text
        // visible.
        if (info != null) {
            infoLayout.setVisibility(View.VISIBLE);
            if (info.getIconResId() > 0) {
                infoIconView.setImageResource(info.getIconResId());
                infoIconView.setVisibility(View.VISIBLE);
            } else {
                infoIconView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getText())) {
                infoText.setText(info.getText());
                infoText.setVisibility(View.VISIBLE);
            } else {
                infoText.setVisibility(View.GONE);
            }
        } else {
            infoLayout.setVisibility(View.GONE);
        }
        
        // rowLayout is the only view given the click listener, so a row hidden here also cannot be
        // clicked.
        if (item.isRowLayoutVisible()) {
            rowLayout.setVisibility(View.VISIBLE);
            
        } else {
            rowLayout.setVisibility(View.GONE);
        }
    }
}

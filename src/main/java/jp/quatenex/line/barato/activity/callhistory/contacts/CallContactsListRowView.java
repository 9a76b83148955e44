/*
 * A contact row built on FriendBasicRowView. initView adds the row's text layout and a type icon
 * and restyles the inherited right button as a themed call button. bind then fills in the name
 * with any search match highlighted, the picture, the status, the call button and the type icon
 * from a CallContactItem. The row keeps the bound item and the listener given to
 * setListItemActionListener, and the call button's click listener is built with this row.
 */
package jp.quatenex.line.barato.activity.callhistory.contacts;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Map;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;

import unnamed.CallButtonHelper;

/**
 * 連絡先一覧のRowView
 */
public class CallContactsListRowView extends FriendBasicRowView {

    /**
     * Replaced on every bind, so it always refers to the most recently bound contact.
     */
    CallContactItem item;

    ListItemActionListener listener;

    private ImageView typeIcon;

    /**
     * Built once in initView and reused for the highlight on every bind.
     */
    private ForegroundColorSpan highlightSpan;

    public CallContactsListRowView(Context context) {
        super(context);
    }

    public CallContactsListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallContactsListRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * ViewのInitialize
     */
    @Override
    protected final void initView() {
        super.initView();

        ViewGroup textParent = (ViewGroup) findViewById(R.id.call_contacts_row_text_frame);
        LayoutInflater.from(getContext()).inflate(R.layout.call_contacts_list_row, textParent, true);

        typeIcon = (ImageView) findViewById(R.id.contact_type_icon);
        statusView.setSingleLine();

        // The theme's text color wins when the map has one. If the map is null or has no
        // TEXT_COLOR entry, the textcolor_highlight resource is used instead.
        Map<ThemeAttribute, Object> hightlightMap = ThemeManager.getResourceMap(ThemeKey.SEARCH_CHAT_HIGHLIGHT_COLOR, R.color.textcolor_highlight);
        int hightlightTextColor = hightlightMap != null && hightlightMap.get(ThemeAttribute.TEXT_COLOR) != null ? (Integer) hightlightMap.get(ThemeAttribute.TEXT_COLOR) : getResources().getColor(R.color.textcolor_highlight);
        highlightSpan = new ForegroundColorSpan(hightlightTextColor);

        int width = getResources().getDimensionPixelSize(R.dimen.call_contacts_list_callbutton_width);
        int height = getResources().getDimensionPixelSize(R.dimen.call_contacts_list_callbutton_height);

        // Existing layout params are reused when present so their other settings survive, and only
        // width and height are replaced. The cast requires the button to sit inside a
        // LinearLayout.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)rightButtonView.getLayoutParams();
        if (param != null) {
            param.width = width;
            param.height = height;
        } else {
            param = new LinearLayout.LayoutParams(width, height);
        }
        rightButtonView.setLayoutParams(param);
        rightButtonView.setScaleType(ImageView.ScaleType.CENTER);
        rightButtonView.setBackgroundResource(R.drawable.friendlist_btn_call);

        // 音声通話ボタンのテーマ変更対応
        ThemeManager.applyItem(rightButtonView, ThemeKey.FRIENDLIST_ITEM, R.id.friendlist_call_button);
        setThemeMainLayout();
    }

    /**
     * View内の要素をバインドさせる。
     * @param item 連絡先アイテム
     * @param queryString 検索文字列
     */
    public final void bind(final CallContactItem item, final String queryString) {
        this.item = item;

        String text = item.getName();
        CharSequence  name;
        // If either the name or the query is empty, the plain name is shown with no highlight.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(queryString)) {
            name = text;
        } else {
            // Matching ignores case and the query is trimmed. For example, name "Tanaka" with
            // query " ana " gives "ANA", found at index 1 of "TANAKA", so characters 1 to 4 of the
            // original text are highlighted. Only the first match is marked.
            String upperCaseHelper = text.toUpperCase();
            String query = queryString.trim().toUpperCase();
            int findIndex = upperCaseHelper.indexOf(query);
            if (findIndex != -1) {
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(highlightSpan, findIndex, findIndex + query.length(), 0);
                name = spannableString;
            } else {
                name = text;
            }
        }

        // 名前
        setNameText(name);
        // プロフィール画像
        item.bindProfileImage(thumbnailView);
        // ステータス
        item.bindStatus(statusView);
        // 通話ボタンのリスナーをセット
        if(item.isCallable()) {
            // The icon image and the helper's setup both come from the item's call button data. A
            // contact that is not callable hides the button completely.
            rightButtonView.setImageResource(this.item == null ? 0 : this.item.getCallButtonImageResId());
            rightButtonView.setOnClickListener(clickListener);
            rightButtonView.setVisibility(View.VISIBLE);
            CallButtonHelper.getInstance().setup(rightButtonView, item.getCallButtonType());
        } else {
            rightButtonView.setVisibility(View.GONE);
        }

        // ソースタイプアイコン
        final int typeDrawableId = item.getTypeIconResId();
        // A resource ID of 0 means there is no source type, so the icon is hidden rather than left
        // showing what an earlier bind set.
        if (typeDrawableId != 0) {
            typeIcon.setImageResource(typeDrawableId);
            typeIcon.setVisibility(View.VISIBLE);
        } else {
            typeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * View内のボタンがタッチされた時
     */
    private View.OnClickListener clickListener = new CallButtonClickListener(this);

    /**
     * リスナー
     *
     * @param listener リスナー
     */
    public void setListItemActionListener(final ListItemActionListener listener) {
        // Kept on the row alongside the bound item.
        this.listener = listener;
    }
}

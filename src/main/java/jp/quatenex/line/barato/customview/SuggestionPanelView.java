/*
 * Builds a panel of tappable text cells: up to two rows of items from an asynchronous history
 * request, an extra inflated layout, then every emoticon face from StickerManager. createView must
 * run first, because every other method uses its root view and row container. reload clears the
 * rows and starts the request; onCompletion posts the result to a main-looper handler, which
 * stores it in items and calls layoutItems. Each cell's tag holds its string, which onClick hands
 * to the listener.
 */
package jp.quatenex.line.barato.customview;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.CompletionListener;
import unnamed.DisplayUtils;
import unnamed.KaomojiResponse;
import unnamed.HistoryType;
import unnamed.StickerManager;
import unnamed.StickerRecentTracker;

public final class SuggestionPanelView implements View.OnClickListener, CompletionListener {
    /**
     * Kept so that updateForScreenWidth can lay out the same list again.
     */
    List items;
    private final Handler handler = new ListUpdateHandler(this, Looper.getMainLooper());
    private final int itemPadding = DisplayUtils.dpToPx(2.0F);
    private final int itemHeight = DisplayUtils.dpToPx(34.67F);
    private View rootView;
    private LinearLayout rowContainer;
    private OnItemClickListener listener;
    private int screenWidth;

    @Override
    public final void onCompletion(Object request, Object result, Throwable e) {
        KaomojiResponse response = (KaomojiResponse)result;
        List items = null;
        if (e == null) {
            items = response.items;
        }
        // Layout is done by ListUpdateHandler on the main looper, not in this callback; on error
        // the list is null and only emoticon rows appear.
        this.handler.sendMessage(this.handler.obtainMessage(1, items));
    }

    public final View createView(LayoutInflater inflater) {
        this.rootView = inflater.inflate(2130903699, null);
        this.rowContainer = ((LinearLayout) this.rootView.findViewById(2131626620));
        return this.rootView;
    }

    public final void reload() {
        this.rowContainer.removeAllViews();
        StickerRecentTracker.getInstance().createRequest(HistoryType.KAOMOJI).executeAsync(this);
    }

    public final void updateForScreenWidth() {
        int width = ((WindowManager) this.rootView.getContext().getSystemService("window")).getDefaultDisplay().getWidth();
        // Rebuilds only when the display width has actually changed.
        if (width != this.screenWidth) {
            this.screenWidth = width;
            this.rowContainer.removeAllViews();
            layoutItems(this.items);
        }
    }

    final void layoutItems(List items) {
        if (this.screenWidth <= 0) {
            this.screenWidth = ((WindowManager) this.rootView.getContext().getSystemService("window")).getDefaultDisplay().getWidth();
        }
        // Example: if dpToPx gives 20, 100 and 2 for 20, 100 and 2 dp and the width is 720, then
        // masterWidth is 700 and itemCount is 7. Each cell is then 700/7 minus 4, that is 96, so a
        // cell plus its margins fills its column.
        int masterWidth = this.screenWidth - DisplayUtils.dpToPx(20.0F);
        int itemCount = masterWidth / DisplayUtils.dpToPx(100.0F);
        int width = (masterWidth / itemCount) - (this.itemPadding * 2);
        if (items != null && items.size() > 0) {
            // History is capped at two rows; the extra layout follows only when history items
            // exist.
            addItemRows(items, itemCount, width, 2);
            LayoutInflater inflater = (LayoutInflater) this.rootView.getContext().getSystemService("layout_inflater");
            this.rowContainer.addView(inflater.inflate(2130903701, null));
        }
        StickerManager.getInstance();
        List items2 = StickerManager.getEmoticonFaces();
        // A maxRows of -1 disables the row limit.
        addItemRows(items2, itemCount, width, -1);
    }

    private final void addItemRows(List items, int columns, int width, int maxRows) {
        LayoutInflater inflater = (LayoutInflater) this.rootView.getContext().getSystemService("layout_inflater");
        LinearLayout row = null;
        int count = 0;
        int index = 0;
        for (String item : (List<String>) items) {
            // Example: with 17 items, 7 columns and maxRows 2, rows start at indexes 0 and 7. At
            // index 14 the row count has reached 2, so the loop breaks and 14 items are shown.
            if (index % columns == 0) {
                if (maxRows > 0 && maxRows <= count) {
                    break;
                }
                if (row != null) {
                    this.rowContainer.addView(row);
                }
                row = (LinearLayout)inflater.inflate(2130903700, null);
                count++;
            }
            TextView text = new TextView(this.rootView.getContext());
            text.setWidth(width);
            text.setHeight(this.itemHeight);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(-16777216);
            text.setTextSize(12.0F);
            text.setBackgroundResource(2130838263);
            text.setOnClickListener(this);
            text.setText(item);
            text.setTag(item);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.leftMargin = this.itemPadding;
            params.topMargin = this.itemPadding;
            params.rightMargin = this.itemPadding;
            params.bottomMargin = this.itemPadding;
            row.addView(text, params);
            index++;
        }
        // Also attaches the row left pending when the row limit breaks the loop.
        if (row != null) {
            this.rowContainer.addView(row);
        }
    }

    public final void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        OnItemClickListener listener = this.listener;
        if (listener != null) {
            // Failures from a non-String tag or from the listener are swallowed.
            try {
                listener.onItemClick2((String)v.getTag());
            } catch (Throwable ignored) {}
        }
    }
}

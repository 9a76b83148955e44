/*
 * Feeds the theme shop grid as rows of three themes each. getCount is the number of rows, and
 * getView gathers up to three themes from the flat items list and binds them through a recycled
 * ThemeItemRowHolder. When a row holds the last loaded theme, getView calls the listener's
 * onLoadMore so the next page can be fetched. Rows report themselves as not enabled, so clicks are
 * handled by the cells rather than by the list.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.shop.ProductListListener;

import unnamed.Product;
import unnamed.BaseImageFactory;

final class ThemeGridAdapter extends BaseAdapter {

    public ThemeGridAdapter(ShopThemeMainActivity a, BaseImageFactory imageLoader, ProductListListener listener) {
        super();
        activity = a;
        items = new ArrayList();
        columns = 3;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    //==========================================
    
    final ShopThemeMainActivity activity;

    final int columns;

    ArrayList items;
    
    BaseImageFactory imageLoader;
    
    final ProductListListener listener;
    
    //==========================================

    public final Product getThemeAt(int position) {
        // Takes an index into the flat theme list, not a row position.
        return (Product) items.get(position);
    }
    @Override
    public final int getCount() {
        // Rounds up so a partial last row still counts; for example, 7 themes give 3 rows.
        return (int)Math.ceil((float)items.size() / 3);
    }

    @Override
    public final Object getItem(int position) {
        return getThemeAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final boolean isEnabled(int position) {
        return false;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ThemeItemRowHolder rowHolder = null;
        // Inflates a row and tags a new holder only for a fresh view; a recycled view reuses its
        // tagged holder.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(activity.context);
            convertView = inflater.inflate(R.layout.element_shop_theme_list_row, null, false);
            rowHolder = new ThemeItemRowHolder(activity, convertView);
            convertView.setTag(rowHolder);
        } else {
            rowHolder = (ThemeItemRowHolder) convertView.getTag();
        }
        

        final ArrayList themes = new ArrayList();
        // For row 2 the loop covers indices 6 to 8. With 7 themes, only index 6 is added and
        // lastEntryPosition becomes 6, which equals items.size()-1 and triggers loading more.
        int lastEntryPosition = position * 3;
        final int startIndex = position * 3;
        final int maxItem = 3;
        for (int i = startIndex; i < startIndex + maxItem; i++) {
            if (i < items.size()) {
                themes.add(getThemeAt(i));
                lastEntryPosition = i;
            }
        }

        rowHolder.bind(imageLoader, themes, listener);

        // Reached the last item: ask for the next page.
        if (listener != null && lastEntryPosition == items.size() - 1) {
            listener.onLoadMore();
        }

        return convertView;
    }

}

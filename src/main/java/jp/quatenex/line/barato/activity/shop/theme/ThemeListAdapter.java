package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.DisplayUtils;
import unnamed.ImageManager;
import unnamed.Product;
import unnamed.ShopUrls;

/**
 * The themes of the theme shop, one row each with its image, name and author. A tap opens the
 * theme's detail page; showing the last row asks for the next page.
 */
final class ThemeListAdapter extends BaseAdapter {
    final ShopThemeMainActivity activity;
    final ImageManager imageLoader;
    final List items = new ArrayList();
    ThemeLoadMoreListener loadMoreListener;

    ThemeListAdapter(ShopThemeMainActivity activity, ImageManager imageLoader, ThemeLoadMoreListener loadMoreListener) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RowViews row = convertView != null ? (RowViews) convertView.getTag() : new RowViews();
        if (convertView == null) {
            convertView = row.build();
        }
        final Product theme = (Product) items.get(position);
        row.name.setText(theme.getName());
        row.author.setText(theme.getAuthorName());
        if (imageLoader != null) {
            imageLoader.loadImage(row.image, ShopUrls.getThemeThumbnailUrl(theme.getId(), theme.getVersion()), null);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = ShopThemeDetailActivity.createIntent(activity, theme.getId(), false, false);
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }
        });
        if (position == items.size() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
        return convertView;
    }

    /** The views of one row, made in code. */
    private final class RowViews {
        DImageView image;
        TextView name;
        TextView author;

        final View build() {
            int size = DisplayUtils.dpToPx(64f);
            int padding = DisplayUtils.dpToPx(8f);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            image = new DImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding, 0, 0, 0);
            name = new TextView(activity);
            author = new TextView(activity);
            texts.addView(name);
            texts.addView(author);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.setTag(this);
            return row;
        }
    }
}

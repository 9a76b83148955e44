package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.DisplayUtils;
import unnamed.IconType;
import unnamed.ImageManager;
import unnamed.ProductDetail;
import unnamed.ShowcaseContent;
import unnamed.ShowcaseType;

/**
 * The themes of one showcase tab of the theme shop, one row each with its list icon, name and
 * author. A tap opens the theme's detail page.
 */
public final class ShopThemeShowcaseListFragment extends Fragment implements AdapterView.OnItemClickListener
{
    private static final String ARG_TYPE = "showcase_type";
    private static final String ARG_CONTENT = "showcase_content";

    private List items;
    private ImageManager imageLoader;

    public static ShopThemeShowcaseListFragment newInstance(ShowcaseType type, ShowcaseContent content)
    {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type.getValue());
        args.putSerializable(ARG_CONTENT, content);
        ShopThemeShowcaseListFragment fragment = new ShopThemeShowcaseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        items = ((ShowcaseContent) getArguments().getSerializable(ARG_CONTENT)).items;
        imageLoader = new ImageManager(getActivity());
        ListView list = new ListView(getActivity());
        list.setAdapter(new ShowcaseAdapter());
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        imageLoader.cancelAll();
        imageLoader.flushAll();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = ShopThemeDetailActivity.createIntent(getActivity(), ((ProductDetail) items.get(position)).id, true, false);
        if (intent != null)
            startActivity(intent);
    }

    private final class ShowcaseAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null)
            {
                int size = DisplayUtils.dpToPx(64f);
                int padding = DisplayUtils.dpToPx(8f);
                row = new LinearLayout(getActivity());
                row.setPadding(padding, padding, padding, padding);
                DImageView icon = new DImageView(getActivity());
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(icon, new LinearLayout.LayoutParams(size, size));
                LinearLayout texts = new LinearLayout(getActivity());
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.setPadding(padding, 0, 0, 0);
                texts.addView(new TextView(getActivity()));
                texts.addView(new TextView(getActivity()));
                row.addView(texts);
            }
            ProductDetail theme = (ProductDetail) items.get(position);
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            ((TextView) texts.getChildAt(0)).setText(theme.name);
            ((TextView) texts.getChildAt(1)).setText(theme.author);
            ImageView icon = (ImageView) row.getChildAt(0);
            List icons = theme.images != null ? (List) theme.images.get(IconType.LIST_ICON.getKey()) : null;
            if (icons != null && !icons.isEmpty())
                imageLoader.loadImage(icon, (String) icons.get(0), null);
            else
                icon.setImageDrawable(null);
            return row;
        }
    }
}

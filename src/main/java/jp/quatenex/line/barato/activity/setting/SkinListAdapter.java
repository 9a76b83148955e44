package jp.quatenex.line.barato.activity.setting;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.Skin;

import unnamed.DisplayUtils;
import unnamed.SkinManager;

/**
 * The skins in rows of three: each cell shows the skin's thumbnail and, for the chosen skin, a
 * check mark. A tap chooses the skin.
 */
final class SkinListAdapter extends BaseAdapter
{
    private static final int[] CELL_IDS = { R.id.skin_list_item_1, R.id.skin_list_item_2, R.id.skin_list_item_3 };
    /** The check mark inside a cell. */
    private static final int CHECK_ID = android.R.id.icon;

    final SettingsSkinSelectActivity activity;
    final int count;
    final List<Skin> skins;
    final Skin currentSkin;

    SkinListAdapter(SettingsSkinSelectActivity activity, int count, List<Skin> skins, Skin currentSkin)
    {
        this.activity = activity;
        this.count = count;
        this.skins = skins;
        this.currentSkin = currentSkin;
    }

    @Override
    public final int getCount()
    {
        return (count + 2) / 3;
    }

    @Override
    public final Object getItem(int position)
    {
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        LinearLayout row = new LinearLayout(activity);
        int size = DisplayUtils.getScreenWidth() / 3;
        for (int i = 0; i < 3; i++)
        {
            FrameLayout cell = new FrameLayout(activity);
            cell.setId(CELL_IDS[i]);
            row.addView(cell, new LinearLayout.LayoutParams(size, size));
            int index = position * 3 + i;
            if (index >= count)
                continue;
            final Skin skin = skins.get(index);
            ImageView check = new ImageView(activity);
            check.setId(CHECK_ID);
            cell.addView(check);
            File thumbnail = SkinManager.getSkinPath(activity, skin);
            if (thumbnail.exists())
                cell.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), BitmapFactory.decodeFile(thumbnail.getPath())));
            Skin selected = activity.selectedSkin != null ? activity.selectedSkin : currentSkin;
            if (skin.equals(selected))
                activity.setSelectedImage(check);
            cell.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    activity.onSkinSelected(view, skin, CHECK_ID);
                }
            });
        }
        return row;
    }
}

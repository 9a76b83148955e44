package jp.quatenex.line.barato.activity.grouphome;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.toybox.drawablefactory.DImageView;
import unnamed.GroupListItem;

/**
 * One cell of the group home grid (two cells a row): the group's photo, or an icon on a round
 * background for the "my home" and "add" cells, a new-content mark, the title and, in edit
 * mode, an overlay over the photo.
 */
final class GroupGridViewHolder
{

    final View root;
    GroupListItem item;
    final TextView title;
    final View spacer;
    final View highlightView;
    final DImageView photo;
    final ImageView iconView;
    final DImageView countView;
    final View background;
    final View editOverlay;

    /** screenWidth is shared by the two cells of a row. */
    GroupGridViewHolder(Context context, int screenWidth)
    {
        float density = context.getResources().getDisplayMetrics().density;
        int cell = screenWidth / 2;
        int image = cell * 2 / 3;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setLayoutParams(new android.widget.AbsListView.LayoutParams(cell, -2));
        spacer = column;
        FrameLayout frame = new FrameLayout(context);
        background = new View(context);
        frame.addView(background, new FrameLayout.LayoutParams(image, image, Gravity.CENTER));
        countView = new DImageView(context);
        frame.addView(countView, new FrameLayout.LayoutParams(image, image, Gravity.CENTER));
        photo = new DImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(photo, new FrameLayout.LayoutParams(image, image, Gravity.CENTER));
        iconView = new ImageView(context);
        frame.addView(iconView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        editOverlay = new View(context);
        editOverlay.setBackgroundColor(0x66000000);
        frame.addView(editOverlay, new FrameLayout.LayoutParams(image, image, Gravity.CENTER));
        highlightView = new View(context);
        highlightView.setBackgroundColor(0xFFE8413B);
        int mark = (int) (10 * density);
        frame.addView(highlightView, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.RIGHT));
        column.addView(frame, new LinearLayout.LayoutParams(image, image));
        title = new TextView(context);
        title.setTextColor(Color.DKGRAY);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        column.addView(title, new LinearLayout.LayoutParams(-1, -2));
        root = column;
    }
}

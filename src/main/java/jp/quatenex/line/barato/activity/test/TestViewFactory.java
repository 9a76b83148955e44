/*
 * Builds the test menu's rows in code: section headers, text and enum rows, check boxes with
 * optional captions, and labelled edit rows. createTaggedRow, createEnumItem and createButtonRow
 * do not attach their click listener. They store it as the row's tag and put the string resource
 * id or enum ordinal in the view id, so the row's handler can read both back. createTextButton
 * attaches its listener directly. Rows are assembled by createColumn and createOrientedLayout,
 * which skip null children, so a missing caption simply disappears.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DisplayUtils;

public final class TestViewFactory
{
    /**
     * Left inset of 13.33dp and vertical padding of 6.33dp, in pixels; computed once in the static
     * block, so they keep the density seen when the class first loads.
     */
    private static final int leftPadding;
    private static final int verticalPadding;

    static
    {
        leftPadding = DisplayUtils.dpToPx(13.33f);
        verticalPadding = DisplayUtils.dpToPx(6.33f);
    }

    /**
     * Full-width and fixed at 50dp tall, with a 35dp left inset and bold text. It uses AbsListView
     * params, so it is meant to be added directly to a list.
     */
    public static TextView createHeaderView(final Context ctx, String string) {
        AbsListView.LayoutParams layoutParams=new AbsListView.LayoutParams(-1, DisplayUtils.dpToPx(50.0f));
        TextView textView = new TextView(ctx);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setPadding(DisplayUtils.dpToPx(35.0f), 0, 0, 0);
        textView.setText(string);
        textView.setTextColor(Color.parseColor("#2BAE2B"));
        textView.setTypeface(Typeface.defaultFromStyle(1));
        textView.setTextSize(18.33f);
        return textView;
    }

    /**
     * Uses the string resource id i as both the text and the view id, so one shared listener can
     * tell buttons apart by getId(). Text colour -1 is opaque white as an ARGB int.
     */
    public static View createTextButton(final Context context, final int i, View.OnClickListener onClickListener) {
        TextView textView = new TextView(context);
        textView.setTextSize(15.33f);
        textView.setText(context.getString(i));
        textView.setOnClickListener(onClickListener);
        textView.setTextColor(-1);
        textView.setPadding(TestViewFactory.leftPadding, TestViewFactory.verticalPadding, 0, TestViewFactory.verticalPadding);
        textView.setId(i);
        return textView;
    }
    
    /**
     * Stacks the label from resource i over a smaller caption holding text. The listener is only
     * stored as the column's tag. The caption TextView is returned with the column so its text can
     * be changed later.
     */
    public static Pair<View, TextView> createTaggedRow(final Context context, final int i, final String text, final View.OnClickListener onClickListener) {
        final TextView textView = new TextView(context);
        textView.setText(i);
        textView.setTextSize(15.33f);
        textView.setPadding(0, 0, 0, 0);
        textView.setTextColor(-1);

        final TextView textView2 = new TextView(context);
        textView2.setText(text);
        textView2.setTextSize(12.0f);
        textView2.setPadding(TestViewFactory.leftPadding, 0, 0, 0);

        final LinearLayout column = createColumn(context, textView, textView2);
        column.setTag(onClickListener);
        column.setId(i);
        return new Pair<View, TextView>(column, textView2);
    }

    /**
     * The constant's toString is the label and its ordinal the id; for example, the third constant
     * of an enum gets id 2.
     */
    public static View createEnumItem(final Context context, final Enum enum1, final View.OnClickListener onClickListener) {
        final TextView textView = new TextView(context);
        textView.setTextSize(15.33f);
        textView.setText((CharSequence)enum1.toString());
        textView.setTextColor(-1);
        final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, DisplayUtils.dpToPx(50.0f));
        textView.setPadding(TestViewFactory.leftPadding, 0, 0, 0);
        textView.setId(enum1.ordinal());
        textView.setTag((Object)onClickListener);
        textView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return (View)textView;
    }

    /**
     * When the caption resource n is above 0, the label and caption are stacked in a padded
     * column. Otherwise the label alone becomes a 50dp-tall full-width row. Either way i becomes
     * the id, and the listener is only stored as the tag.
     */
    public static View createButtonRow(final Context context, final int i, final int n, final View.OnClickListener onClickListener) {
        final TextView textView = new TextView(context);
        textView.setTextSize(15.33f);
        textView.setText((CharSequence)context.getString(i));
        textView.setTextColor(-1);
        View textView2;
        if (n > 0) {
            final LinearLayout column = createColumn(context, (View)textView, (View)createCaption(context, n));
            column.setId(i);
            column.setTag((Object)onClickListener);
            textView2 = column;
        }
        else {
            final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, DisplayUtils.dpToPx(50.0f));
            textView.setPadding(TestViewFactory.leftPadding, 0, 0, 0);
            textView.setId(i);
            textView.setTag((Object)onClickListener);
            textView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView2 = textView;
        }
        return textView2;
    }

    /**
     * Returns null for resource id 0; createOrientedLayout drops null views, so callers can pass 0
     * for no caption.
     */
    public static TextView createCaption(final Context context, final int i) {
        TextView textView;
        if (i == 0) {
            textView = null;
        }
        else {
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            textView = new TextView(context);
            textView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
            textView.setText((CharSequence)context.getString(i));
            textView.setTextSize(12.0f);
            textView.setPadding(DisplayUtils.dpToPx(33.33f), 0, 0, 0);
        }
        return textView;
    }

    /**
     * The 50dp height and left margin are LinearLayout params, so the box expects a LinearLayout
     * parent such as a createColumn column.
     */
    public static CheckBox createCheckBox(final Context context, final int i, boolean b, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(50.0f));
        layoutParams.setMargins(TestViewFactory.leftPadding, 0, 0, 0);
        final CheckBox checkBox = new CheckBox(context);
        checkBox.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        checkBox.setText((CharSequence)context.getString(i));
        checkBox.setTextSize(15.33f);
        checkBox.setChecked(b);
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        return checkBox;
    }

    /**
     * A caption is added only for n2 above 0. Because the column holds a CheckBox, createColumn
     * drops its left and top padding, leaving the box's own margin as the inset.
     */
    public static View createCheckBoxRow(final Context context, final int n, final int n2, final boolean checked, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        final CheckBox checkBox = createCheckBox(context, n, checked, onCheckedChangeListener);
        LinearLayout column;
        if (n2 > 0) {
            column = createColumn(context, checkBox, createCaption(context, n2));
        }
        else {
            column = createColumn(context, checkBox);
        }
        return (View)column;
    }

    /**
     * Puts the label on the left and the editor on the right in one horizontal row, and uses
     * resource id n as both the label and the EditText id. With duplicate parent state on, both
     * children take their drawable state, such as enabled, from the row. Disabling the returned
     * row therefore changes how they look while the EditText itself stays enabled.
     */
    public static Pair<View, EditText> createEditRow(final Context context, final int n, final String s, final int inputType, final TextWatcher textWatcher) {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        final EditText editText = new EditText(context);
        editText.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        editText.setText((CharSequence)s);
        editText.setId(n);
        editText.setDuplicateParentStateEnabled(true);
        editText.setInputType(inputType);
        editText.addTextChangedListener(textWatcher);
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        final TextView textView = new TextView(context);
        textView.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        textView.setText((CharSequence)context.getString(n));
        textView.setTextSize(15.33f);
        textView.setDuplicateParentStateEnabled(true);
        textView.setTextColor(-1);
        final LinearLayout orientedLayout = createOrientedLayout(context, 0, textView, editText);
        orientedLayout.setPadding(TestViewFactory.leftPadding, 0, 0, 0);
        return new Pair<View, EditText>(orientedLayout, editText);
    }

    /**
     * Same layout as createEditRow, but with a literal label and no id, input type or text
     * watcher; the raw Pair holds the row and its EditText.
     */
    public static Pair createLabelledEditRow(final Context context, final String s, final String txt) {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        final EditText editText = new EditText(context);
        editText.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        editText.setText((CharSequence)txt);
        editText.setDuplicateParentStateEnabled(true);
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        final TextView textView = new TextView(context);
        textView.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        textView.setText((CharSequence)s);
        textView.setTextSize(15.33f);
        textView.setDuplicateParentStateEnabled(true);
        textView.setTextColor(-1);
        final LinearLayout orientedLayout = createOrientedLayout(context, 0, textView, editText);
        orientedLayout.setPadding(TestViewFactory.leftPadding, 0, 0, 0);
        return new Pair(orientedLayout, editText);
    }

    /**
     * pair.first is the label's string resource, reused as the EditText id; pair.second, when not
     * null, is an Integer label text size, else 15.33. For example, a pair of an id and 12 gives a
     * 12sp label. The editor's weight of 1 gives it the width left after the label and the
     * trailing button.
     */
    public static Pair<View, EditText> createEditRowWithButton(final Context context, final Pair pair, final int text, final String text2, final int inputType, final TextWatcher textWatcher, final View.OnClickListener onClickListener) {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.weight = 1.0f;
        final EditText editText = new EditText(context);
        editText.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        editText.setText((CharSequence)text2);
        editText.setId((int)pair.first);
        editText.setDuplicateParentStateEnabled(true);
        editText.setInputType(inputType);
        editText.addTextChangedListener(textWatcher);
        final Button button = new Button(context);
        button.setText(text);
        button.setTextSize(10.0f);
        button.setOnClickListener(onClickListener);
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        final TextView textView = new TextView(context);
        textView.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        textView.setText((CharSequence)context.getString((int)pair.first));
        if (pair.second != null) {
            textView.setTextSize((float)(int)pair.second);
        }
        else {
            textView.setTextSize(15.33f);
        }
        textView.setDuplicateParentStateEnabled(true);
        textView.setTextColor(-1);
        final LinearLayout orientedLayout = createOrientedLayout(context, 0, textView, editText, button);
        orientedLayout.setPadding(TestViewFactory.leftPadding, 0, 0, 0);
        return new Pair<View, EditText>(orientedLayout, editText);
    }

    /**
     * The bottom padding is always the vertical padding, but any CheckBox among the views sets the
     * left and top padding to 0. For example, a label with a caption gets 13.33dp left and 6.33dp
     * top and bottom, while a check box row gets only 6.33dp at the bottom.
     */
    public static LinearLayout createColumn(final Context context, final View... array) {
        boolean b = false;
        for (int length = array.length, i = 0; i < length; ++i) {
            final View view = array[i];
            if (view instanceof CheckBox) {
                b = true;
            }
        }
        final LinearLayout orientedLayout = createOrientedLayout(context, 1, array);
        int leftPadding;
        if (b) {
            leftPadding = 0;
        }
        else {
            leftPadding = TestViewFactory.leftPadding;
        }
        int padding;
        if (b) {
            padding = 0;
        }
        else {
            padding = TestViewFactory.verticalPadding;
        }
        orientedLayout.setPadding(leftPadding, padding, 0, TestViewFactory.verticalPadding);
        return orientedLayout;
    }

    /**
     * Orientation 0 is horizontal and 1 vertical, as LinearLayout defines them; null views are
     * skipped and the rest are added in argument order.
     */
    private static LinearLayout createOrientedLayout(final Context context, final int orientation, final View... array) {
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(orientation);
        for (View view : array) {
            if (view != null) {
                linearLayout.addView(view);
            }
        }
        return linearLayout;
    }
}

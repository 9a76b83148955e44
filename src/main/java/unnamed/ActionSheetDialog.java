package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The app's alert dialog, built by AlertDialogBuilder: an optional icon and title over a
 * divider, a message, a list of items, and up to two buttons. A click on an item or a button
 * reports to its listener and closes the dialog.
 */
public class ActionSheetDialog extends Dialog
{

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int DIVIDER_COLOR = 0xFFDDDDDD;

    /** Whether a dialog can be shown over context: an activity that is not finishing. */
    public static boolean canShow(Context context)
    {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    ActionSheetDialog(Context context, AlertDialogBuilder params)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * density));
        if (params.title != null || params.iconId != 0)
        {
            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            titleRow.setPadding(pad, pad, pad, pad / 2);
            if (params.iconId != 0)
            {
                ImageView icon = new ImageView(context);
                icon.setImageResource(params.iconId);
                icon.setPadding(0, 0, pad / 2, 0);
                titleRow.addView(icon);
            }
            TextView title = new TextView(context);
            title.setText(params.title);
            title.setTextColor(TEXT_COLOR);
            title.setTextSize(18F);
            titleRow.addView(title);
            root.addView(titleRow);
            if (!params.noTitleDivider)
            {
                root.addView(divider(context), new LinearLayout.LayoutParams(-1, 1));
            }
        }
        if (params.message != null)
        {
            TextView message = new TextView(context);
            message.setText(params.message);
            message.setTextColor(TEXT_COLOR);
            message.setTextSize(16F);
            message.setPadding(pad, pad, pad, pad);
            if (params.centerAligned)
            {
                message.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(message);
            root.addView(scroll, new LinearLayout.LayoutParams(-1, -2, 1.0F));
        }
        if (params.adapter != null)
        {
            ListView list = new ListView(context);
            list.setAdapter(params.adapter);
            if (params.checkedItem >= 0)
            {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list.setItemChecked(params.checkedItem, true);
            }
            list.setOnItemClickListener(new ItemClick(this, params.itemListener));
            root.addView(list, new LinearLayout.LayoutParams(-1, -2, 1.0F));
        }
        if (params.checkBoxText != null)
        {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(params.checkBoxText);
            checkBox.setTextColor(TEXT_COLOR);
            checkBox.setOnCheckedChangeListener(params.checkBoxListener);
            root.addView(checkBox);
        }
        if (params.positiveText != null || params.negativeText != null)
        {
            root.addView(divider(context), new LinearLayout.LayoutParams(-1, 1));
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (params.negativeText != null)
            {
                buttons.addView(button(context, params.negativeText, DialogInterface.BUTTON_NEGATIVE, params.negativeListener),
                        new LinearLayout.LayoutParams(0, -2, 1.0F));
            }
            if (params.positiveText != null)
            {
                buttons.addView(button(context, params.positiveText, DialogInterface.BUTTON_POSITIVE, params.positiveListener),
                        new LinearLayout.LayoutParams(0, -2, 1.0F));
            }
            root.addView(buttons);
        }
        setContentView(root, new ViewGroup.LayoutParams(-1, -2));
        setCancelable(params.cancelable);
        setOnCancelListener(params.cancelListener);
        setOnDismissListener(params.dismissListener);
    }

    private static View divider(Context context)
    {
        View divider = new View(context);
        divider.setBackgroundColor(DIVIDER_COLOR);
        return divider;
    }

    private Button button(Context context, CharSequence text, int which, DialogInterface.OnClickListener listener)
    {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new ButtonClick(this, which, listener));
        return button;
    }

    /** Reports a button to its listener with the button's DialogInterface constant, then closes. */
    private static final class ButtonClick implements View.OnClickListener
    {
        private final ActionSheetDialog dialog;
        private final int which;
        private final DialogInterface.OnClickListener listener;

        ButtonClick(ActionSheetDialog dialog, int which, DialogInterface.OnClickListener listener)
        {
            this.dialog = dialog;
            this.which = which;
            this.listener = listener;
        }

        @Override
        public void onClick(View view)
        {
            if (listener != null)
            {
                listener.onClick(dialog, which);
            }
            dialog.dismiss();
        }
    }

    /** Reports the clicked item's position to the listener, then closes. */
    private static final class ItemClick implements AdapterView.OnItemClickListener
    {
        private final ActionSheetDialog dialog;
        private final DialogInterface.OnClickListener listener;

        ItemClick(ActionSheetDialog dialog, DialogInterface.OnClickListener listener)
        {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id)
        {
            if (listener != null)
            {
                listener.onClick(dialog, position);
            }
            dialog.dismiss();
        }
    }
}

package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

/**
 * Collects the parts of an ActionSheetDialog (title, icon, message, items, buttons, listeners)
 * and builds it. Text can be given as a string or as a string resource id.
 */
public class AlertDialogBuilder
{

    private final Context context;
    CharSequence title;
    int iconId;
    CharSequence message;
    ListAdapter adapter;
    int checkedItem = -1;
    DialogInterface.OnClickListener itemListener;
    CharSequence positiveText;
    DialogInterface.OnClickListener positiveListener;
    CharSequence checkBoxText;
    CompoundButton.OnCheckedChangeListener checkBoxListener;
    CharSequence negativeText;
    DialogInterface.OnClickListener negativeListener;
    boolean cancelable = true;
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnDismissListener dismissListener;
    boolean centerAligned;
    boolean noTitleDivider;

    public AlertDialogBuilder(Context context)
    {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(CharSequence title)
    {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setTitle(int resId)
    {
        return setTitle(context.getText(resId));
    }

    public AlertDialogBuilder setIcon(int resId)
    {
        this.iconId = resId;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message)
    {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setMessage(int resId)
    {
        return setMessage(context.getText(resId));
    }

    /** A list of items; the listener gets the position of the clicked one. */
    public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener)
    {
        return setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, items), listener);
    }

    public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener)
    {
        this.adapter = adapter;
        this.itemListener = listener;
        return this;
    }

    /** A list with the item at checkedItem marked as the current choice. */
    public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener)
    {
        setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_single_choice, items), listener);
        this.checkedItem = checkedItem;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /** Adds a check box with this text above the buttons; the listener hears it change. */
    public AlertDialogBuilder setPositiveButton(CharSequence text, CompoundButton.OnCheckedChangeListener listener)
    {
        this.checkBoxText = text;
        this.checkBoxListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener)
    {
        return setPositiveButton(context.getText(resId), listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener)
    {
        return setNegativeButton(context.getText(resId), listener);
    }

    public AlertDialogBuilder setCancelable(boolean cancelable)
    {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener)
    {
        this.cancelListener = listener;
        return this;
    }

    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener)
    {
        this.dismissListener = listener;
        return this;
    }

    /** Centres the message text. */
    public AlertDialogBuilder setCenterAligned()
    {
        this.centerAligned = true;
        return this;
    }

    /** Leaves out the line under the title. */
    public AlertDialogBuilder setNoTitleDivider()
    {
        this.noTitleDivider = true;
        return this;
    }

    public ActionSheetDialog create()
    {
        return new ActionSheetDialog(context, this);
    }

    public ActionSheetDialog show()
    {
        ActionSheetDialog dialog = create();
        dialog.show();
        return dialog;
    }
}

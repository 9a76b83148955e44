package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.model.Contact;

/**
 * The keypad's list of contacts whose number holds the digits typed so far: photo, name and number,
 * with the typed digits in bold.
 */
final class AutoCompleteContactAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List contacts = new ArrayList();
    private String typedNumber = "";

    AutoCompleteContactAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** Shows these contacts, matched against the typed number; call notifyDataSetChanged after. */
    final void setContacts(String typedNumber, List matches) {
        this.typedNumber = typedNumber == null ? "" : typedNumber;
        contacts.clear();
        if (matches != null) {
            contacts.addAll(matches);
        }
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(LayoutResources.auto_complete_list_item, parent, false);
        Contact contact = (Contact) contacts.get(position);
        ImageLoader.getInstance().displayImage(contact.imageId, (ImageView) row.findViewById(ViewIds.auto_complete_list_photo_image),
                contact.imageType);
        ((TextView) row.findViewById(ViewIds.auto_complete_list_name_txt)).setText(contact.name);
        ((TextView) row.findViewById(ViewIds.auto_complete_list_phone_number_txt)).setText(highlight(contact.phoneNumber));
        return row;
    }

    private CharSequence highlight(String number) {
        if (number == null) {
            return "";
        }
        int start = typedNumber.length() == 0 ? -1 : number.indexOf(typedNumber);
        if (start < 0) {
            return number;
        }
        SpannableString text = new SpannableString(number);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, start + typedNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}

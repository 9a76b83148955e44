package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import jp.quatenex.line.barato.paidcall.activity.PaidCallProfileActivity;
import jp.quatenex.line.barato.paidcall.model.PhoneBookEntry;

/**
 * The rows of the paid-call contacts tab: the test call (contact id "test_call") and the device's
 * contacts, each with its photo and name; the part of a name that matches the search text is bold.
 * A row opens the contact's call profile, where a number is picked to call.
 */
public final class AddressListAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private List items = new ArrayList();
    private String searchText = "";
    private AddressItemListener itemListener;
    private ClearSearchListener clearSearchListener;

    public AddressListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public final void setItemListener(AddressItemListener listener) {
        itemListener = listener;
    }

    public final void setClearSearchListener(ClearSearchListener listener) {
        clearSearchListener = listener;
    }

    public final void setItems(List items) {
        this.items = items != null ? items : new ArrayList();
    }

    public final void setSearchText(String text) {
        searchText = text != null ? text : "";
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
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        final PhoneBookEntry entry = (PhoneBookEntry) items.get(position);
        ImageView image = (ImageView) view.findViewById(ViewIds.address_image);
        TextView name = (TextView) view.findViewById(ViewIds.address_name_text);
        final boolean testCall = "test_call".equals(entry.contactId);
        if (testCall) {
            image.setImageResource(DrawableIds.linecall_thumb_testcall);
            name.setText(StringResourceIds.call_address_test_call);
        } else {
            Bitmap photo = BitmapUtils2.loadContactPhoto(context, entry.contactId);
            if (photo != null) {
                image.setImageBitmap(photo);
            } else {
                image.setImageResource(DrawableIds.linecall_thumb_default);
            }
            name.setText(highlight(entry.displayName));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaidCallProfileActivity.class);
                if (testCall) {
                    intent.putExtra("test_call", true);
                } else {
                    intent.putExtra("contact_id", entry.contactId);
                    intent.putExtra("contact_name", entry.displayName);
                }
                itemListener.host.startActivity(intent);
                // The search ends with the pick, so the tab shows the whole list on return.
                if (searchText.length() > 0) {
                    clearSearchListener.clearSearchText();
                }
            }
        });
        return view;
    }

    private CharSequence highlight(String displayName) {
        if (StringUtils.isEmpty(displayName) || searchText.length() == 0) {
            return displayName;
        }
        int start = displayName.toLowerCase().indexOf(searchText.toLowerCase());
        if (start < 0) {
            return displayName;
        }
        SpannableString text = new SpannableString(displayName);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, start + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}

/*
 * Shows the profile of one contact for paid calling: a header with name and photo, a list of the
 * contact's phone numbers, and an optional invite footer. onCreate first checks the caller-ID
 * agreement. If it is missing, onCreate forwards the original extras to AgreementActivity and
 * finishes. Otherwise it reads the intent extras and builds either a single test-call entry or the
 * numbers that loadPhoneNumbers reads from the contacts provider, then hands that list to
 * ProfileNumberListAdapter. The contactName field is set before loadPhoneNumbers runs, because
 * every loaded entry copies it.
 */
package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.ContactNumber;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import jp.quatenex.line.barato.paidcall.common.PaidCallBaseActivity;
import jp.quatenex.line.barato.paidcall.model.ContactNumber;

import unnamed.BitmapUtils2;
import unnamed.CallerIdPrefs;
import unnamed.ProfileNumberListAdapter;
import unnamed.StringResourceIds;
import unnamed.ThumbnailLoader;
import unnamed.VoipManager;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.DrawableIds;

public class PaidCallProfileActivity extends PaidCallBaseActivity
{
    private String contactName;

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(LayoutResources.profile_layout);
        setHeaderTitle(StringResourceIds.call_title_profile);
        
        if (!CallerIdPrefs.hasAgreed(getApplicationContext()))
        {
            // The incoming extras are copied so the agreement screen gets everything this screen
            // was started with, plus has_activity and the fixed activity_name value 3; the zero
            // transition and finish() keep this screen from appearing or staying on the back
            // stack.
            Intent localIntent2 = new Intent();
            localIntent2.putExtras(getIntent());
            localIntent2.setClass(getApplicationContext(), AgreementActivity.class);
            localIntent2.putExtra("has_activity", true);
            localIntent2.putExtra("activity_name", 3);
            startActivity(localIntent2);
            overridePendingTransition(0, 0);
            finish();
        }
        else
        {
            Intent localIntent1 = getIntent();
            boolean bool = localIntent1.getBooleanExtra("test_call", false);
            String str = localIntent1.getStringExtra("contact_id");
            // Stored in a field before loadPhoneNumbers is called, since that method copies it
            // into each entry's name.
            this.contactName = localIntent1.getStringExtra("contact_name");
            ListView localListView = (ListView)findViewById(ViewIds.profile_number_list);
            // The header is inflated without a parent and added before setAdapter is called below,
            // which older ListView implementations require for header and footer views.
            View localView = LayoutInflater.from(this).inflate(LayoutResources.profile_number_list_header, null);
            localListView.addHeaderView(localView);
            TextView localTextView = (TextView)localView.findViewById(ViewIds.profile_name_text);
            ImageView localImageView = (ImageView)localView.findViewById(ViewIds.profile_image);
            ArrayList localArrayList = new ArrayList();
            if (bool)
            {
                localView.findViewById(ViewIds.test_call_text).setVisibility(View.VISIBLE);
                localTextView.setText(StringResourceIds.call_address_test_call);
                localImageView.setImageResource(DrawableIds.linecall_thumb_testcall);
                // Test mode uses one synthetic entry whose contactId is the literal test_call and
                // whose number holds a display string rather than a dialable number.
                ContactNumber locala = new ContactNumber();
                locala.contactId = "test_call";
                locala.number = getString(StringResourceIds.call_test_your_sound);
                localArrayList.add(locala);
            }
            else
            {
                localView.findViewById(ViewIds.test_call_text).setVisibility(View.GONE);
                localTextView.setText(this.contactName);
                // When no photo bitmap comes back for the contact id, the default thumbnail is
                // shown instead.
                Bitmap localBitmap = BitmapUtils2.loadContactPhoto(getApplicationContext(), str);
                if (localBitmap != null)
                    localImageView.setImageBitmap(localBitmap);
                else
                    localImageView.setImageResource(DrawableIds.linecall_thumb_default);
                // Replaces the empty list created above with the rows read from the contacts
                // provider.
                localArrayList = loadPhoneNumbers(str);
            }
            // The invite footer appears only for real contacts whose list passes hasValidNumbers:
            // a contact with two numbers, one of which resolves to a user name, gets no footer,
            // while a contact with no numbers at all passes and gets one.
            if ((!bool) && (hasValidNumbers(localArrayList)))
            {
                View localView2 = LayoutInflater.from(this).inflate(LayoutResources.profile_number_list_footer, null);
                localView2.findViewById(ViewIds.profile_invite_layout).setOnClickListener(new InviteFriendClickListener(this, localArrayList));
                localListView.addFooterView(localView2);
            }
            localListView.setAdapter(new ProfileNumberListAdapter(this, LayoutResources.profile_number_list_item, localArrayList, this));
        }
    }

    // True only when the list exists and no entry's number resolves to a user name.
    private static boolean hasValidNumbers(ArrayList paramArrayList)
    {
        if (paramArrayList == null)
            return false;
        Iterator localIterator = paramArrayList.iterator();
        while (localIterator.hasNext())
        {
            ContactNumber locala = (ContactNumber)localIterator.next();
            // Entries with an empty number, and numbers that resolve to an empty name, are
            // skipped; the first number with a non-empty resolved name ends the scan with false.
            if ((!TextUtils.isEmpty(locala.number)) && (!TextUtils.isEmpty(VoipManager.resolveUserName(locala.number))))
                return false;
        }
        return true;
    }

    @Override
	protected void onRestart() {
		super.onRestart();
        // Runs only when the activity returns from the stopped state, not on the first start, and
        // drops everything cached by the ThumbnailLoader singleton.
        ThumbnailLoader.getInstance().clearCache();
	}

	private ArrayList loadPhoneNumbers(String paramString)
    {
        // Reads phone data rows; contact_id and data1 are the provider's raw column names for the
        // owning contact id and the phone number.
        Uri localUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] arrayOfString = new String[2];
        arrayOfString[0] = "contact_id";
        arrayOfString[1] = "data1";
        String selection = paramString != null ? "contact_id = ?" : "contact_id = null";
        String[] selectionArgs = paramString != null ? new String[] { paramString } : null;
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try
        {
            localCursor = getContentResolver().query(localUri, arrayOfString, selection, selectionArgs, null);
            // Each row becomes one entry, in the provider's default order since no sort order is
            // passed.
            while (localCursor.moveToNext())
            {
                ContactNumber locala = new ContactNumber();
                locala.contactId = localCursor.getString(0);
                locala.number = localCursor.getString(1);
                locala.name = this.contactName;
                localArrayList.add(locala);
            }
        }
        finally
        {
            // Closing in finally releases the cursor even when reading a row throws.
            if (localCursor != null)
                localCursor.close();
        }
        return localArrayList;
    }
}

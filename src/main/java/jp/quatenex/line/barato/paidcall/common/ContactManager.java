/*
 * Reads phone contacts and call history and links them by phone number. It also caches the results
 * of server lookups and number searches. Contact numbers are compared after a SQL expression
 * removes separator characters from the stored number column. matchContacts sits at the centre. It
 * looks up every history number, both as stored and with the country's dialling prefix, in one
 * contacts query. It then copies the name and photo of each matching contact onto the history
 * rows. The history list, the merged history and the cached history contacts all pass through it.
 * Callers get either ContactManager's own cache or direct query results.
 */
package jp.quatenex.line.barato.paidcall.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;
import jp.quatenex.line.barato.paidcall.model.Contact;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import jp.quatenex.line.barato.paidcall.model.ContactType;
import jp.quatenex.line.barato.paidcall.model.PhoneBookEntry;
import jp.quatenex.line.barato.paidcall.model.PhoneLookupResult;
import jp.quatenex.line.barato.paidcall.model.PhotoImageType;

import unnamed.CallHistoryDatabase;
import unnamed.CountryCodes;
import unnamed.PaidCallApi;
import unnamed.CallerIdPrefs;
import unnamed.PhoneNumberFormatter;
import unnamed.VoipManager;
import unnamed.StringUtils;
import unnamed.ListUtils;
import unnamed.ContactsQueryHelper;

public final class ContactManager
{
    /**
     * Set once by the static block and then used by both contact queries as the left-hand side of
     * their number match.
     */
    private static String phoneNormalizeSql = null;
    private static final Uri phoneUri = Phone.CONTENT_URI;
    private static final String[] projection = { Phone.DISPLAY_NAME, Phone.CONTACT_ID, Phone.NUMBER };
    private List cachedContacts;
    private Context context;
    PaidCallApi paidCallApi;
    /**
     * Keeps the contacts found for each query string, with no expiry, so a later change to the
     * phone book is not seen for a query already cached.
     */
    final Map nameSearchCache = new ConcurrentHashMap();
    final Map searchCache = new ConcurrentHashMap();
    /**
     * Keyed by the lookup arguments joined together; only complete server results are stored here.
     */
    final Map lookupCache = new ConcurrentHashMap();

    // Builds a nested REPLACE() expression that strips separator characters from data1
    static 
    {
        // The characters removed are the plus sign, space, ideographic space, no-break space,
        // parentheses, dot, underscore, slash and hyphen.
        char characters[] = "+ \u3000\u00A0()._/-".toCharArray();
        StringBuilder sb = new StringBuilder();
        sb.append("REPLACE(data1,\"").append(characters[0]).append("\",\"\")");
        int j = characters.length;
        for(int i = 1; i < j; i++)
        {
            char c = characters[i];
            // Each further character wraps the whole expression built so far. After two characters
            // the text reads REPLACE(REPLACE(data1,"+",""),", then a space, then ",""). The first
            // REPLACE in the text is therefore the last one applied.
            sb.insert(0, "REPLACE(");
            sb.append(",\"").append(c).append("\",\"\")");
        }

        phoneNormalizeSql = sb.toString();
    }

    public ContactManager(Context context1)
    {
        cachedContacts = null;
        context = context1;
    }

    /**
     * Returns one PhoneBookEntry for each row of the contacts query, and an empty list when the
     * query gives no cursor.
     */
    public final List getAllContacts()
    {
        Cursor cursor;
        ArrayList arraylist;
        arraylist = new ArrayList();
        cursor = ContactsQueryHelper.query(context, null, -1);
        try{
            if (cursor == null)
                return arraylist;
            PhoneBookEntry entry;
            for (; cursor.moveToNext(); arraylist.add(entry))
            {
                entry = new PhoneBookEntry();
                entry.displayName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                entry.contactId = cursor.getString(cursor.getColumnIndex(Phone.CONTACT_ID));
                entry.phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return arraylist;
    }

    public final Contact getFirstContact()
    {
        // Returns null both before loadContacts has run and when it found no history.
        return ListUtils.isEmpty(cachedContacts) ? null : (Contact)cachedContacts.get(0);
    }

    /**
     * The API client is fetched lazily on the first lookup. A failed server call is printed and
     * returns null, and it is not cached, so the same number is asked again on the next call.
     */
    public final PhoneLookupResult lookupContactInfo(String code, String number, String extra)
    {
        if (paidCallApi == null)
            paidCallApi = VoipManager.getPaidCallApi();
        // The key is code and number joined, plus the extra when it is not null.
        String cacheKey = (new StringBuilder()).append(code).append(number).toString();
        if (extra != null)
            cacheKey = (new StringBuilder()).append(cacheKey).append(extra).toString();
        PhoneLookupResult result = null;
        if (!lookupCache.containsKey(cacheKey)) {
	        try {
	            result = paidCallApi.lookupNumber(PhoneNumberFormatter.format(code, number), extra);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        // A result is only cached when its caller name and its spot list are both present, so
	        // partial results are fetched again next time.
	        if (result != null && result.callerName != null && result.spots != null)
	            lookupCache.put(cacheKey, result);
        } else {
        	result = (PhoneLookupResult) lookupCache.get(cacheKey);
        }
        return result;
    }

    /**
     * Rebuilds the cache of HISTORY contacts from the latest history row per number. Those rows
     * are first passed through matchContacts, so numbers found in the phone book carry the
     * contact's name and photo.
     */
    public final void loadContacts()
    {
        List list = matchContacts(CallHistoryDatabase.getInstance(context).getLatestCallHistoryPerNumber());
        cachedContacts = new ArrayList(list.size());
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            CallHistoryItem history = (CallHistoryItem)iterator.next();
            Contact contact = new Contact();
            contact.name = history.name;
            contact.type = ContactType.HISTORY;
            contact.imageId = history.image;
            contact.imageType = PhotoImageType.fromCode(history.imageType);
            contact.countryCode = history.countryCode;
            contact.setPhoneNumber(history.phoneNumber);
            cachedContacts.add(contact);
        }
    }

    /**
     * Loads the history cache on first use. It then returns the cached contacts whose number
     * contains the given digits, in cache order. The limit must not be negative, or the subList
     * call throws, and a limit of 0 gives an empty list.
     */
    public final List searchHistoryContacts(String number, int limit)
    {
        List list = new ArrayList();
        if (cachedContacts == null)
            loadContacts();
        if (!ListUtils.isEmpty(cachedContacts))
        {
            for (Iterator iterator = cachedContacts.iterator(); iterator.hasNext();)
            {
                Contact contact = (Contact)iterator.next();
                if (contact.phoneNumber.indexOf(number) != -1)
                    list.add(contact);
            }
            // The truncated result is a subList view of the new list, not a copy.
            list = list.size() > limit ? list.subList(0, limit) : list;
        }
        return list;
    }

    /**
     * Changes the history items in place and returns the same list, whether or not any number
     * matched.
     */
    private List matchContacts(List list)
    {
        List numbers = new ArrayList();
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            CallHistoryItem history = (CallHistoryItem)iterator.next();
            // Each number is searched both as stored and with "+" and the country digits in front;
            // for example, a country with digits 81 and number 312345678 adds "312345678" and
            // "+81312345678".
            numbers.add(history.phoneNumber);
            PhoneEntry historyCountry = CountryCodes.getCountryByCode(history.countryCode);
            if (historyCountry != null)
                numbers.add("+" + historyCountry.getDigits() + history.phoneNumber);
        }

        // A limit of -1 means the query has no LIMIT clause.
        List matched = queryByPhoneNumbers(numbers, -1);
        if (ListUtils.isEmpty(matched))
            return list;
        HashMap contactsByNumber = new HashMap();
        Iterator matchedIterator = matched.iterator();
        do
        {
            if (!matchedIterator.hasNext())
                break;
            Contact matchedContact = (Contact)matchedIterator.next();
            // When two contacts share a number, the one put later replaces the earlier, and rows
            // come back in display-name order.
            contactsByNumber.put(matchedContact.phoneNumber, matchedContact);
        } while(true);
        // Taken once here, as the country assumed for contacts whose own country code is empty.
        PhoneEntry ownCountry = CountryCodes.getCountryByCode(CallerIdPrefs.getCountryCode(context));
        Iterator historyIterator = list.iterator();
        do
        {
            if (!historyIterator.hasNext())
                break;
            CallHistoryItem historyitem = (CallHistoryItem)historyIterator.next();
            PhoneEntry historyCountry = CountryCodes.getCountryByCode(historyitem.countryCode);
            Contact contact = null;
            // A match on the international form is tried first, and when it succeeds the history
            // number is also replaced by the contact's number.
            if (historyCountry != null)
                contact = (Contact)contactsByNumber.get((new StringBuilder()).append("+" + historyCountry.getDigits()).append(historyitem.phoneNumber).toString());
            if (contact != null)
            {
                historyitem.name = contact.name;
                historyitem.image = contact.imageId;
                historyitem.imageType = PhotoImageType.CONTACT.getCode();
                historyitem.phoneNumber = contact.phoneNumber;
            } else
            {
                // A match on the bare number is only accepted when the contact's country matches
                // the history row's country. For a contact with no country code, the user's own
                // country is used for this comparison.
                Contact numberMatch = (Contact)contactsByNumber.get(historyitem.phoneNumber);
                if (numberMatch != null)
                {
                    String contactCountryCode = TextUtils.isEmpty(numberMatch.countryCode) ? ownCountry == null ? null : ownCountry.label : numberMatch.countryCode;
                    if (TextUtils.equals(contactCountryCode, historyitem.countryCode))
                    {
                        historyitem.name = numberMatch.name;
                        historyitem.image = numberMatch.imageId;
                        historyitem.imageType = PhotoImageType.CONTACT.getCode();
                    }
                }
            }
        } while(true);
        return list;
    }

    /**
     * Reads the whole call history, folds consecutive calls to the same number into one row, and
     * then adds contact names and photos through matchContacts. Returns an empty list when there
     * is no history.
     */
    public final List mergeHistoryContacts()
    {
        List histories = CallHistoryDatabase.getInstance(context).getAllCallHistory();
        if (ListUtils.isEmpty(histories)) {
        	histories = Collections.emptyList();
        } else {
	        // Starting from empty strings means the first row is never treated as a repeat.
	        String lastNumber = "";
	        String lastCountryCode = "";
	        int i = 0;
	        do
	        {
	            if (i >= histories.size())
	                break;
	            CallHistoryItem curr = (CallHistoryItem)histories.get(i);
	            // Only neighbouring rows are merged; for example, rows A, A, B, A become A with
	            // one extra count, then B, then A.
	            if(curr.phoneNumber.equals(lastNumber) && curr.countryCode.equals(lastCountryCode))
	            {
	                ((CallHistoryItem)histories.get(i - 1)).count = 1 + ((CallHistoryItem)histories.get(i - 1)).count;
	                ((CallHistoryItem)histories.get(i - 1)).mergedRowIds.add(Long.valueOf(curr.id));
	                // Removing the row requires the list from getAllCallHistory to support remove.
	                // The index is stepped back so that the same position is examined again after
	                // the shift.
	                histories.remove(i);
	                i--;
	            }
	            lastCountryCode = curr.countryCode;
	            lastNumber = curr.phoneNumber;
	            i++;
	        } while(true);
        }
        return ListUtils.isEmpty(histories) ? Collections.emptyList() : matchContacts(histories);
    }

    /**
     * Looks up contacts whose stripped number equals any of the given numbers. An empty input, or
     * a query that returns no cursor, gives an immutable empty list.
     */
    public final List queryByPhoneNumbers(List phoneNumbers, int limit)
    {
        Cursor cursor = null;
        List list = Collections.emptyList();
        try
        {
            if (ListUtils.isEmpty(phoneNumbers)) {
                return list;
            } else {
	            StringBuilder sortOrder = new StringBuilder();
	            sortOrder.append(Phone.DISPLAY_NAME).append(" ASC");
	            if(limit != -1)
	                sortOrder.append(" LIMIT ").append(limit);
	
	            StringBuilder selection = new StringBuilder(phoneNormalizeSql);
	            selection.append(" IN(");
	            for(Iterator iterator = phoneNumbers.iterator(); iterator.hasNext();)
	            {
	                String number = (String)iterator.next();
	                // Plus signs are removed so the values line up with the stripped column, and
	                // single quotes are doubled inside the quoted literal; for example, "+8131"
	                // becomes '8131'.
	                selection.append("'").append(number.replace("+", "").replace("'", "''")).append("',");
	            }
	            // This removes the trailing comma. The early return for an empty input means at
	            // least one value is present.
	            selection.deleteCharAt(-1 + selection.length()).append(")");
	            cursor = context.getContentResolver().query(phoneUri, projection, selection.toString(), null, sortOrder.toString());
	            if(cursor != null)
	                list = readNumericContacts(cursor);
	        }
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Despite its name, it matches the query against the stripped phone number, not the name. It
     * returns at most 60 contacts, ordered by display name in the device's locale. When the query
     * returns no cursor and the result is not cached, it returns null.
     */
    public final List searchByName(String query)
    {
    	List list = null;
    	Cursor cursor = null;
    	try{
	        if (nameSearchCache.containsKey(query)) {
	        	list = (List) nameSearchCache.get(query);
	        } else {
		        StringBuilder builder = new StringBuilder().append("display_name").append(" COLLATE LOCALIZED ASC LIMIT 60");
		        String sortOrder = builder.toString();
		        builder.setLength(0);
	            StringBuilder selection = builder.append(phoneNormalizeSql).append(" LIKE ?");
	            String where = selection.toString();
	            selection.setLength(0);
	            // The query goes into the LIKE argument wrapped in % signs, so a number matches if
	            // it contains the query anywhere.
	            selection.append("%").append(query).append("%");
	            String selectionArgs[] = new String[] {
		            selection.toString(),
		        };
		        cursor = context.getContentResolver().query(phoneUri, projection, where, selectionArgs, sortOrder);
		        if (cursor != null) {
		        	list = readContacts(cursor);
		        	// Only searches that produced a cursor are cached, so a failed query is tried
		        	// again on the next call.
		        	nameSearchCache.put(query, list);
		        }
	        }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Reads the columns in projection order: 0 is the display name, 1 is the contact id and 2 is
     * the number. The contact id becomes the image id. Rows whose normalised number is empty are
     * skipped.
     */
    private static ArrayList readContacts(Cursor cursor)
    {
        ArrayList contacts = new ArrayList();
        do
        {
            String phoneNumber;
            Contact contact;
            do
            {
                if(!cursor.moveToNext())
                    return contacts;
                phoneNumber = PhoneNumberFormatter.normalize(cursor.getString(2));
            } while(StringUtils.isEmpty(phoneNumber));
            contact = new Contact();
            contact.name = cursor.getString(0);
            contact.type = ContactType.LOCAL_CONTACT;
            contact.imageId = cursor.getString(1);
            contact.imageType = PhotoImageType.CONTACT;
            contact.setPhoneNumber(phoneNumber);
            contacts.add(contact);
        } while(true);
    }

    /**
     * Works like readContacts, except that a row is also skipped unless its normalised number is
     * made only of digits with an optional leading plus sign.
     */
    private static ArrayList readNumericContacts(Cursor cursor)
    {
        ArrayList contacts = new ArrayList();
        while(cursor.moveToNext())
        {
            String number = PhoneNumberFormatter.normalize(cursor.getString(2));
            if(!StringUtils.isEmpty(number))
            {
                // For example, "+81312345678" and "0312345678" pass, but a number that still
                // contains "*" or "#" after normalising is dropped.
                boolean flag = Pattern.compile("[+]?\\d+").matcher(number).matches();
                if(flag)
                {
                    Contact contact = new Contact();
                    contact.name = cursor.getString(0);
                    contact.type = ContactType.LOCAL_CONTACT;
                    contact.imageId = cursor.getString(1);
                    contact.imageType = PhotoImageType.CONTACT;
                    contact.setPhoneNumber(number);
                    contacts.add(contact);
                }
            }
        }
        return contacts;
    }
}

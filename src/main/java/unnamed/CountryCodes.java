/*
 * Loads the country list from an XML resource and serves it through three static caches built on
 * first use. The by-code map is parsed from the resource; the sorted list is made from that map's
 * values; the dial-code map is made from the list. A lookup that needs a cache builds it along
 * with anything it depends on. Display names come from string resources, so refreshForLocale
 * clears and rebuilds all three when the stored locale code differs from the current one. Lookups
 * by code and by dial code return copies of cached entries, while the list and search methods
 * return the cached list or entries themselves.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

public final class CountryCodes
{
    /**
     * Sorted view of countriesByCode's values; null until first built or after a refresh.
     */
    private static ArrayList countryList;
    /**
     * Parsed entries keyed by their code attribute as written in the resource.
     */
    private static HashMap countriesByCode;
    /**
     * Dial digits to entry, holding only entries whose priority is 0.
     */
    private static HashMap countriesByDialCode;

    /**
     * The stored "current_locale" value is written only after the rebuild, so a rebuild that
     * throws leaves the old locale stored and the next call tries again.
     */
    public static void refreshForLocale()
    {
        boolean needsUpdate = false;

        Context context = VoipManager.getContext();

        SharedPreferences sharedPreferences = context.getSharedPreferences("jp.quatenex.voip.call", Context.MODE_PRIVATE);
        String currentLocale = sharedPreferences.getString("current_locale", "");
        String newLocale = LocaleUtils.getLocaleCode();

        needsUpdate = !TextUtils.equals(currentLocale, newLocale);

        // A missing cache forces a rebuild even when the locale has not changed.
        if (!(countryList != null && countriesByCode != null && countriesByDialCode != null)) {
            needsUpdate = true;
        }

        if (needsUpdate) {
            // All three are cleared together because the list and the dial-code map are built from
            // the by-code map; rebuilding only one would mix names from two locales.
            countryList = null;
            countriesByCode = null;
            countriesByDialCode = null;

            // getCountries already builds the by-code map through getCountriesByCode, so the
            // second call here is a cache hit.
            getCountries();
            getCountriesByCode();
            getCountriesByDialCode();

            SharedPreferences.Editor editor = context.getSharedPreferences("jp.quatenex.voip.call", Context.MODE_PRIVATE).edit();
            editor.putString("current_locale", newLocale);
            editor.commit();
        }
    }

    /**
     * Sorted by PhoneEntry's natural ordering. Callers get the shared cached list, so any change
     * they make to it is seen by every caller.
     */
    public static ArrayList getCountries()
    {
        if (countryList == null) {
            HashMap countriesByCode = getCountriesByCode();

            ArrayList countries = new ArrayList(countriesByCode.values());
            Collections.sort(countries);
            countryList = countries;
        }

        return countryList;
    }

    private static HashMap getCountriesByDialCode()
    {
        if (countriesByDialCode == null) {
            countriesByDialCode = new HashMap();

            ArrayList countries = getCountries();
            Iterator iterator = countries.iterator();

            while (iterator.hasNext()) {
                PhoneEntry contactInfo = (PhoneEntry)iterator.next();

                // Only the primary country of a shared dial code is indexed
                if (contactInfo.priority == 0) {
                    // HashMap.put keeps the last entry, so if two priority-0 entries share digits,
                    // the one later in sort order wins.
                    countriesByDialCode.put(contactInfo.getDigits(), contactInfo);
                }
            }
        }

        return countriesByDialCode;
    }

    /**
     * Matching is a case-insensitive substring test on displayName, then on label. A country is
     * added once even if both match. An empty query returns the shared full list, not a copy.
     * Example: "pan" matches a display name "Japan".
     */
    public static ArrayList searchCountriesByName(String queryName)
    {
        ArrayList allCountries = getCountries();

        if (StringUtils.isEmpty(queryName)) {
            return allCountries;
        }

        ArrayList result = new ArrayList();

        Iterator iterator = allCountries.iterator();

        while (iterator.hasNext()) {
            PhoneEntry country = (PhoneEntry)iterator.next();

            if (country.displayName.toLowerCase().indexOf(queryName.toLowerCase()) != -1) {
                result.add(country);
            }  else if (country.label.toLowerCase().indexOf(queryName.toLowerCase()) != -1) {
                result.add(country);
            }
        }

        return result;
    }

    /**
     * Plain substring test on the digits, so "1" matches both "1" and "81". An empty query returns
     * the shared full list.
     */
    public static ArrayList searchCountriesByDialCode(String queryDialCode)
    {
        ArrayList allCountries = getCountries();

        if (StringUtils.isEmpty(queryDialCode)) {
            return allCountries;
        }

        ArrayList result = new ArrayList();

        Iterator iterator = allCountries.iterator();
        while (iterator.hasNext()) {
            PhoneEntry country = (PhoneEntry)iterator.next();

            if (country.getDigits().indexOf(queryDialCode) != -1) {
                result.add(country);
            }
        }

        return result;
    }

    public static PhoneEntry getCountryByCode(String code)
    {
        if (StringUtils.isEmpty(code)) {
            return null;
        }

        HashMap map = getCountriesByCode();
        // The code is upper-cased, so "jp" finds an entry stored under "JP". Labels written in
        // lower case in the resource can never be found.
        PhoneEntry contactInfo = (PhoneEntry)map.get(code.toUpperCase());

        if (contactInfo == null) {
            return null;
        }

        // Returns a new PhoneEntry built from the cached entry rather than the cached instance
        // itself.
        return new PhoneEntry(contactInfo);
    }

    public static PhoneEntry getCountryByDialCode(String dialCode)
    {
        if (StringUtils.isEmpty(dialCode)) {
            return null;
        }

        HashMap map = getCountriesByDialCode();
        // Hyphens are removed first, so "1-684" is looked up as "1684". Only priority-0 entries
        // can be returned.
        PhoneEntry contactInfo = (PhoneEntry)map.get(dialCode.replaceAll("-", ""));

        if (contactInfo == null) {
            return null;
        }

        return new PhoneEntry(contactInfo);
    }

    private static HashMap getCountriesByCode()
    {
        if (countriesByCode == null) {
            countriesByCode = loadCountries();
        }

        return countriesByCode;
    }

    private static HashMap loadCountries()
    {
        HashMap map = new HashMap();

        Context context = VoipManager.getContext();
        XmlResourceParser parser = context.getResources().getXml(MiscResources.country_code);

        // Starts at -1, which matches no event, so the first pass only advances the parser to its
        // first event.
        int event = -1;

        while (event != XmlResourceParser.END_DOCUMENT) {
            if (event == XmlResourceParser.START_TAG) {
                if (parser.getName().equals("country")) {
                    PhoneEntry contactInfo = new PhoneEntry();

                    // The name attribute is a string resource id. A missing attribute gives 0, and
                    // Resources.getString(0) throws NotFoundException.
                    int attrName = parser.getAttributeResourceValue(null, "name", 0);
                    contactInfo.displayName = context.getResources().getString(attrName);

                    String phoneCode = parser.getAttributeValue(null, "phoneCode");
                    contactInfo.setNumber(phoneCode);

                    String code = parser.getAttributeValue(null, "code");
                    contactInfo.label = code;

                    int attrImageRes = parser.getAttributeResourceValue(null, "image", 0);
                    contactInfo.contactId = attrImageRes;

                    int attrPriorityValue = parser.getAttributeIntValue(null, "priority", 0);
                    contactInfo.priority = attrPriorityValue;

                    // Keyed by code; a later element with the same code replaces an earlier one.
                    map.put(contactInfo.label, contactInfo);
                }
            }

            try {
                event = parser.next();
            } catch(Exception exception) {
                exception.printStackTrace();
            }
        }

        parser.close();

        return map;
    }

    /**
     * Stored upper-cased, and only when getCountryByCode finds a country for it; unknown or empty
     * codes are ignored.
     */
    public static void saveCountryCode(String code)
    {
        if (!StringUtils.isEmpty(code)) {
            String upperCode = code.toUpperCase();

            if (getCountryByCode(upperCode) != null) {
                SharedPreferences.Editor editor = VoipManager.getContext().getSharedPreferences("jp.quatenex.voip.call", Context.MODE_PRIVATE).edit();
                editor.putString("country_code", upperCode);
                editor.commit();
            }
        }
    }

    public static PhoneEntry findCountryByPhoneNumber(String phoneNumber)
    {
        if (StringUtils.isEmpty(phoneNumber) || TextUtils.equals(phoneNumber, "+")) {
            return null;
        }

        if (!phoneNumber.startsWith("+")) {
            return null;
        }

        // replace removes every '+', not only the leading one.
        String phoneWithoutPlus = phoneNumber.replace("+", "");

        if (phoneWithoutPlus.length() > 4) {
            phoneWithoutPlus = phoneWithoutPlus.substring(0, 4);
        }

        int length = phoneWithoutPlus.length();
        PhoneEntry foundCountry = null;

        // Try the longest prefix (up to four digits) first, then shorter ones
        for (int i = 0; i < length; i++) {
            // Example: "+81312345678" becomes "8131" and is tried as "8131", "813" and then "81".
            // The first length that matches a priority-0 entry is returned, or null if none match.
            String countryCode = phoneWithoutPlus.substring(0, length - i);
            foundCountry = getCountryByDialCode(countryCode);

            if (foundCountry != null) {
                break;
            }
        }

        if (foundCountry == null) {
            foundCountry = null;
        }

        return foundCountry;
    }
}

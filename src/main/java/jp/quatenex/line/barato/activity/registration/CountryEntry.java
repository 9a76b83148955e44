/*
 * Immutable holder for one country choice that keeps the country code, calling code and display
 * name in a Triple, in that order; toString returns the display name, which ArrayAdapter's default
 * row text uses.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.Triple;

final class CountryEntry
{
    private final Triple<String, String, String> data;

    public CountryEntry(String countryCode, String callingCode, String displayName)
    {
        this.data = new Triple<String, String, String>(countryCode, callingCode, displayName);
    }

    public final String getCountryCode()
    {
        return (String)this.data.getFirst();
    }

    public final String getCallingCode()
    {
        return (String)this.data.getSecond();
    }

    public final String getDisplayName()
    {
        return (String)this.data.getThird();
    }

    @Override
    public final String toString()
    {
        return getDisplayName();
    }
}

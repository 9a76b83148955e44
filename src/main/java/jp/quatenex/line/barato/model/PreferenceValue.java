/*
 * Pairs a preference key with its value kept as a string. The long constructor stores the decimal
 * form, so 42 becomes "42". valueOrDefault substitutes the default only when value is null.
 */
package jp.quatenex.line.barato.model;

public final class PreferenceValue
{
    public final PreferenceKey key;
    public final String value;
    
    public PreferenceValue(PreferenceKey key, long longValue)
    {
        this(key, String.valueOf(longValue));
    }
    
    public PreferenceValue(PreferenceKey key, String value)
    {
        this.key = key;
        this.value = value;
    }
    
    public final String valueOrDefault(String defaultValue)
    {
        return value != null ? value : defaultValue;
    }
    
    @Override
    public final String toString()
    {
        return "{key=" + key + ",value=" + value + "}";
    }
}

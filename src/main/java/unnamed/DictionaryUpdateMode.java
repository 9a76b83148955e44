/*
 * Declares three constants naming ways dictionary data may be updated.
 */
package unnamed;

public enum DictionaryUpdateMode
{
    WHOLE_DATA, UPDATE_BY_CDN, UPDATE_BY_API_RESPONSE
}

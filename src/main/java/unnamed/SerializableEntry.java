/*
 * Holds one pending write: the encoded name and raw value, plus the encoded key or "" when
 * StringUtils.isEmpty(key) holds.
 */
package unnamed;

final class SerializableEntry
{
    final String key;
    
    final String name;
    
    final boolean inSubDir;
    
    final Object value;
    
    SerializableEntry(String key, String name, Object value)
    {
        this.key = StringUtils.isEmpty(key) ? "" : StringEncoder.encode(key);
        this.name = StringEncoder.encode(name);
        this.inSubDir = false;
        this.value = value;
    }
}

/*
 * Reads the X-Album-LastId and X-Album-LastModifiedId response headers into public fields,
 * matching names case-insensitively. Each value is parsed with 0L as the fallback, a later
 * duplicate header overwrites an earlier one, and both fields stay 0 until a matching header is
 * seen.
 */
package unnamed;

import org.apache.http.Header;

public final class AlbumHeaderParser
    implements HeaderHandler
{
    final AlbumApi owner;
    public long lastId;
    public long lastModifiedId;

    public AlbumHeaderParser(AlbumApi owner_)
    {
        owner = owner_;
        lastId = 0L;
        lastModifiedId = 0L;
    }

    @Override
    public final void handleHeaders(Header headers[])
    {
        for (int i = 0; i < headers.length; i++)
        {
            Header header = headers[i];
            if (header.getName().equalsIgnoreCase("X-Album-LastId"))
            {
                lastId = NumberParser.parseLong(header.getValue(), 0L);
            }
            else
            if (header.getName().equalsIgnoreCase("X-Album-LastModifiedId"))
            {
                lastModifiedId = NumberParser.parseLong(header.getValue(), 0L);
            }
        }

    }
}

/*
 * Builds the query string for an album request from the last-seen ids and type fixed at
 * construction. The home id comes from the owner's session and is read on each call. Example:
 * lastId 5, lastModifiedId 0, type t, homeId h gives "?lastId=5&lastModifiedId=0&type=t&homeId=h"
 * plus the source-type suffix.
 */
package unnamed;

final class AlbumQueryBuilder
    implements QueryProvider
{

    final AlbumApi owner;
    final long lastId;
    final long lastModifiedId;
    final String type;

    AlbumQueryBuilder(AlbumApi owner_, long lastId_, long lastModifiedId_, String type_)
    {
        owner = owner_;
        lastId = lastId_;
        lastModifiedId = lastModifiedId_;
        type = type_;
    }

    @Override
    public final String getQuery()
    {
        // Produces "?lastId=..&lastModifiedId=..&type=..&homeId=.." and appends
        // owner.sourceTypeQuery() verbatim.
        String homeId = owner.homeSession.homeId;
        return String.format("?lastId=%s&lastModifiedId=%s&type=%s&homeId=%s",
                new Object[] {
                    Long.toString(lastId), Long.toString(lastModifiedId), type, homeId
                }) + owner.sourceTypeQuery();
    }
}

package unnamed;

final class AlbumQueryBuilder
    implements QueryProvider
{

    final AlbumApiClient owner;
    final long lastId;
    final long lastModifiedId;
    final String type;

    AlbumQueryBuilder(AlbumApiClient owner_, long lastId_, long lastModifiedId_, String type_)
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
        // owner.getQuerySuffix() verbatim.
        String homeId = owner.serviceType.homeId;
        return String.format("?lastId=%s&lastModifiedId=%s&type=%s&homeId=%s",
                new Object[] {
                    Long.toString(lastId), Long.toString(lastModifiedId), type, homeId
                }) + owner.getQuerySuffix();
    }
}

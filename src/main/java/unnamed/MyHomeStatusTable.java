/*
 * Table definition for per-mid home status: expiry times, a cover, new-post values for home and
 * talk room, and recent photos.
 */
package unnamed;

public final class MyHomeStatusTable implements TableDefinition
{
    public final String getTableName()
    {
        return "my_home_status";
    }

    public final String getCreateSql()
    {
        // Unlike the other definitions this uses IF NOT EXISTS, so running it on an existing table
        // does nothing; the four INTEGER columns default to 0.
        return (new StringBuilder("CREATE TABLE IF NOT EXISTS ")).append(getTableName()).append("(").append("mid").append(" TEXT PRIMARY KEY,").append("expire_time").append(" INTEGER NOT NULL DEFAULT 0,").append("cover").append(" TEXT,").append("new_post").append(" INTEGER NOT NULL DEFAULT 0,").append("expire_time_for_talk_room").append(" INTEGER NOT NULL DEFAULT 0,").append("new_post_for_talk_room").append(" INTEGER NOT NULL DEFAULT 0,").append("recent_photos").append(" TEXT").append(")").toString();
    }
}

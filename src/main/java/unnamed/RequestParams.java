/*
 * Mutable holder of public fields describing one item, from its type, name and url to its label,
 * thumbnail, description and extra data.
 */
package unnamed;

public final class RequestParams
    implements Cloneable
{

    public RequestParams()
    {
    }

    public String type;
    public String thumbnailUrl;
    public String description;
    public String name;
    public String url;
    public String label;
    public ExtraData extraData;
}

/*
 * Each constant's suffix is prefixed by getPath, so BLOCK gives "/mapi/v21/contact/block/add".
 */
package unnamed;

public enum ContactRelationType
{
    BLOCK("/block/add"), 
    UNBLOCK("/release/add");
    
    private String path;
    
    private ContactRelationType(final String path) {
        this.path = path;
    }
    
    final String getPath() {
        return "/mapi/v21/contact" + this.path;
    }
}

package unnamed;

/**
 * The rich menu of an official account as the server sent it: its JSON text.
 */
public final class MenuResponse {

    public final String json;

    public MenuResponse(String json) {
        this.json = json;
    }
}

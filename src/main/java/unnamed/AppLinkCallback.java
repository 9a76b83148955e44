package unnamed;

/**
 * Told the link that a notice asked to open in the app.
 */
interface AppLinkCallback {
    void onAppLink(String uri);
}

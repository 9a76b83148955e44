package jp.quatenex.line.barato.activity.chathistory.list.msg;

/**
 * What a tap on an app link message needs: the app's name, the link, the install page and the
 * launch address.
 */
final class AppLinkTag {
    final String appName;
    final String linkUri;
    final String installUrl;
    final String launchUri;

    AppLinkTag(String appName, String linkUri, String installUrl, String launchUri) {
        this.appName = appName;
        this.linkUri = linkUri;
        this.installUrl = installUrl;
        this.launchUri = launchUri;
    }
}

/*
 * Maps each app to the key of its id in alpha, beta and release builds, and picks one of them for
 * a given BuildType.
 */
package jp.quatenex.line.barato.common.access;

import unnamed.BuildType;

public enum AppId {

    TIMELINE("TIMELINE_ALPHA_APP_ID", "TIMELINE_BETA_APP_ID", "TIMELINE_RELEASE_APP_ID"),
    HOME("HOME_ALPHA_APP_ID", "HOME_BETA_APP_ID", "HOME_RELEASE_APP_ID"),
    /**
     * NOTE and ALBUM share one test key between alpha and beta builds.
     */
    NOTE("NOTE_TEST_APP_ID", "NOTE_TEST_APP_ID", "NOTE_RELEASE_APP_ID"),
    ALBUM("ALBUM_TEST_APP_ID", "ALBUM_TEST_APP_ID", "ALBUM_RELEASE_APP_ID");

    public final String alphaId;
    public final String betaId;
    public final String releaseId;

    private AppId(String alphaId, String betaId, String releaseId) {
        this.alphaId = alphaId;
        this.betaId = betaId;
        this.releaseId = releaseId;
    }

    public final String getIdForBuildType(BuildType buildType) {
        switch (buildType) {
        case ALPHA:
            return alphaId;

        case BETA:
            return betaId;

        // RC builds share the release key, and a build type not listed here gets the beta key.
        case RC:
            return releaseId;

        case RELEASE:
            return releaseId;

        default:
            return betaId;
        }
    }
}

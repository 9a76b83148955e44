/*
 * Common provider contract through which SocialLoginManager dispatches login and logout.
 */
package unnamed;

public interface SocialAuth {
    void login();

    void logout();
}

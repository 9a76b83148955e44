/*
 * Returns one phone registration link for the BETA phase and another for every other phase.
 */
package unnamed;

public final class PhoneRegistrationUrls
{
    public static String getPhoneRegistUrl()
    {
        AppPhase appPhase = AppConfig3.phase;

        if (appPhase == AppPhase.BETA) {
            return "lineb://nv/profile/phoneRegist/";
        } else {
            return "line://nv/profile/phoneRegist/";
        }
    }
}

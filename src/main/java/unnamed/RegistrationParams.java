/*
 * Argument holder for MultiDeviceTask: the identity provider to register and the country code to
 * send.
 */
package unnamed;

public final class RegistrationParams
{
    IdentityProvider service;
    String countryCode;
    
    public RegistrationParams(final IdentityProvider service, final String countryCode) {
        super();
        this.service = service;
        this.countryCode = countryCode;
    }
}

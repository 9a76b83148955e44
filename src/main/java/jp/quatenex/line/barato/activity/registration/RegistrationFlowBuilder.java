package jp.quatenex.line.barato.activity.registration;

/**
 * Builds the registration session that a screen opened from outside the flow starts on, and saves
 * it on commit.
 */
final class RegistrationFlowBuilder
{
    private RegistrationSession session = new RegistrationSession();

    /** The account is registered on this device already, so the flow verifies it again. */
    final void reset()
    {
        this.session.markPhoneVerified();
    }

    /** Drops what was set so far, except the step. */
    final void clear()
    {
        RegistrationStep step = this.session.getStep();
        boolean verified = this.session.isPhoneVerified();
        this.session = new RegistrationSession();
        this.session.setStep(step);
        if (verified)
            this.session.markPhoneVerified();
    }

    final void setStep(RegistrationStep step)
    {
        this.session.setStep(step);
    }

    final void setCountryCode(String countryCode)
    {
        this.session.setCountryCode(countryCode);
    }

    final void commit()
    {
        this.session.save();
    }
}

// Stand-in for the User Messaging Platform (consent) SDK (not served here): the parameters of a consent request.
package com.google.android.ump;

public class ConsentRequestParameters {
    public final ConsentDebugSettings consentDebugSettings;

    private ConsentRequestParameters(Builder builder) {
        consentDebugSettings = builder.consentDebugSettings;
    }

    /**
     * Only debug settings can be set here; the SDK's builder also offers
     * setTagForUnderAgeOfConsent.
     */
    public static class Builder {
        private ConsentDebugSettings consentDebugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            this.consentDebugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}

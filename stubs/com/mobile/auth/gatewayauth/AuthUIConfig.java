// Stand-in for the Aliyun phone-number auth SDK (not served on Maven Central): only the members this app calls. One-tap login is a sign-in service: it refuses.
package com.mobile.auth.gatewayauth;

/** Look of the one-tap page (never shown by this stand-in); the builder keeps nothing. */
public class AuthUIConfig {
    public static class Builder {
        public Builder setAppPrivacyColor(int base, int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setWebNavTextColor(int color) { return this; }
        public Builder setWebNavColor(int color) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavReturnImgPath(String path) { return this; }
        public Builder setLogoImgPath(String path) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setVendorPrivacyPrefix(String prefix) { return this; }
        public Builder setVendorPrivacySuffix(String suffix) { return this; }
        public Builder setLogBtnBackgroundPath(String path) { return this; }
        public Builder setSwitchAccTextColor(int color) { return this; }
        public Builder setSwitchAccTextSize(int size) { return this; }
        public Builder setSwitchAccText(String text) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setLightColor(boolean light) { return this; }
        public Builder setSloganTextSize(int size) { return this; }
        public Builder setSloganOffsetY(int offset) { return this; }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}

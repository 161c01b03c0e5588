/* Stand-in for the Adobe mobile SDK's UserProfile extension (not served by any registry): only its EXTENSION handle. */
package com.adobe.marketing.mobile;

public final class UserProfile {
    public static final Class<?> EXTENSION = UserProfile.class;

    private UserProfile() {
    }
}

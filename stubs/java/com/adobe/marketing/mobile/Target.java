/* Stand-in for the Adobe mobile SDK's Target extension (not served by any registry): only its EXTENSION handle. */
package com.adobe.marketing.mobile;

public final class Target {
    public static final Class<?> EXTENSION = Target.class;

    private Target() {
    }
}

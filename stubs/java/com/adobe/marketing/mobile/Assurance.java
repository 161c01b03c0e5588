/* Stand-in for the Adobe mobile SDK's Assurance extension (not served by any registry): only its EXTENSION handle. */
package com.adobe.marketing.mobile;

public final class Assurance {
    public static final Class<?> EXTENSION = Assurance.class;

    private Assurance() {
    }
}

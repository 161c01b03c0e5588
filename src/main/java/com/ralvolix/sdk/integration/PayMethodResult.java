/*
 * Wraps a single PayMethods object, which is null until setMethods is called.
 */
package com.ralvolix.sdk.integration;

public class PayMethodResult {

    private PayMethods methods;

    public PayMethods getMethods() {
        return methods;
    }

    public void setMethods(PayMethods methods) {
        this.methods = methods;
    }
}

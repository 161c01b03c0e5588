package com.ralvolix.sdk.integration;

/**
 * <h1>Model for holding the RequestParams object</h1>
 *
 */
class RequestParamsHolder {
    /**
     * Holds one RequestParams. It can be set but has no getter.
     */
    private RequestParams params;

    public void setParams(RequestParams params) {
        this.params = params;
    }
}

package com.ralvolix.sdk.integration;

/**
 * <p><strong>FOR AUTHENTICATION RESPONSE</strong></p>
 */
interface AuthResponseCallback {
    /**
     * <p><strong>Callback Authentication</strong></p><br>
     * @param success boolean flag
     * @param msg Indicate the error message
     */
    void setAuthResponse(boolean success, String msg);

    /**
     * <p><strong>Callback Query transaction authentication</strong></p><br>
     * @param success boolean flag
     * @param msg response message
     */
    void setAuthResponseForQuery(boolean success, String msg);
}

/*
 * Plain bean holding the five string fields of a member response: response code and message, time,
 * timeout and token. Every field starts null. Setters store values unchanged and getters return
 * them as stored, with no parsing of the time or timeout text.
 */
package com.ralvolix.sdk.integration;

public class MemberResp {

    private String responseCode;
    private String responseMsg;
    private String time;
    private String timeout;
    private String token;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getTime() {
        return time;
    }

    public String getTimeout() {
        return timeout;
    }

    public String getToken() {
        return token;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

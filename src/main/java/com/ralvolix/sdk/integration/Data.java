/*
 * Error payload with error, message, path, status and timestamp fields, passed to
 * PaymentResponse.onError. The validators in PaySDK fill only error and message, always with the
 * same text, leaving path, status and timestamp null. status is a boxed Integer, so it can be
 * absent rather than zero.
 */
package com.ralvolix.sdk.integration;

public class Data {
    private String error;
    private String message;
    private String path;
    private Integer status;
    private String timestamp;

    public String getError() {
        return this.error;
    }

    public String getMessage() {
        return this.message;
    }

    public String getPath() {
        return this.path;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}

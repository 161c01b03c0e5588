package com.ralvolix.sdk.integration;

import java.util.Map;

/**
 * <h1>Web view response model object</h1>
 *
 */
public class WebviewResponse {

    /**
     * <p>Url based on the PayMethod selected</p>
     */
    private String url;
    /**
     * Raw Map exposed as Map<String, String>. It is null until setParam is called.
     */
    private Map param;

    public Map<String, String> getParam() {
        return param;
    }

    public String getUrl() {
        return url;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

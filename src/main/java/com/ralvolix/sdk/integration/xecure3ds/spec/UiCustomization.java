package com.ralvolix.sdk.integration.xecure3ds.spec;

/** 3-D Secure challenge screen look that PayData carries. */
public class UiCustomization {
}

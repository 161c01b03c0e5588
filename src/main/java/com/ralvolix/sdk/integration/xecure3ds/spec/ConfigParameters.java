package com.ralvolix.sdk.integration.xecure3ds.spec;

/** 3-D Secure SDK configuration that PayData carries. */
public class ConfigParameters {
}

package com.ralvolix.sdk.integration.xecure3ds;

/** 3-D Secure parameters that PayData carries. */
public class ThreeDSParams {
}

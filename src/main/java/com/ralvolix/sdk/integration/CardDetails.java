package com.ralvolix.sdk.integration;

/** Card data that PayData carries for a DIRECT card payment. */
public class CardDetails {
}

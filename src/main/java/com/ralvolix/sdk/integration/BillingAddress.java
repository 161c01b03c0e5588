package com.ralvolix.sdk.integration;

/** Billing address of a Samsung Pay payment. */
public class BillingAddress {
}

package com.ralvolix.sdk.integration;

/** Holds the gateway's base URL. */
abstract class ApiEndpoints {
    /**
     * This must be set before any query, because PaymentQueryClient appends the API path directly
     * to it.
     */
    static String baseUrl;

}

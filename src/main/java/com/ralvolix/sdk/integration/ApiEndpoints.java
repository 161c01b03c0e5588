package com.ralvolix.sdk.integration;

/// <summary>
/// Store api base url.
/// </summary>
abstract class ApiEndpoints {
    /**
     * This must be set before any query, because PaymentQueryClient appends the API path directly
     * to it.
     */
    static String baseUrl;

}

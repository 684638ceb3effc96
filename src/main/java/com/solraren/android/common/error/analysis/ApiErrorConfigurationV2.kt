/*
 * Holds API error collection settings: a standard-headers flag plus a list of rules, each with
 * optional url, status code and body content values, flags for query params and bodies, and the
 * body paths and headers to gather. ApiErrorsType tags each path or header as request, response or
 * both.
 */
package com.solraren.android.common.error.analysis

class ApiErrorConfigurationV2(
    val collectStandardHeaders: Boolean = false,
    val collectionRules: List<CollectionRule>
) {

    enum class ApiErrorsType(val value: String) {
        REQUEST("request"),
        RESPONSE("response"),
        REQUEST_RESPONSE("request-response"),
        ;

        /**
         * Returns the lowercase value, so REQUEST_RESPONSE prints as "request-response".
         */
        override fun toString(): String {
            return value
        }

        companion object {
            /**
             * The match is exact and case-sensitive, so "Request" or any unknown string yields
             * null.
             */
            fun fromValue(value: String): ApiErrorsType? =
                values().find {
                    it.value == value
                }
        }
    }

    data class BodyAttributePath(
        val path: String,
        val encrypted: Boolean,
        val primary: Boolean,
        val type: ApiErrorsType?,
    )

    data class CustomHeader(
        val headerName: String,
        val encrypted: Boolean,
        val type: ApiErrorsType?,
    )

    class CollectionRule(
        val url: String?,
        val statusCode: Int?,
        val bodyContent: String?,
        val collectQueryParams: Boolean,
        val collectRequestBody: Boolean,
        val collectResponseBody: Boolean,
        val bodyAttributePaths: List<BodyAttributePath>,
        val customHeaders: List<CustomHeader>
    )
}

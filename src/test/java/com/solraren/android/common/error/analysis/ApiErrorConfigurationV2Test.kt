/*
 * Checks that ApiErrorsType maps to and from its lowercase, hyphenated wire text. toString gives
 * that text, and fromValue matches it exactly, returning null for the constant's name or another
 * spelling.
 */
package com.solraren.android.common.error.analysis

import com.solraren.android.common.error.analysis.ApiErrorConfigurationV2.ApiErrorsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiErrorConfigurationV2Test {
    @Test
    fun apiErrorsTypeGoesByItsWireValue() {
        assertEquals(ApiErrorsType.REQUEST_RESPONSE, ApiErrorsType.fromValue("request-response"))
        assertEquals("request-response", "${ApiErrorsType.REQUEST_RESPONSE}")
        assertNull(ApiErrorsType.fromValue("REQUEST"))
        assertNull(ApiErrorsType.fromValue("request_response"))
    }
}

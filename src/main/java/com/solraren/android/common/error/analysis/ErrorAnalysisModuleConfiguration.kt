/*
 * Groups the error-analysis module settings, where every field except featureConfiguration may be
 * null, including both API error configurations.
 */
package com.solraren.android.common.error.analysis

class ErrorAnalysisModuleConfiguration(
    val projectEndpoint: String?,
    val csProjectId: Int?,
    val apiErrorConfiguration: ApiErrorConfiguration?,
    val apiErrorConfigurationV2: ApiErrorConfigurationV2?,
    val featureConfiguration: FeatureConfiguration,
    val encryptionPublicKey: String?,
    val encryptionPublicKeyId: Long?,
)

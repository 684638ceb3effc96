/*
 * Has no properties; the tests pass a bare instance into ErrorAnalysisModuleConfiguration.
 */
package com.solraren.android.common.error.analysis

class FeatureConfiguration

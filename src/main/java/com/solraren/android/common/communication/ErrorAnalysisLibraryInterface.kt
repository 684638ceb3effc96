/*
 * getCrashContext reads these, and there each null, including the configuration's project id,
 * becomes 0 or an empty string.
 */
package com.solraren.android.common.communication

import com.solraren.android.common.error.analysis.ErrorAnalysisModuleConfiguration

/** How the SDK that uses this library hands in its state; that SDK implements it. */
interface ErrorAnalysisLibraryInterface {
    val errorAnalysisConfiguration: ErrorAnalysisModuleConfiguration
    val sessionId: Int?
    val screenViewTracker: ScreenViewTracker?
    val userId: String?
}

/*
 * Builds a crash context from the interface's current state, using 0 for a missing project id,
 * session id or screen number and an empty user id.
 */
package com.solraren.android.error.analysis.crash

import com.solraren.android.common.communication.ErrorAnalysisLibraryInterface
import com.solraren.android.common.error.analysis.Crash

fun ErrorAnalysisLibraryInterface.getCrashContext(errorSource: String): Crash.CrashContext {
    return Crash.CrashContext(
        errorAnalysisConfiguration.csProjectId ?: 0,
        sessionId ?: 0,
        screenViewTracker?.currentScreenNumber ?: 0,
        userId.orEmpty(),
        errorSource
    )
}

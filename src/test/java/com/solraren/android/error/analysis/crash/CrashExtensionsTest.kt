/*
 * Checks getCrashContext against a minimal implementation of ErrorAnalysisLibraryInterface. The
 * configuration's project id, the session id, the tracker's screen number and the user id go into
 * Crash.CrashContext in that order, together with the passed string. Each missing value becomes 0
 * or an empty string.
 */
package com.solraren.android.error.analysis.crash

import com.solraren.android.common.communication.ErrorAnalysisLibraryInterface
import com.solraren.android.common.communication.ScreenViewTracker
import com.solraren.android.common.error.analysis.Crash
import com.solraren.android.common.error.analysis.ErrorAnalysisModuleConfiguration
import com.solraren.android.common.error.analysis.FeatureConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test

class CrashExtensionsTest {
    private class Sdk(
        projectId: Int?,
        override val sessionId: Int?,
        screenNumber: Int?,
        override val userId: String?,
    ) : ErrorAnalysisLibraryInterface {
        override val errorAnalysisConfiguration =
            ErrorAnalysisModuleConfiguration(null, projectId, null, null, FeatureConfiguration(), null, null)
        /**
         * A null screen number leaves no tracker at all, which getCrashContext must turn into
         * screen 0.
         */
        override val screenViewTracker = screenNumber?.let {
            object : ScreenViewTracker {
                override val currentScreenNumber = it
            }
        }
    }

    @Test
    fun crashContextComesFromTheLibraryInterface() {
        assertEquals(Crash.CrashContext(42, 7, 3, "alice", "native"), Sdk(42, 7, 3, "alice").getCrashContext("native"))
    }

    @Test
    fun missingStateBecomesZeroOrEmpty() {
        assertEquals(Crash.CrashContext(0, 0, 0, "", "js"), Sdk(null, null, null, null).getCrashContext("js"))
    }
}

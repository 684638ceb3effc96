/*
 * Carries one crash record: its timestamps, id and thread report, plus project, session, view,
 * user and source context.
 */
package com.solraren.android.common.error.analysis

data class Crash(
    val timestamp: Long,
    val context: CrashContext,
    val crashId: Long,
    val relativeTime: Long,
    val threadReport: ThreadReport,
) {

    data class CrashContext(
        val projectId: Int,
        val sessionNumber: Int,
        val viewNumber: Int,
        val userId: String,
        val errorSource: String
    )
}

/*
 * Models crash reports in two sealed forms, one for Android and one for React Native, so a `when`
 * over ThreadReport can cover both without an else branch. The Android form holds one error trace
 * plus the frames of each thread, while the React Native form holds a single exception with its
 * frames and a timestamp. The types only hold data; the Android Frame is the one place with logic,
 * an equality over its location fields.
 */
package com.solraren.android.common.error.analysis

sealed class ThreadReport {
    class AndroidThreadReport(
        val packageName: String,
        val applicationVersion: String,
        val errorStackTrace: ErrorStackTrace,
        val threads: List<ThreadData>,
        val mappingVersion: String,
    ) : ThreadReport() {
        class ThreadData(
            val threadId: Long,
            val threadName: String,
            val frames: List<Frame>,
        )

        /**
         * cause points to another ErrorStackTrace of the same shape, forming a chain that ends
         * where cause is null; exception may also be null.
         */
        class ErrorStackTrace(
            val threadId: Long,
            val overflowCount: Int,
            val exception: ExceptionData?,
            val cause: ErrorStackTrace?,
            val frames: List<Frame>,
        )

        class ExceptionData(
            val message: String,
            val clazz: String,
        )

        data class Frame(
            val file: String,
            val clazz: String,
            val method: String,
            val line: Int,
        ) {
            /**
             * frameId and repeatedCount are mutable and declared outside the constructor, so they
             * take no part in equals, hashCode, copy or toString, and both start at 0.
             */
            var frameId: Int = 0
            var repeatedCount: Int = 0

            /**
             * Folds the four location fields together with the multiplier 31, in step with equals,
             * so frames that compare equal always give the same hash.
             */
            override fun hashCode(): Int {
                var result = file.hashCode()
                result = 31 * result + clazz.hashCode()
                result = 31 * result + method.hashCode()
                result = 31 * result + line
                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Frame) return false

                if (file != other.file) return false
                if (clazz != other.clazz) return false
                if (method != other.method) return false
                if (line != other.line) return false

                return true
            }
        }
    }

    data class ReactNativeThreadReport(
        val appInfo: AppInfo,
        val exception: Exception,
        val timestamp: Long,
    ) : ThreadReport() {
        data class AppInfo(
            val buildNumber: String,
            val jsVersion: String?,
            val packageName: String,
            val version: String,
        )

        data class Exception(
            val description: String,
            val type: String,
            val frames: List<Frame>,
        )

        data class Frame(
            val column: Int,
            val file: String,
            val frameId: Int,
            val lineNumber: Int,
            val methodName: String,
        )
    }
}

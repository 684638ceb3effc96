/*
 * Converts a crash model into protobuf messages and into a smaller CrashSrEvent.
 * Crash.toAnalyticsProto is the entry point: it converts the context, marks the OS as Android and
 * hands the thread report to the converter for its concrete type. Each converter builds its own
 * message and passes nested objects (stack traces, threads, frames, exceptions, app info) to the
 * matching extension in this file. No state is kept between calls, and every call creates new
 * builders.
 */
package com.solraren.android.error.analysis.internal.crash

import com.solraren.android.common.error.analysis.Crash
import com.solraren.android.common.error.analysis.ThreadReport.AndroidThreadReport
import com.solraren.android.common.error.analysis.ThreadReport.ReactNativeThreadReport
import com.solraren.android.sdk.AndroidThreadReportProto
import com.solraren.android.sdk.CrashContextProto
import com.solraren.android.sdk.CrashReportProto
import com.solraren.android.sdk.CrashSrEvent
import com.solraren.android.sdk.ReactNativeThreadReportProto
import com.solraren.android.sdk.ThreadReportProto

fun AndroidThreadReport.ExceptionData.toAnalyticsProto(): AndroidThreadReportProto.ErrorStackTraceProto.ExceptionDataProto {
    return AndroidThreadReportProto.ErrorStackTraceProto.ExceptionDataProto.newBuilder().setMessage(this.message).setClass_(this.clazz).build()
}

fun AndroidThreadReport.ErrorStackTrace.toAnalyticsProto(): AndroidThreadReportProto.ErrorStackTraceProto {
    // The proto setter takes an Int, so threadId is converted with toInt() before it is stored.
    val builder = AndroidThreadReportProto.ErrorStackTraceProto.newBuilder().setThreadId(this.threadId.toInt())
        .setOverflowCount(this.overflowCount)
        .addAllFrames(this.frames.map { it.toAnalyticsProto() })
    // The exception and the cause are optional, so each is set only when present and is otherwise
    // left unset in the message.
    this.exception?.let { builder.setException(it.toAnalyticsProto()) }
    this.cause?.let { builder.setCause(it.toAnalyticsProto()) }
    return builder.build()
}

/**
 * The frame fields go into a details message, which is then wrapped as the java frame of a
 * StackFrameProto.
 */
fun AndroidThreadReport.Frame.toAnalyticsProto(): AndroidThreadReportProto.StackFrameProto {
    val frameDetails = AndroidThreadReportProto.StackFrameDetailsProto.newBuilder().setFrameId(this.frameId)
        .setFile(this.file)
        .setClass_(this.clazz)
        .setMethod(this.method)
        .setLine(this.line)
        .setRepeatedCount(this.repeatedCount).build()

    return AndroidThreadReportProto.StackFrameProto.newBuilder().setJavaFrame(frameDetails).build()
}

fun AndroidThreadReport.ThreadData.toAnalyticsProto(): AndroidThreadReportProto.ThreadDataProto {
    return AndroidThreadReportProto.ThreadDataProto.newBuilder().setThreadId(this.threadId.toInt())
        .setThreadName(this.threadName).addAllFrames(this.frames.map { frame -> frame.toAnalyticsProto() }).build()
}

/**
 * The React Native converters are private, so they are reachable only through
 * ReactNativeThreadReport.toAnalyticsProto.
 */
private fun ReactNativeThreadReport.AppInfo.toAnalyticsProto(): ReactNativeThreadReportProto.AppInfoProto {
    val builder = ReactNativeThreadReportProto.AppInfoProto.newBuilder()
        .setBuildNumber(this.buildNumber)
        .setPackageName(this.packageName)
        .setVersion(this.version)
    // jsVersion is nullable and is set only when non-null, because protobuf builders reject null
    // values.
    if (this.jsVersion != null) {
        builder.setJsVersion(this.jsVersion)
    }
    return builder.build()
}

private fun ReactNativeThreadReport.Exception.toAnalyticsProto(): ReactNativeThreadReportProto.ReactNativeExceptionProto {
    return ReactNativeThreadReportProto.ReactNativeExceptionProto.newBuilder()
        .setDescription(this.description)
        .setType(this.type)
        .addAllFrames(this.frames.map { frame -> frame.toAnalyticsProto() })
        .build()
}

private fun ReactNativeThreadReport.Frame.toAnalyticsProto(): ReactNativeThreadReportProto.ReactNativeFrameProto {
    return ReactNativeThreadReportProto.ReactNativeFrameProto.newBuilder()
        .setColumn(this.column)
        .setFile(this.file)
        .setFrameId(this.frameId)
        .setLineNumber(this.lineNumber)
        .setMethodName(this.methodName)
        .build()
}

/**
 * Each of the five context fields is copied one to one. The caller must supply non-null values, as
 * getCrashContext does with its defaults.
 */
fun Crash.CrashContext.toAnalyticsProto(): CrashContextProto {
    val context = CrashContextProto.newBuilder()
    context.setProjectId(this.projectId)
    context.setSessionNumber(this.sessionNumber)
    context.setViewNumber(this.viewNumber)
    context.setUserId(this.userId)
    context.setErrorSource(this.errorSource)
    return context.build()
}

fun Crash.toAnalyticsProto(): CrashReportProto {
    val proto = CrashReportProto.newBuilder()
    proto.setContext(this.context.toAnalyticsProto())
    // Crashes reported here always come from the Android OS.
    proto.setOsAndroid()
    proto.setCrashId(this.crashId)
    proto.setRelativeTime(this.relativeTime)
    // The local val lets the compiler smart-cast the property. The when has no else branch, so any
    // new ThreadReport subtype needs a branch here before this compiles.
    proto.setThreadReport(
        when (val threadReport = this.threadReport) {
            is AndroidThreadReport -> threadReport.toAnalyticsProto()
            is ReactNativeThreadReport -> threadReport.toAnalyticsProto()
        }
    )
    return proto.build()
}

/**
 * The Android payload is wrapped in the ThreadReportProto envelope that Crash.toAnalyticsProto
 * stores.
 */
fun AndroidThreadReport.toAnalyticsProto(): ThreadReportProto {
    val androidReportProto = AndroidThreadReportProto.newBuilder()
    androidReportProto.setPackageName(this.packageName)
    androidReportProto.setApplicationVersion(this.applicationVersion)
    androidReportProto.setErrorStackTrace(this.errorStackTrace.toAnalyticsProto())
    androidReportProto.setMappingVersion(this.mappingVersion)
    // Every thread is converted, together with all of its frames, in its original order.
    androidReportProto.addAllThreads(this.threads.map { it.toAnalyticsProto() })

    return ThreadReportProto.newBuilder().setAndroidThreadReport(androidReportProto.build()).build()
}

/**
 * This is the React Native counterpart of the Android wrapper above. The exception's frames are
 * converted through the private Exception and Frame converters.
 */
fun ReactNativeThreadReport.toAnalyticsProto(): ThreadReportProto {
    val reportProto = ReactNativeThreadReportProto.newBuilder()
    reportProto.setAppInfo(this.appInfo.toAnalyticsProto())
    reportProto.setException(this.exception.toAnalyticsProto())
    reportProto.setTimestamp(this.timestamp)
    return ThreadReportProto.newBuilder().setReactNativeThreadReport(reportProto.build()).build()
}

/**
 * Only the timestamp, the crash id, the relative time and the context's errorSource are carried
 * over. The arguments are positional, so their order must match the CrashSrEvent constructor.
 */
fun Crash.toSrEvent(): CrashSrEvent {
    return CrashSrEvent(
        this.timestamp,
        this.crashId,
        this.relativeTime,
        this.context.errorSource
    )
}

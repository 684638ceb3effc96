/*
 * getCrashContext takes currentScreenNumber, or 0 when no tracker is set.
 */
package com.solraren.android.common.communication

/** Follows the screens that the user views. */
interface ScreenViewTracker {
    val currentScreenNumber: Int
}

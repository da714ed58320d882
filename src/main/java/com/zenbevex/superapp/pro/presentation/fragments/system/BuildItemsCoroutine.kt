/*
 * Turns raw path strings into JunkRecord entries for the system screen, stamped with the current
 * time and not marked selected. A path that is absent on disk is dropped unless PathChecker
 * reports it MISSING, and such a kept entry gets size 0.
 */
package com.zenbevex.superapp.pro.presentation.fragments.system

import android.content.Context
import java.io.File
import unnamed.JunkRecord
import unnamed.PathChecker
import unnamed.PathState
import unnamed.ScreenType
import unnamed.SizeFormatter
import unnamed.SourcePath

internal class BuildItemsCoroutine(
    private val paths: List<String>,
    private val context: Context
) {
    suspend fun build(): List<JunkRecord> = paths.mapNotNull { raw ->
        val file = File(raw)
        val exists = file.exists()
        // The check short-circuits, so existing files never reach PathChecker. A nonexistent path
        // survives only when the checker returns MISSING.
        if (!exists && PathChecker.check(SourcePath.Local(raw), context) != PathState.MISSING) {
            null
        } else {
            JunkRecord(
                file.name,
                SourcePath.Local(raw),
                if (exists) SizeFormatter.sizeOf(raw) else 0L,
                System.currentTimeMillis(),
                ScreenType.SYSTEM,
                false
            )
        }
    }
}

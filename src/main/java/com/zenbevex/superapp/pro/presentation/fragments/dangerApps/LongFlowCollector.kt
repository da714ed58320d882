/*
 * Turns each emitted Long into a call to the fragment's updateUi, without using the value itself.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import kotlinx.coroutines.flow.FlowCollector

class LongFlowCollector(private val fragment: DangerousAppsFragment) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.updateUi()
    }
}

package com.zenbevex.superapp.pro.presentation.fragments.trusted

import unnamed.BaseFragment2

/**
 * The trusted items screen. A ResultMapper3 (ConsentCallbackAdapter) builds it for the fragment host
 * and hands it its arguments through BaseFragment2.params; TypedCallback kind 0 passes it the
 * observed selection state.
 */
class TrustedFragment : BaseFragment2() {

    /** Whether the screen is in selection mode, as last observed. */
    var selectionEnabled = false
        private set

    fun updateSelectionState(enabled: Boolean) {
        selectionEnabled = enabled
    }

    /** Redraws the screen after its list's selection changed (DispatchCallable case 2, a long press in TrustedItemAdapter). */
    fun refresh() {
        view?.invalidate()
    }

    companion object {
        /** The value R8 reads to trigger the class's initialisation; it carries nothing. */
        @JvmField
        var stable = 0
    }
}

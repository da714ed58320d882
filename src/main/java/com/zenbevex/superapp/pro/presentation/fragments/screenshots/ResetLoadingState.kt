/*
 * Clears the view model's state flag by setting it to false.
 */
package com.zenbevex.superapp.pro.presentation.fragments.screenshots

import unnamed.ScreenShotsViewModel

fun ScreenShotsViewModel.resetLoadingState() {
    state.value = false
}

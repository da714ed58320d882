package com.zenbevex.superapp.pro.presentation.fragments.trusted

import unnamed.BaseFragment2

/**
 * The trusted items screen. A ResultMapper3 (ConsentCallbackAdapter) builds it for the fragment host
 * and hands it its arguments through BaseFragment2.params; it adds nothing else to BaseFragment2.
 */
class TrustedFragment : BaseFragment2()

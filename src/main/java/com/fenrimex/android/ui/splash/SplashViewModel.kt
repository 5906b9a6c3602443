package com.fenrimex.android.ui.splash

import app.ui.fragment.BaseViewModel

/**
 * The start screen's view model; the screen uses only what BaseViewModel gives.
 */
class SplashViewModel : BaseViewModel()

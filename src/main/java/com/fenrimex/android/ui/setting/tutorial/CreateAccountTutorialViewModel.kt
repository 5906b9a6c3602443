package com.fenrimex.android.ui.setting.tutorial

import app.ui.fragment.BaseViewModel

/**
 * View model of the tutorial brand list and detail; they load brands and tutorials through
 * BaseViewModel's networkRepository.
 */
class CreateAccountTutorialViewModel : BaseViewModel()

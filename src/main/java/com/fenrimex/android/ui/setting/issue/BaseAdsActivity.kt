/*
 * Routes BaseActivity's initLayout hook to setUpViews, which each subclass fills in.
 */
package com.fenrimex.android.ui.setting.issue

import com.fenrimex.android.ui.base.BaseActivity

/**
 * Base of the report-an-issue screen: it builds its views in [setUpViews] once the content view is
 * set, after [setUpBaseViews] has given the window its edge-to-edge look.
 */
abstract class BaseAdsActivity : BaseActivity() {

    abstract fun setUpViews()

    /**
     * initLayout does not call this; a subclass calls it itself to get the edge-to-edge window.
     */
    fun setUpBaseViews() {
        setEdgeToEdgeMode()
    }

    override fun initLayout() = setUpViews()
}

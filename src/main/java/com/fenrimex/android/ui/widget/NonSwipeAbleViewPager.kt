/*
 * Refuses every touch event, so pages change only when code sets them.
 */
package com.fenrimex.android.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A pager that changes page only when told to (the main screen's tabs), never by a swipe. */
class NonSwipeAbleViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /**
     * Never intercepts, so child views still get their touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    /**
     * Not consuming the touch means the pager never starts a drag.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?) = false
}

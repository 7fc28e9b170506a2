package com.ralrovia.livescore.ui.news

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's view, which must exist by now: the requireView() of later fragment libraries,
 * which support-fragment 28 lacks.
 */
fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this has no view yet, or none any more")

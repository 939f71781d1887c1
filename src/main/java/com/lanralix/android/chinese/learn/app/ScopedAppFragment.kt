/*
 * Fragment counterpart of ScopedAppActivity: a main-thread coroutine scope cancelled in onDestroy,
 * plus an application-bound view model factory.
 */
package com.lanralix.android.chinese.learn.app

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class ScopedAppFragment : Fragment(), CoroutineScope by MainScope() {

    override fun onDestroy() {
        // The scope is cancelled in onDestroy, not onDestroyView, so coroutines can outlive the
        // fragment's view.
        cancel()
        super.onDestroy()
    }

    fun factory(): ViewModelProvider.AndroidViewModelFactory {
        return ViewModelProvider.AndroidViewModelFactory(LearnApplication.instance)
    }
}

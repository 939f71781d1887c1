/*
 * Base activity that acts as a main-thread coroutine scope. The scope is cancelled on destroy, so
 * coroutines launched from it end with the activity. It also tracks whether the activity is paused
 * and gives view models an application-bound factory.
 */
package com.lanralix.android.chinese.learn.app

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class ScopedAppActivity : AppCompatActivity(),
    CoroutineScope by MainScope() {

    /**
     * Set between onPause and onResume, so it is true while the activity is merely paused, not
     * only when stopped.
     */
    var mIsStop = false
        protected set

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mIsStop = false
    }

    override fun onPause() {
        super.onPause()
        mIsStop = true
    }

    fun factory(): ViewModelProvider.AndroidViewModelFactory {
        return ViewModelProvider.AndroidViewModelFactory(LearnApplication.instance)
    }
}

/*
 * Exposes two methods to page JavaScript: one opens MainActivity, and the other posts a DoneEvent
 * that main-thread EventBus subscribers such as SimulateActivity receive.
 */
package com.lanralix.android.chinese.learn.writing

import android.content.Intent
import android.webkit.JavascriptInterface
import com.elvishew.xlog.XLog
import com.lanralix.android.chinese.learn.app.LearnApplication
import com.lanralix.android.chinese.learn.main.MainActivity
import org.greenrobot.eventbus.EventBus

class JSInterface {
    @JavascriptInterface
    fun startWriting() {
        XLog.d("startWriting")
        XLog.d(Thread.currentThread().name)
        val intent = Intent(LearnApplication.instance, MainActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context
        // rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LearnApplication.instance.startActivity(intent)
    }

    @JavascriptInterface
    fun showComplete() {
        EventBus.getDefault().post(DoneEvent(true))
    }
}

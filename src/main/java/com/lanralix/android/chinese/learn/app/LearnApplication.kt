/*
 * Sets up app-wide services when the process starts and watches activity start and stop events to
 * notice when the app comes back from the background. onCreate stores the application in a static
 * holder and registers itself for lifecycle callbacks. It then starts logging, the ads SDK and the
 * database, in that order. A count of started activities marks the app as backgrounded, with a
 * timestamp, when it falls to zero. The next start after more than 30 seconds away opens
 * LaunchActivity in a new task.
 */
package com.lanralix.android.chinese.learn.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.google.android.gms.ads.MobileAds
import com.lanralix.android.chinese.learn.launch.LaunchActivity

class LearnApplication : Application(), Application.ActivityLifecycleCallbacks {
    companion object {
        lateinit var instance: Application
    }

    override fun onCreate() {
        super.onCreate()
        // This must be assigned before initObjectBox, which passes instance to the database
        // builder.
        instance = this
        registerActivityLifecycleCallbacks(this)
        initLog()
        initADS()
        initObjectBox()
    }

    private fun initADS() {
        MobileAds.initialize(this)
    }

    private fun initLog() {
        // With LogLevel.NONE XLog prints nothing, so the activity names logged in
        // onActivityStopped do not appear.
        val logConfig = LogConfiguration.Builder()
            .tag("lanralix")
            .logLevel(LogLevel.NONE)
            .build()

        XLog.init(logConfig, AndroidPrinter())
    }

    private fun initObjectBox() {
        ObjectBox.init(instance)
    }

    /** 后台切前台标识  */
    private var isBackground = false

    /** 退到后台的时间  */
    private var lastTime: Long = 0

    /** 应用时间阈值  */
    private val TIME = 0.5

    /**
     * 前台 Activity 数量
     */
    private var mForegroundActivityCount = 0

    override fun onActivityStarted(activity: Activity) {
        // TIME is in minutes, so 0.5 * 60 * 1000 gives 30000 ms. Returning after 31 s qualifies.
        // The lastTime check skips the first launch, and the LaunchActivity check stops the splash
        // from relaunching itself.
        if (isBackground && lastTime != 0L && System.currentTimeMillis() - lastTime > TIME * 60 * 1000
            && activity !is LaunchActivity
        ) {
            val intent = Intent(this, LaunchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("is_from_background", true)
            startActivity(intent)
        }

        // The count is raised after the check, so isBackground still shows the previous state when
        // the decision is made.
        mForegroundActivityCount++
        if (mForegroundActivityCount == 1) {
            isBackground = false
        }
    }

    override fun onActivityStopped(activity: Activity) {
        XLog.d(activity.javaClass.simpleName)
        mForegroundActivityCount--
        if (mForegroundActivityCount == 0) {
            // Only the stop of the last started activity records the time the app went to the
            // background.
            lastTime = System.currentTimeMillis()
            isBackground = true
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

}

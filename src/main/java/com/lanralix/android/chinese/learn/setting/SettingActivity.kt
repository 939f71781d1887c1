/*
 * Runs the settings screen: it shows the app name with its version, wires the close, favourite,
 * share, feedback and rate buttons, and places a banner ad. Every button handler first passes
 * FastClickUtil.isNotFastClick(), whose one timestamp is shared across the whole process, and most
 * handlers then log an event through FlurryUtils before acting. onCreate must inflate the layout
 * before initView and initBannerAD run, because both look up views in that layout.
 */
package com.lanralix.android.chinese.learn.setting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.gyf.immersionbar.ImmersionBar
import com.elvishew.xlog.XLog
import com.lanralix.android.chinese.learn.BuildConfig
import com.lanralix.android.chinese.learn.R
import com.lanralix.android.chinese.learn.app.ScopedAppActivity
import com.lanralix.android.chinese.learn.common.Constants
import com.lanralix.android.chinese.learn.utils.FastClickUtil
import com.lanralix.android.chinese.learn.utils.FlurryUtils

/**
 * Because the debounce state is global, a tap on one button soon after a tap on another button is
 * dropped as well.
 */
class SettingActivity : ScopedAppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_setting)

        // The apply block only configures the status and navigation bar colours; init() then
        // applies them to the window.
        ImmersionBar.with(this).apply {

            statusBarColor(R.color.colorPrimary)

            navigationBarColor(R.color.colorPrimary)

        }.init()

        // Calling this before setContentView would fail, because findViewById would find none of
        // the views used below.
        initView()

        initBannerAD()

    }

    private fun initView() {

        findViewById<AppCompatTextView>(R.id.setting_version_view).apply {

            // For version 1.2 the label reads as the app name, a space, "1.2", then the fixed
            // suffix.
            text = resources.getString(R.string.app_name) + " ${BuildConfig.VERSION_NAME} 版本"

        }

        findViewById<AppCompatImageView>(R.id.setting_close_view).apply {

            setOnClickListener {

                // The no-argument overload is used here, so a tap counts only if more than 500 ms
                // have passed since the last accepted tap, or since the first rejected one.
                if (FastClickUtil.isNotFastClick()) {

                    finish()

                }

            }

        }

        findViewById<AppCompatTextView>(R.id.setting_favourite_view).setOnClickListener {

            if (FastClickUtil.isNotFastClick()) {

                FlurryUtils.logEvent(Constants.EVENT_PHRASE_FAVOURITE)

                loadMyFavourite()

            }

        }

        findViewById<AppCompatTextView>(R.id.setting_share_friend_view).setOnClickListener {

            if (FastClickUtil.isNotFastClick()) {

                FlurryUtils.logEvent(Constants.EVENT_PHRASE_TELL_FRIEND)

                shareToFriendByMessage()

            }

        }

        findViewById<AppCompatTextView>(R.id.setting_feed_back_view).setOnClickListener {

            if (FastClickUtil.isNotFastClick()) {

                FlurryUtils.logEvent(Constants.EVENT_PHRASE_FEEDBACK)

                feedBack()

            }

        }

        findViewById<AppCompatTextView>(R.id.setting_rate_us_view).setOnClickListener {

            if (FastClickUtil.isNotFastClick()) {

                FlurryUtils.logEvent(Constants.EVENT_PHRASE_RATEUS)

                // The rate action opens a market: details URI with ACTION_VIEW so that the store
                // app can handle it.
                val intent = Intent(Intent.ACTION_VIEW)

                intent.data =

                    Uri.parse("market://details?id=com.example.android.chinese.learn")

                startActivity(intent)

            }

        }

    }

    private fun loadMyFavourite() {





    }

    /**
     * The ad unit ID and size are set before loadAd, which the Mobile Ads SDK requires, and the
     * view is added to the placeholder frame.
     */
    private fun initBannerAD() {

        val adView = AdView(this)

        val adRequest = AdRequest.Builder().build()

        adView.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        adView.adSize = AdSize.LARGE_BANNER

        findViewById<FrameLayout>(R.id.setting_ads_place_layout).addView(adView)

        adView.loadAd(adRequest)

        // Each callback only writes a debug log and otherwise keeps the default behaviour.
        adView.adListener = object : AdListener() {

            override fun onAdLoaded() {

                super.onAdLoaded()

                XLog.d("SettingActivity onAdLoaded")

            }

            override fun onAdClosed() {

                super.onAdClosed()

                XLog.d("SettingActivity onAdClosed")

            }

            override fun onAdOpened() {

                super.onAdOpened()

                XLog.d("SettingActivity onAdOpened")

            }

            override fun onAdClicked() {

                super.onAdClicked()

                XLog.d("SettingActivity onAdClicked")

            }

        }

    }

    /**
     * 分享给朋友
     */
    private fun shareToFriendByMessage() {

        // The text message carries a subject and a store link, and the chooser lets the user pick
        // which app sends it.
        val intent = Intent(Intent.ACTION_SEND)

        intent.putExtra(

            Intent.EXTRA_SUBJECT, "汉字学习"

        )

        intent.putExtra(

            Intent.EXTRA_TEXT,

            "汉字学习，最好用的学写汉字的app!https://play.google.com/store/apps/details?id=com.example.android.chinese.learn"

        )

        intent.type = "text/plain"

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(Intent.createChooser(intent, "汉字学习分享"))

    }

    /**
     * 反馈意见
     */
    private fun feedBack() {

        val intent = Intent(Intent.ACTION_SEND)

        intent.type = "plain/text"

        intent.putExtra(Intent.EXTRA_SUBJECT, "汉字学习 [V${BuildConfig.VERSION_NAME}] 反馈")

        // email_content is filled positionally with the device model, "Android", the app version
        // and the OS release; if it has more placeholders than these four arguments, String.format
        // throws.
        val subjectBody = resources.getString(R.string.email_content)

        val content = String.format(
            subjectBody,
            Build.MODEL,
            "Android",
            BuildConfig.VERSION_NAME,
            Build.VERSION.RELEASE
        )

        intent.putExtra(Intent.EXTRA_TEXT, content)

        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf("feedback@mail.example")
        )

        // The chooser starts only when some activity can handle the intent; otherwise the tap
        // silently does nothing.
        if (intent.resolveActivity(packageManager) != null) {

            startActivity(Intent.createChooser(intent, "意见反馈"))

        }

    }

}

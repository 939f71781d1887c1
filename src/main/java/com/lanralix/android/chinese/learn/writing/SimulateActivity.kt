/*
 * Hosts a local web page for practising one word, which arrives with its id as intent extras. The
 * page is loaded with a JavaScript bridge, and its startWriting function is called with the word
 * once loading first reaches 100 percent. When the page reports completion through the bridge,
 * EventBus delivers a DoneEvent on the main thread. The handler then shows the done mark and, on
 * an IO coroutine, flags the matching ChineseEntity as exercised.
 */
package com.lanralix.android.chinese.learn.writing

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.elvishew.xlog.XLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.gyf.immersionbar.ImmersionBar
import com.lanralix.android.chinese.learn.R
import com.lanralix.android.chinese.learn.app.ObjectBox
import com.lanralix.android.chinese.learn.app.ScopedAppActivity
import com.lanralix.android.chinese.learn.entity.ChineseEntity
import com.lanralix.android.chinese.learn.entity.ChineseEntity_
import com.lanralix.android.chinese.learn.event.WordChangeEvent
import com.lanralix.android.chinese.learn.utils.FastClickUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SimulateActivity : ScopedAppActivity() {

    /**
     * Set in initData from the WORD extra and used both as the page argument and as the database
     * lookup key; reading it before initData runs throws, because it is lateinit.
     */
    private lateinit var mWord: String
    /**
     * Guards the single startWriting call, because onProgressChanged can report 100 more than
     * once.
     */
    private var mIsShow: Boolean = false
    private var mId: Long = 0
    private var mTextToSpeech: TextToSpeech? = null

    companion object {
        const val ID = "com.lanralix.android.chinese.writing.writing.ID"
        const val WORD = "com.lanralix.android.chinese.writing.writing.WORD"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simulate)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimary)
            navigationBarColor(R.color.colorPrimary)
            init()
        }
        // Paired with the unregister in onDestroy, so DoneEvent posts reach this activity only
        // while it exists.
        EventBus.getDefault().register(this)
        initView()
        initBannerAD()
        initData()
    }

    private fun initBannerAD() {
        val adView = AdView(this)
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        adView.adSize = AdSize.LARGE_BANNER
        findViewById<FrameLayout>(R.id.simulate_ads_place_layout).addView(adView)
        // The listener is attached after loadAd and only logs ad lifecycle callbacks.
        adView.loadAd(adRequest)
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

    private fun initView() {
        mId = intent.getLongExtra(ID, 0)
        // JavaScript is enabled and the bridge added before loadUrl, so the page can call
        // JSInterface's annotated methods under the global name JsInterface.
        findViewById<WebView>(R.id.main_web_view).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.main_web_view).addJavascriptInterface(JSInterface(), "JsInterface")
        findViewById<WebView>(R.id.main_web_view).loadUrl("file:///android_asset/static/html/simulate.html")
        findViewById<AppCompatImageView>(R.id.writing_back_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (FastClickUtil.isNotFastClick()) {
                    finish()
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoneEvent(doneEvent: DoneEvent) {
        findViewById<AppCompatImageView>(R.id.has_done_view).visibility = View.VISIBLE
        updateWordState(mId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Marks the current word as exercised and notifies listeners of the change
    private fun updateWordState(wordId: Long) {
        // The lookup is by mWord; findFirst returns null when no entity matches, and then nothing
        // is stored or posted.
        launch(Dispatchers.IO) {
            val chineseBox = ObjectBox.boxStore.boxFor(ChineseEntity::class.java)
            val chineseEntity = chineseBox.query().equal(ChineseEntity_.word, mWord).build().findFirst()
            if (chineseEntity != null) {
                chineseEntity.isExercise = true
                chineseBox.put(chineseEntity)
                // Posted only after put, so subscribers that reload the entity see isExercise set.
                EventBus.getDefault().post(WordChangeEvent(mWord))
            }
        }
    }

    private fun initData() {
        // Appending an empty string turns a missing extra into the text "null", so mWord is never
        // a null reference.
        mWord = intent.getStringExtra(WORD) + ""
        findViewById<AppCompatTextView>(R.id.writing_title_view).text = mWord
        // Setting the client after initView has started loading still works, because progress
        // callbacks run on the main thread and cannot arrive before onCreate returns.
        findViewById<WebView>(R.id.main_web_view).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // mIsShow is set before evaluateJavascript, so any later report of 100 skips the
                // call.
                if (newProgress == 100 && !mIsShow) {
                    XLog.d("newProgress")
                    mIsShow = true
                    // JSONObject.quote turns the word into an escaped JavaScript string literal,
                    // so 你 becomes startWriting("你") and quotes in a word cannot break the script.
                    findViewById<WebView>(R.id.main_web_view).evaluateJavascript(
                        "startWriting(${JSONObject.quote(mWord)})",
                        null
                    )
                }
            }
        }
    }
}

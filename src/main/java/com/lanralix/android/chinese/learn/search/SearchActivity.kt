/*
 * Shows a live word search over the local ObjectBox store of ChineseEntity records and opens the
 * writing-practice screen for the word the user taps. onCreate builds the list and the text
 * watcher, then advances a stored counter that decides whether to load an interstitial ad. Each
 * edit of the keyword field cancels the previous search job and starts a new query on the IO
 * dispatcher. Results are copied into the one list the MultiTypeAdapter holds, and SearchBinder
 * reports taps back through onWordClick.
 */
package com.lanralix.android.chinese.learn.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.elvishew.xlog.XLog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.gyf.immersionbar.ImmersionBar
import com.lanralix.android.chinese.learn.BuildConfig
import com.lanralix.android.chinese.learn.R
import com.lanralix.android.chinese.learn.app.ObjectBox
import com.lanralix.android.chinese.learn.app.ScopedAppActivity
import com.lanralix.android.chinese.learn.common.Constants
import com.lanralix.android.chinese.learn.entity.ChineseEntity
import com.lanralix.android.chinese.learn.entity.ChineseEntity_
import com.lanralix.android.chinese.learn.utils.FastClickUtil
import com.lanralix.android.chinese.learn.utils.SharedPreferenceUtil
import com.lanralix.android.chinese.learn.writing.SimulateActivity
import io.objectbox.Box
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity : ScopedAppActivity(), SearchBinder.WordItemClickListener {

    /**
     * Stays null until a load succeeds, so no ad is shown on openings where initAds is not called
     * or the load fails.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * The most recent search coroutine, kept so that a newer keyword or an emptied field can
     * cancel it.
     */
    private var mSearchJob: Job? = null

    private val mMultiTypeAdapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * The same list instance is given to the adapter and is cleared and refilled in place, so
     * notifyDataSetChanged is enough to show new results.
     */
    private val mChineseEntityList: MutableList<ChineseEntity> = mutableListOf()
    /**
     * Box is resolved once when the activity is constructed, so ObjectBox.boxStore must already be
     * set up by then.
     */
    private val mChineseEntityBox: Box<ChineseEntity> =
        ObjectBox.boxStore.boxFor(ChineseEntity::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        ImmersionBar.with(this)
            .statusBarColor(R.color.search_bg)
            .navigationBarColor(R.color.search_bg)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initView()
        initData()

        // Show an interstitial ad on every third opening of the search screen
        var number = SharedPreferenceUtil.getInt(Constants.SEARCH_EVENT_COUNT)
        // A missing or non-positive stored count starts the cycle at 1. For example, the first
        // opening stores 2, the second stores 3, and the third loads an ad and resets the count to
        // 1.
        if (number <= 0) {
            number = 1
        }
        // Reaching 3 resets the count instead of incrementing it, so the stored value stays within
        // 1 to 3.
        if (number == 3) {
            SharedPreferenceUtil.put(Constants.SEARCH_EVENT_COUNT, 1)
            initAds()
        } else {
            number++
            SharedPreferenceUtil.put(Constants.SEARCH_EVENT_COUNT, number)
        }
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.search_recycler_view)
            .layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.search_recycler_view)
            .adapter = mMultiTypeAdapter
        mMultiTypeAdapter.items = mChineseEntityList
        findViewById<AppCompatEditText>(R.id.search_keyword_view).requestFocus()
        // Items of type ChineseEntity are drawn by SearchBinder, with this activity as its click
        // listener.
        mMultiTypeAdapter.register(ChineseEntity::class.java, SearchBinder(this))
    }

    private fun initAds() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, BuildConfig.CHINESE_LEARN_INTERSITIAL_ADS, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                mInterstitialAd = interstitialAd
                mInterstitialAd?.let {
                    // The ad is shown only if mIsStop is false when the load finishes. Otherwise
                    // it stays in mInterstitialAd and is not shown later by this code.
                    if (!mIsStop) {
                        mInterstitialAd?.show(this@SearchActivity)
                    }
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
            }
        })
    }

    private fun initData() {
        findViewById<AppCompatButton>(R.id.search_button_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Clicks that FastClickUtil treats as too fast are ignored. Otherwise the
                    // button only closes the screen.
                    if (!FastClickUtil.isNotFastClick()) {
                        return
                    }
                    finish()
                }

            })
        findViewById<AppCompatEditText>(R.id.search_keyword_view).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit, including deleting the last character, goes through here, so every
            // keystroke either starts a query or clears the results.
            override fun afterTextChanged(s: Editable?) {
                val keyword = findViewById<AppCompatEditText>(R.id.search_keyword_view)
                    .text.toString()
                XLog.d("keyword=$keyword")
                if (keyword.isNotEmpty()) {
                    searchByKeyword(keyword)
                } else {
                    // Clearing the field empties the results immediately, without querying, and
                    // drops a search still running for an older text.
                    mSearchJob?.cancel()
                    mChineseEntityList.clear()
                    mMultiTypeAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun searchByKeyword(keyword: String) {
        // The query runs on the IO dispatcher. Views are only touched after switching back to
        // Main. A search still running for an older text is cancelled, so its results never
        // replace these.
        mSearchJob?.cancel()
        mSearchJob = launch(Dispatchers.IO) {
            val result: MutableList<ChineseEntity> = mutableListOf()
            // Matches records whose word or whose pinyin contains the keyword. Typing "ni" would,
            // for example, find entries with that text in either field.
            result.addAll(
                mChineseEntityBox.query()
                    .contains(ChineseEntity_.word, keyword)
                    .or()
                    .contains(ChineseEntity_.pinyin, keyword)
                    .build()
                    .find()
            )
            withContext(Dispatchers.Main) {
                // With no matches, the empty view replaces the list. mChineseEntityList is left as
                // it was, only hidden.
                if (result.isEmpty()) {
                    findViewById<AppCompatTextView>(R.id.search_empty_view).visibility =
                        View.VISIBLE
                    findViewById<RecyclerView>(R.id.search_recycler_view).visibility =
                        View.GONE
                } else {
                    findViewById<AppCompatTextView>(R.id.search_empty_view).visibility =
                        View.GONE
                    findViewById<RecyclerView>(R.id.search_recycler_view).visibility =
                        View.VISIBLE
                    // Clearing before adding replaces the previous results rather than appending
                    // to them.
                    mChineseEntityList.clear()
                    mChineseEntityList.addAll(result)
                    mMultiTypeAdapter.items = mChineseEntityList
                    mMultiTypeAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Passes both the word and its id to SimulateActivity, then closes the search screen so Back
     * does not return to it.
     */
    override fun onWordClick(chineseEntity: ChineseEntity) {
        val intent = Intent(this, SimulateActivity::class.java)
        intent.putExtra(SimulateActivity.WORD, chineseEntity.word)
        intent.putExtra(SimulateActivity.ID, chineseEntity.id)
        startActivity(intent)
        finish()
    }
}

/*
 * Shows the home screen: a vertical list of grades from LocalRepository, buttons to the setting
 * and search screens, a banner ad, and on some launches a rating prompt. onCreate runs initView,
 * initAds and initData in that order. initView must come first because initData's coroutine writes
 * to mMultiTypeAdapter. Grades reach the adapter through mList, and a row tap returns through
 * onGradeClick to open WordActivity.
 */
package com.lanralix.android.chinese.learn.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.elvishew.xlog.XLog
import com.lanralix.android.chinese.learn.R
import com.lanralix.android.chinese.learn.app.ScopedAppActivity
import com.lanralix.android.chinese.learn.common.Constants
import com.lanralix.android.chinese.learn.database.LocalRepository
import com.lanralix.android.chinese.learn.entity.GradeEntity
import com.lanralix.android.chinese.learn.search.SearchActivity
import com.lanralix.android.chinese.learn.setting.SettingActivity
import com.lanralix.android.chinese.learn.utils.FastClickUtil
import com.lanralix.android.chinese.learn.utils.SharedPreferenceUtil

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : ScopedAppActivity(), GradeItemBinder.GradeItemClickListener {
    private lateinit var mMultiTypeAdapter: MultiTypeAdapter
    /**
     * This same list becomes the adapter's items, so the adapter and this field share one list. It
     * is filled once per onCreate.
     */
    private val mList: MutableList<GradeEntity> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimary)
            navigationBarColor(R.color.colorPrimary)
            init()
        }
        initView()
        initAds()
        initData()
    }

    private fun initView() {
        mMultiTypeAdapter = MultiTypeAdapter()
        // GradeItemBinder gets this activity as its GradeItemClickListener, so a row click reaches
        // onGradeClick.
        mMultiTypeAdapter.register(GradeEntity::class, GradeItemBinder(this))
        main_word_recycler_view.adapter = mMultiTypeAdapter
        main_word_recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Each button starts its screen only when FastClickUtil.isNotFastClick() returns true,
        // skipping taps it rejects.
        main_menu_view.setOnClickListener {
            if (FastClickUtil.isNotFastClick()) {
                val intent = Intent(this, SettingActivity::class.java)
                startActivity(intent)
            }
        }
        main_search_view.setOnClickListener {
            if (FastClickUtil.isNotFastClick()) {
                val intent = Intent(this, SearchActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun initData() {
        // The repository read runs on IO. Only the adapter update switches back to Main, because
        // RecyclerView must be changed on the UI thread.
        launch(Dispatchers.IO) {
            val gradeList = LocalRepository.getGradeList()
            mList.addAll(gradeList)
            withContext(Dispatchers.Main) {
                mMultiTypeAdapter.items = mList
                mMultiTypeAdapter.notifyDataSetChanged()
            }

        }

        // A stored value of 0 or less counts as 1, and 2 is saved. Reads of 2, 3 and 4 each save
        // one more. At 5 the dialog shows and 6 is saved, unless IS_RATING is set; then nothing is
        // saved, the count stays at 5 and the dialog never returns. Reading 6 resets the count to
        // 0, which starts the cycle again.
        var startCount = SharedPreferenceUtil.getInt(Constants.START_COUNT) // 已经使用APP的次数
        startCount = if (startCount > 0) startCount else 1 // 执行完下面的方法后，更新使用次数
        if (startCount == 5) {
            //如果已经评价过则不显示
            if (!SharedPreferenceUtil.getBoolean(Constants.IS_RATING)) {
                // 将使用次数更新到本地
                SharedPreferenceUtil.put(Constants.START_COUNT, startCount + 1)
                // 弹出评论对话框
                showRatingDialog()
            }
        } else if (startCount > 5) {
            startCount = 0
            SharedPreferenceUtil.put(Constants.START_COUNT, startCount)
        } else {
            SharedPreferenceUtil.put(Constants.START_COUNT, startCount + 1)
        }
    }

    private fun initAds() {
        // The banner is built in code, placed in main_ads_place_layout and then loaded. Its
        // listener only writes debug logs.
        val adView = AdView(this)
        val adRequest = AdRequest.Builder()
                .build()
        adView.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        adView.adSize = AdSize.LARGE_BANNER
        main_ads_place_layout.addView(adView)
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

    private fun showRatingDialog() {
        XPopup.Builder(this)
                .asConfirm("谢谢您的使用", "感谢您使用汉字学习,喜欢我帮我点个赞哦，你的支持，会让我做的更好",
                        "取消", "支持",
                        {
                            val uri = "https://play.google.com/store/apps/details?id=com.lanralix.android.chinese.learn"
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                            // Limiting the intent to the store package opens the listing in the
                            // store app; if that app is absent, startActivity throws
                            // ActivityNotFoundException.
                            intent.setPackage("com.android.vending")
                            startActivity(intent)
                            // IS_RATING is saved only on confirm, so cancelling leaves it unset
                            // and the prompt can come back after the counter cycles.
                            SharedPreferenceUtil.put(Constants.IS_RATING, true)
                        }, {
                }, false)
                .show()
    }

    override fun onGradeClick(gradeEntity: GradeEntity) {
        val intent = Intent(this, WordActivity::class.java)
        // WordActivity receives only the grade's name, under the WordActivity.GRADE key.
        intent.putExtra(WordActivity.GRADE, gradeEntity.name)
        startActivity(intent)
    }
}

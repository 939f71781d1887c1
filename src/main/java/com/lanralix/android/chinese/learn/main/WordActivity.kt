/*
 * Shows the words of one grade, named by the GRADE extra of the launching intent, as a five-column
 * grid, and opens SimulateActivity when a word is tapped. The words are read from LocalRepository
 * on Dispatchers.IO and handed to the adapter back on the main thread. Between onCreate and
 * onDestroy the activity listens on the default EventBus, and a WordChangeEvent marks the matching
 * word as exercised and redraws the grid.
 */
package com.lanralix.android.chinese.learn.main

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.lanralix.android.chinese.learn.R
import com.lanralix.android.chinese.learn.app.ScopedAppActivity
import com.lanralix.android.chinese.learn.database.LocalRepository
import com.lanralix.android.chinese.learn.entity.ChineseEntity
import com.lanralix.android.chinese.learn.event.WordChangeEvent
import com.lanralix.android.chinese.learn.utils.FastClickUtil
import com.lanralix.android.chinese.learn.writing.SimulateActivity
import kotlinx.android.synthetic.main.activity_word.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WordActivity : ScopedAppActivity(), WordItemBinder.WordItemClickListener {

    companion object {
        const val GRADE = "com.lanralix.android.chinese.learn.main.GRADE"
    }

    /**
     * Filled once in initData and then used as the adapter's items, so onWordChangeEvent changes
     * the shown entities in place rather than replacing the list.
     */
    private val mWordsList:MutableList<ChineseEntity> = mutableListOf()

    private lateinit var mMultiTypeAdapter:MultiTypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_word)

        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        initView()
        initData()
    }

    private fun initView() {
        mMultiTypeAdapter = MultiTypeAdapter()
        mMultiTypeAdapter.register(ChineseEntity::class.java, WordItemBinder(this))
        word_recycler_view.layoutManager = GridLayoutManager(this, 5)
        word_recycler_view.adapter = mMultiTypeAdapter

        word_back_view.setOnClickListener {
            if (FastClickUtil.isNotFastClick()) {
                this.finish()
            }
        }
    }

    private fun initData() {
        // A missing extra leaves grade null, so the title is empty, no query runs and the grid
        // stays empty.
        val grade: String? = intent.getStringExtra(GRADE)
        word_title_view.text = grade

        launch(Dispatchers.IO) {

            // The repository query runs inside this IO coroutine, so only the adapter update below
            // has to switch back to the main thread.
            val chineseEntityList = grade?.let { LocalRepository.getChineseEntityList(it) }
            chineseEntityList?.let { mWordsList.addAll(it) }

            // The adapter and RecyclerView must only be touched on the main thread.
            withContext(Dispatchers.Main) {
                mMultiTypeAdapter.items = mWordsList
                mMultiTypeAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWordChangeEvent(wordChangeEvent: WordChangeEvent) {
        val word = wordChangeEvent.word
        // Only the first entity whose word is equal is marked. If none matches, nothing changes,
        // but the grid is still redrawn.
        for (chineseEntity in mWordsList) {
            if (chineseEntity.word == word) {
                chineseEntity.isExercise = true
                break
            }
        }
        mMultiTypeAdapter.notifyDataSetChanged()
    }

    override fun onWordClick(chineseEntity: ChineseEntity) {
        val intent = Intent(this, SimulateActivity::class.java).apply {
            putExtra(SimulateActivity.ID, chineseEntity.id)
            // The grade is passed under this literal key, not under a constant from
            // SimulateActivity.
            putExtra("com.lanralix.android.chinese.writing.writing.GRADE", chineseEntity.grade)
            putExtra(SimulateActivity.WORD, chineseEntity.word)
        }
        startActivity(intent)
    }

}

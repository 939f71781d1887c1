/*
 * Binds each ChineseEntity search result to a row showing its word and pinyin, and forwards taps
 * on a row to a WordItemClickListener. The MultiTypeAdapter calls onCreateViewHolder to inflate a
 * row and onBindViewHolder to fill it.
 */
package com.lanralix.android.chinese.learn.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.lanralix.android.chinese.learn.R
import com.lanralix.android.chinese.learn.entity.ChineseEntity
import com.lanralix.android.chinese.learn.utils.FastClickUtil

class SearchBinder(private val wordItemClickListener: WordItemClickListener) :
    ItemViewBinder<ChineseEntity, SearchBinder.WordHolder>() {

    override fun onBindViewHolder(holder: WordHolder, item: ChineseEntity) {
        holder.wordView.text = item.word
        holder.pinyinView.text = item.pinyin
        // A new listener is set on each bind, so a recycled row always reports the item it
        // currently shows. Fast repeated taps are dropped.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!FastClickUtil.isNotFastClick()) {
                    return
                }
                wordItemClickListener.onWordClick(item)
            }
        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WordHolder {
        val root = inflater.inflate(R.layout.item_search_word, parent, false)
        return WordHolder(root)
    }

    /**
     * Looks up the two text views once per inflated row, so binding only sets their text.
     */
    inner class WordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val wordView: AppCompatTextView = itemView.findViewById(R.id.item_main_word_view)
        val pinyinView: AppCompatTextView = itemView.findViewById(R.id.item_main_pinyin_view)
    }

    /**
     * Implemented by SearchActivity, which opens the tapped word.
     */
    interface WordItemClickListener {
        fun onWordClick(chineseEntity: ChineseEntity)
    }

}

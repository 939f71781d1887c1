/*
 * Turns each ChineseEntity into a grid cell that shows its word and pinyin, plus a done mark when
 * isExercise is set. It forwards taps on the cell to the WordItemClickListener given in the
 * constructor, which WordActivity implements.
 */
package com.lanralix.android.chinese.learn.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.lanralix.android.chinese.learn.R
import com.lanralix.android.chinese.learn.entity.ChineseEntity
import com.lanralix.android.chinese.learn.utils.FastClickUtil

class WordItemBinder(private val wordItemClickListener: WordItemClickListener) :
    ItemViewBinder<ChineseEntity, WordItemBinder.WordHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WordHolder {
        val root = inflater.inflate(R.layout.item_main_word, parent, false)
        return WordHolder(root)
    }

    override fun onBindViewHolder(holder: WordHolder, item: ChineseEntity) {
        holder.wordView.text = item.word
        holder.pinyinView.text = item.pinyin

        // Both branches are needed because holders are recycled, so a reused cell must lose a mark
        // left over from an earlier item. INVISIBLE keeps the icon's space, so the cell's layout
        // does not change.
        if (item.isExercise) {
            holder.doneView.visibility = View.VISIBLE
        } else {
            holder.doneView.visibility = View.INVISIBLE
        }

        // A new listener is set on every bind and captures the current item, so a recycled cell
        // reports the entity it now shows. FastClickUtil drops rapid repeat taps.
        holder.itemView.setOnClickListener {
            if (FastClickUtil.isNotFastClick()) {
                wordItemClickListener.onWordClick(item)
            }
        }
    }

    /**
     * Looks up the three child views once per inflated cell, so binding only sets text and
     * visibility.
     */
    inner class WordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val wordView: AppCompatTextView
        val pinyinView: AppCompatTextView
        val doneView: AppCompatImageView

        init {
            wordView = itemView.findViewById(R.id.item_main_word_view)
            pinyinView = itemView.findViewById(R.id.item_main_pinyin_view)
            doneView = itemView.findViewById(R.id.item_main_has_done)
        }
    }

    /**
     * Receives the bound entity of the tapped cell.
     */
    interface WordItemClickListener {
        fun onWordClick(chineseEntity: ChineseEntity)
    }

}

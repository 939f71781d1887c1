/*
 * Turns GradeEntity items into RecyclerView rows through MultiType's ItemViewBinder.
 * onCreateViewHolder inflates item_main_grade and GradeHolder caches its text view, then
 * onBindViewHolder fills that view and wires the row's click. A click reaches the supplied
 * listener only when FastClickUtil.isNotFastClick() returns true.
 */
package com.lanralix.android.chinese.learn.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.lanralix.android.chinese.learn.R
import com.lanralix.android.chinese.learn.entity.GradeEntity
import com.lanralix.android.chinese.learn.utils.FastClickUtil

class GradeItemBinder(private val gradeItemClickListener: GradeItemClickListener) :
    ItemViewBinder<GradeEntity, GradeItemBinder.GradeHolder>() {

    interface GradeItemClickListener {
        fun onGradeClick(gradeEntity: GradeEntity)
    }

    inner class GradeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gradeView: AppCompatTextView = itemView.findViewById(R.id.item_main_word_view)
    }

    override fun onBindViewHolder(holder: GradeHolder, item: GradeEntity) {
        // For example, name "Grade 1" with wordCount 12 displays as "Grade 1(12)".
        holder.gradeView.text = "${item.name}(${item.wordCount})"
        // Each bind replaces the previous listener, so a recycled row reports the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            if(FastClickUtil.isNotFastClick()){
                gradeItemClickListener.onGradeClick(item)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GradeHolder {
        val view = inflater.inflate(R.layout.item_main_grade, parent, false)
        return GradeHolder(view)
    }
}

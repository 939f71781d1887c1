/*
 * ObjectBox entity for one word with its pinyin, grade name and exercise flag.
 */
package com.lanralix.android.chinese.learn.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ChineseEntity(
    @Id
    var id: Long,
    val word: String,
    val pinyin: String,
    val grade: String,
    var isExercise: Boolean
)

/*
 * ObjectBox entity for a grade whose name is what ChineseEntity.grade is matched against.
 */
package com.lanralix.android.chinese.learn.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class GradeEntity(
    @Id
    var id: Long,
    val name: String,
    val wordCount: Int
)

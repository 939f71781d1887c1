/*
 * Read-only queries over the bundled grade and character tables.
 */
package com.lanralix.android.chinese.learn.database

import com.lanralix.android.chinese.learn.app.ObjectBox
import com.lanralix.android.chinese.learn.entity.ChineseEntity
import com.lanralix.android.chinese.learn.entity.ChineseEntity_
import com.lanralix.android.chinese.learn.entity.GradeEntity
import io.objectbox.Box
import io.objectbox.kotlin.boxFor

object LocalRepository {

    /**
     * Both boxes are built when this object is first touched, so ObjectBox.init must have run
     * before any call here.
     */
    private val mGradeEntityBox: Box<GradeEntity> = ObjectBox.boxStore.boxFor()

    private val mChineseEntityBox: Box<ChineseEntity> = ObjectBox.boxStore.boxFor()

    fun getGradeList(): List<GradeEntity> {
        return mGradeEntityBox.all
    }

    fun getChineseEntityList(gradeName: String): List<ChineseEntity> {
        // Returns the rows whose grade equals gradeName, sorted by id. A name that matches nothing
        // gives an empty list.
        return mChineseEntityBox.query().equal(
            ChineseEntity_.grade,
            gradeName
        ).order(ChineseEntity_.id).build().find()
    }

}

/*
 * Holds the single ObjectBox store for the app. init must run before boxStore is read, or the
 * lateinit access throws.
 */
package com.lanralix.android.chinese.learn.app

import android.annotation.SuppressLint
import android.content.Context
import com.lanralix.android.chinese.learn.entity.MyObjectBox
import io.objectbox.BoxStore
import io.objectbox.Factory

@SuppressLint("StaticFieldLeak")
object ObjectBox {
    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        // The database is seeded from the bundled asset on first start
        boxStore = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .initialDbFile(Factory {
                // The builder reads this asset stream only to create the initial database file.
                return@Factory context.assets.open("objectbox/data.mdb")
            })
            .build()
    }

}

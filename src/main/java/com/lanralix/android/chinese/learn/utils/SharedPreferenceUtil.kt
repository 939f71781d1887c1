/*
 * Wraps one private preference file, named by Constants.CONSTANT_FILE_NAME and opened from
 * LearnApplication.instance the first time this object is used. The put overloads write
 * synchronously with commit, so the caller waits for the write. The getters return a fallback when
 * a key is missing.
 */
package com.lanralix.android.chinese.learn.utils

import android.content.Context

import com.lanralix.android.chinese.learn.app.LearnApplication
import com.lanralix.android.chinese.learn.common.Constants

object SharedPreferenceUtil {

    /**
     * The object must not be touched before LearnApplication.instance is set, or this initializer
     * fails.
     */
    private val sharedPreferences = LearnApplication.instance
        .getSharedPreferences(Constants.CONSTANT_FILE_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: String) {

        sharedPreferences.edit().putString(key, value).commit()

    }

    fun put(key: String, value: Int) {

        sharedPreferences.edit().putInt(key, value).commit()

    }

    fun put(key: String, value: Boolean) {

        sharedPreferences.edit().putBoolean(key, value).commit()

    }

    fun put(key: String, value: Long) {

        sharedPreferences.edit().putLong(key, value).commit()

    }

    fun put(key: String, value: Float) {

        sharedPreferences.edit().putFloat(key, value).commit()

    }

    /**
     * A missing key gives -1, so it cannot be told apart from a stored -1; the same holds for
     * getLong and getFloat.
     */
    fun getInt(key: String): Int = sharedPreferences.getInt(key, -1)

    fun getLong(key: String): Long = sharedPreferences.getLong(key, -1L)

    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    fun getFloat(key: String): Float = sharedPreferences.getFloat(key, -1F)

    /**
     * A missing key reads as false.
     */
    fun getBoolean(key: String): Boolean = sharedPreferences.getBoolean(key, false)

}

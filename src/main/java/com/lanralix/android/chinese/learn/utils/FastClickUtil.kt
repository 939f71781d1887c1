/*
 * Debounces taps with a timestamp held in this singleton, so every caller shares one time window.
 * The no-argument overload compares against 500 ms and moves the window forward only on the first
 * rejected tap, while the other overload restarts the window on every call.
 */
package com.lanralix.android.chinese.learn.utils

import kotlin.math.abs

object FastClickUtil {

    private var currentTime = 0L

    private const val TIME = 500

    private var count = 0

    /**
     * Taps at 0, 300, 600 and 900 ms return true, false, false and true: the tap at 300 moves the
     * mark to 300 and sets count, the tap at 600 is only 300 ms after that, and at 900, 600 ms
     * have passed.
     */
    fun isNotFastClick(): Boolean = if (abs(System.currentTimeMillis() - currentTime) >
        TIME
    ) {

        count = 0

        currentTime = System.currentTimeMillis()

        true

    } else {

        if (count == 0) {

            currentTime = System.currentTimeMillis()

            count++

        }

        false

    }

    /**
     * Because each call resets the mark, taps every 300 ms with time 500 are all rejected after
     * the first.
     */
    fun isNotFastClick(time: Int = TIME): Boolean {

        return if (abs(System.currentTimeMillis() - currentTime) > time) {

            currentTime = System.currentTimeMillis()

            true

        } else {

            currentTime = System.currentTimeMillis()

            false

        }

    }

}

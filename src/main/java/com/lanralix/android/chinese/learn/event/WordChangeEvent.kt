/*
 * Holds a single word string as an immutable value compared by that word.
 */
package com.lanralix.android.chinese.learn.event

data class WordChangeEvent(val word: String)

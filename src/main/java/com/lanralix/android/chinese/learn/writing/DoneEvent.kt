/*
 * Carries a completion flag from the web page bridge to EventBus subscribers.
 */
package com.lanralix.android.chinese.learn.writing

data class DoneEvent(val hasDone: Boolean)

/*
 * Groups string keys shared by other code. Several values differ from their names, so matching
 * stored or logged data must use values such as "saying_favourite" for EVENT_PHRASE_FAVOURITE.
 */
package com.lanralix.android.chinese.learn.common

object Constants {
    const val EVENT_PHRASE_FAVOURITE = "saying_favourite"
    const val EVENT_PHRASE_FEEDBACK = "saying_feedback"
    const val EVENT_PHRASE_RATEUS = "saying_rateus"
    const val EVENT_PHRASE_TELL_FRIEND = "saying_tell_friend"
    const val MAIN_EVENT_COUNT = "main_event_count"
    const val SEARCH_EVENT_COUNT = "search_event_count"
    const val CONSTANT_FILE_NAME = "chinese-writing"
    const val IS_SPLASH_SHOW = "is_splash_show"
    const val IS_RATING = "is_rating"
    const val START_COUNT = "start_count"
}

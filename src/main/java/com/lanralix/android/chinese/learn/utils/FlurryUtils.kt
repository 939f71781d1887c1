/*
 * Event-logging entry points keyed by event name; the two-argument forms put the phrase or search
 * keyword into a one-entry map.
 */
package com.lanralix.android.chinese.learn.utils

object FlurryUtils {

    fun logEvent(eventName: String, phraseName: String) {

        val map = HashMap<String, String>(1)

        map["phrase-name"] = phraseName

    }

    fun logEvent(eventName: String) {

    }

    fun logSearchEvent(eventName: String, phraseName: String) {

        val map = HashMap<String, String>(1)

        map["search-event-keyword"] = phraseName

    }

}

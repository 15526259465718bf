/*
 * Always returns null, ignoring the item passed in.
 */
package com.lanrora.ui.screen.main

object MatchesHubItemsDefault17 : (Any?) -> Nothing? {

    override fun invoke(item: Any?) = null
}

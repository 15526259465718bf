/*
 * Returns null for any item it receives, whatever its value.
 */
package com.lanrora.ui.screen.main

object MatchesHubItemsDefault1 : (Any?) -> Nothing? {

    override fun invoke(item: Any?) = null
}

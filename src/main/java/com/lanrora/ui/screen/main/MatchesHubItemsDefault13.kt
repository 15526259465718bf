/*
 * Yields null for every item as a constant item function.
 */
package com.lanrora.ui.screen.main

object MatchesHubItemsDefault13 : (Any?) -> Nothing? {

    override fun invoke(item: Any?) = null
}

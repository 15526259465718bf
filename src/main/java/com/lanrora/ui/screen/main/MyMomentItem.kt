/*
 * Draws the post at an index as a MyMomentCard. Its more action only writes that post into the
 * shared deleteTarget state and does not delete anything itself.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrora.data.model.MomentPost

/** "我的动态"列表项：点击删除时记下待删除的动态 */
class MyMomentItem(
    private val items: List<MomentPost>,
    private val deleteTarget: MutableState<MomentPost?>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items. An out-of-range index throws IndexOutOfBoundsException.
        val post = items[index]
        MyMomentCard(
            post = post,
            onMoreClick = { deleteTarget.value = post },
        )
    }
}

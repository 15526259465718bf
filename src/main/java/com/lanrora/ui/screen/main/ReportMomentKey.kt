/*
 * Maps a list index to the key that the report-reason key function gives for that reason.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.MomentReportReason

class ReportMomentKey(
    private val key: (MomentReportReason) -> Any,
    private val items: List<MomentReportReason>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

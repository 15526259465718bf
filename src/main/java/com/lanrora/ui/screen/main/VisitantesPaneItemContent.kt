/*
 * Renders one cell of a lazy grid. Given an index, it casts the list entry to a ProfileVisitor and
 * draws a ProfileTeaserCard for it, passing along the premium flag and upgrade callback held by
 * this object. Bits in the changed mask record whether the scope and index differ from the last
 * composition, so unchanged cells can be skipped.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.lanrora.application.R
import com.lanrora.data.model.ProfileVisitor

class VisitantesPaneItemContent(
    private val items: List<Any?>,
    private val isPremium: Boolean,
    private val onUpgrade: () -> Unit,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    @Composable
    public override operator fun invoke(scope: LazyGridItemScope, i: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the low two bits are zero, the caller gave no answer for the scope, so it is
        // compared here: 4 means changed, 2 means unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Bits 4–5 are handled the same way for the index: 32 means changed, 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(i)) 32 else 16)
        }
        // For example, scope unchanged (2) plus index unchanged (16), with bit 128 set and bit 0
        // clear, gives 146, so the body is skipped.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1117249557,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)",
                )
            }
            // The cast throws if the entry at i is not a ProfileVisitor.
            val visitor = items[i] as ProfileVisitor
            composer.startReplaceGroup(775708756)
            ProfileTeaserCard(
                visitor.profile,
                isPremium,
                stringResource(R.string.visitou_seu_perfil, composer, 0),
                null,
                "Visitante",
                onUpgrade,
                null,
                null,
                composer,
                27648,
                192,
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // This is the skip path; the previous output of the group is kept.
        composer.skipToGroupEnd()
    }
}

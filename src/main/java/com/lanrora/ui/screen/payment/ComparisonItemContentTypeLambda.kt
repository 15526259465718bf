package com.lanrora.ui.screen.payment

import com.lanrora.data.model.PlanInfo

/** Tipo de conteúdo dos cards da comparação (todos iguais). */
class ComparisonItemContentTypeLambda(
    private val items: List<PlanInfo>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Still throws on an out-of-range index, while every card shares one null content type.
        items[index]
        return null
    }
}

package com.lanrora.ui.screen.payment

import com.lanrora.data.model.PlanInfo

/** Chaves estáveis dos cards da comparação. */
class ComparisonItemKeyLambda(
    private val key: (Int, PlanInfo) -> Any,
    private val items: List<PlanInfo>,
) : (Int) -> Any {
    /**
     * index must lie within items, and key must give each plan a distinct key.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}

package com.lanrora.ui.screen.chat

/** Tipo de conteúdo padrão dos itens: sempre nulo. */
object ReadReceiptNullKey : (Any) -> Nothing? {
    /**
     * Every item gets the same null content type.
     */
    override fun invoke(item: Any): Nothing? = null
}

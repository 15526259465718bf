package com.lanrora.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanrora.application.R

/**
 * Estado de erro "Não foi possível carregar" com [message] e, se houver [onRetry], uma ação
 * "Tentar novamente".
 */
@Composable
fun LanroRaErrorState(
    message: String,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
) {
    // When onRetry is null, actionLabel and onAction are both null, so a label is never passed
    // without a handler.
    LanroRaSearchState(
        title = stringResource(R.string.nao_foi_possivel_carregar),
        subtitle = message,
        false,
        modifier = modifier,
        actionLabel = onRetry?.let { stringResource(R.string.tentar_novamente) },
        onAction = onRetry,
    )
}

/*
 * Shows a screen listing the user's past transactions, taken from a view model.
 * TransactionHistoryScreen collects the view model's transaction list and loading flag as Compose
 * state, asks for a load once, and hands both states to transactionHistoryContent. That function
 * picks one of three bodies: a spinner, an empty-state message or a lazy list. Each row is drawn
 * by TransactionItem, which maps the transaction's status and type strings to a colour and a label
 * and formats the amount as currency.
 */
package com.lanrora.ui.screen.transactions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanrora.application.R
import com.lanrora.data.model.Transaction
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.TransactionHistoryViewModel
import java.text.NumberFormat

/**
 * The view model comes from Hilt by default, so callers pass only onBack. A test or preview can
 * pass its own view model instead.
 */
@Composable
fun TransactionHistoryScreen(onBack: () -> Unit, viewModel: TransactionHistoryViewModel = hiltViewModel()) {
    val transactionList = viewModel.transactions.collectAsState()
    val loading = viewModel.isLoading.collectAsState()

    // A Unit key makes this effect run once when the screen first enters composition, not on every
    // recomposition. Loading happens again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) { viewModel.loadTransactions() }

    Scaffold(
        topBar = { transactionTopBar(onBack) },
    ) { paddingValues -> transactionHistoryContent(transactionList, loading, paddingValues) }
}

@Composable
private fun transactionHistoryContent(
    transactionList: State<List<Transaction>>,
    loading: State<Boolean>,
    paddingValues: PaddingValues,
) {
    // The branches are checked in order, so a true loading flag always shows the spinner, even
    // when an older non-empty list is still held. The list is shown only when loading is false and
    // the list has items.
    when {
        loading.value ->
            Box(
                modifier = Modifier.padding(paddingValues).fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = LanroRaColors.primary)
            }

        // An empty list after loading has finished shows the centred message instead of an empty
        // LazyColumn.
        transactionList.value.isEmpty() ->
            Box(
                modifier = Modifier.padding(paddingValues).fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("\uD83D\uDCB3", fontSize = LanroRaType.hero)
                    Spacer(Modifier.height(16.dp))
                    Text(
                        stringResource(R.string.nenhuma_transacao_encontrada),
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.subtitle,
                        textAlign = TextAlign.Center,
                    )
                }
            }

        else ->
            LazyColumn(
                modifier = Modifier.padding(paddingValues).fillMaxSize().padding(horizontal = 16.dp),
            ) {
                // The State object itself is passed down, so the list value is read inside the
                // lazy list's content.
                transactionList(transactionList)
            }
    }
}

/**
 * Each row is keyed by transaction.id, so Compose keeps a row's state with its item when the list
 * changes. Compose's lazy lists reject two items with the same key, so ids must be unique within
 * the list.
 */
private fun LazyListScope.transactionList(transactionList: State<List<Transaction>>) {
    items(
        items = transactionList.value,
        key = { transaction -> transaction.id },
    ) { transaction ->
        TransactionItem(transaction)
    }
}

@Composable
private fun transactionNavigationIcon(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        // A null contentDescription means screen readers get no label for this back icon.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun transactionTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.historico_de_transacoes)) },
        navigationIcon = { transactionNavigationIcon(onBack) },
    )
}

/**
 * Draws one transaction as a card. The top row holds the label and date on the left and a tinted
 * status badge on the right; the bottom row holds the payment method and the amount.
 */
@Composable
private fun TransactionItem(transaction: Transaction) {
    // The currency formatter uses the pt-BR locale, so an amount of 1234.5 prints as R$ 1.234,50,
    // with dot grouping and a comma for decimals.
    val brFormatter = NumberFormat.getCurrencyInstance(java.util.Locale.forLanguageTag("pt-BR"))

    // Status strings must match exactly, including case. "COMPLETED" and "APPROVED" share the
    // success colour, while "completed" or any unknown status falls to the secondary text colour.
    val statusColor = when (transaction.status) {
        "COMPLETED", "APPROVED" -> LanroRaColors.successFg
        "PENDING" -> LanroRaColors.warningFg
        "REFUNDED" -> LanroRaColors.superLikeBlueLt
        else -> LanroRaColors.textSecondary
    }

    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        colors = CardDefaults.cardColors(containerColor = LanroRaColors.surfaceLight),
        elevation = CardDefaults.cardElevation(1.dp),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A weight of 1f lets this column take the width left over after the badge, so
                // long labels wrap instead of pushing the badge off the card.
                Column(modifier = Modifier.weight(1f)) {
                    // Known type codes map to readable labels. Any other type string, for example
                    // "GIFT", is shown as it is.
                    Text(
                        text = when (transaction.type) {
                            "COINS" -> "Compra anterior"
                            "BOOST" -> AppStrings.get(R.string.boost_de_visibilidade)
                            "PREMIUM" -> "Assinatura Premium"
                            "DIRECT_CHAT" -> "Chat Direto"
                            else -> transaction.type
                        },
                        color = LanroRaColors.textPrimary,
                        fontSize = LanroRaType.subtitle,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // Only the first ten characters of createdAt are shown. A shorter string is
                    // shown whole, and nothing here parses or checks its format.
                    Text(
                        transaction.createdAt.take(10),
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.small,
                    )
                }
                // The badge background uses the status colour at 15% alpha, and the text uses the
                // same colour at full strength, so both stay matched for every status.
                Box(
                    modifier = Modifier
                        .clip(LanroRaShape.card)
                        .background(statusColor.copy(alpha = 0.15f))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                ) {
                    Text(transaction.status, color = statusColor, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold)
                }
            }

            Spacer(Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // A null payment method shows a dash, which keeps the amount right-aligned in the
                // same position on every card.
                Text(transaction.paymentMethod ?: "—", color = LanroRaColors.textHint, fontSize = LanroRaType.bodySm)
                Text(brFormatter.format(transaction.amount), color = LanroRaColors.textPrimary, fontSize = LanroRaType.subtitle, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/*
 * Renders the premium purchase flow as two tabs. The first compares visible plans and lets the
 * user pick a billing period, enter an optional coupon and pay by Pix, browser checkout or Google
 * Play; the second sells a Boost the same three ways. PremiumScreen collects all state from
 * PremiumViewModel and passes plain values and callbacks down to PremiumPaywall, BoostTab and
 * PremiumPlanCard, so the children hold only selection state. Results return through the view
 * model's flows: a checkout URL opens once and is cleared, a Pix payment opens PixPaymentDialog
 * driven by a status string, and an error opens a dialog that can retry.
 */
package com.lanrora.ui.screen.payment

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.lanrora.application.R
import com.lanrora.data.model.BoostConfig
import com.lanrora.data.model.PlanInfo
import com.lanrora.data.model.activePlanSlug
import com.lanrora.data.model.slugOrCodeNormalized
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.viewmodel.PremiumViewModel
import java.util.Locale
import kotlinx.coroutines.launch

/** The billing periods a plan can be bought for, in display order. */
private val BILLING_PERIODS = listOf(
    BillingPeriodUi("monthly", "Mensal", "Cobrado todo mês"),
    BillingPeriodUi("quarterly", "Trimestral", "Cobrado a cada 3 meses"),
    BillingPeriodUi("yearly", "Anual", "Cobrado uma vez por ano"),
)

/** The plan's own colour (themeColor), else the colour of its tier. */
fun planColorFor(plan: PlanInfo): Color {
    // A set themeColor wins only if it parses. The return sits inside runCatching, so a malformed
    // hex makes parseColor throw, the exception is swallowed and control falls through to the tier
    // lookup below.
    plan.themeColor?.let { hex ->
        runCatching { return Color(android.graphics.Color.parseColor(hex)) }
    }
    // Tier lookup on the normalized slug or code. An unknown tier, or a plan with neither slug nor
    // code, gets the app's primary colour.
    return when (plan.slugOrCodeNormalized()) {
        "bronze" -> Color(0xFFB0703A)
        "prata" -> Color(0xFF8E9AAF)
        "ouro" -> Color(0xFFD4A017)
        "intimo" -> Color(0xFF7B1E3A)
        else -> LanroRaColors.primary
    }
}

/** The plan's slug, else its code; blank when it has neither. */
fun slugOrCode(plan: PlanInfo): String = plan.slug ?: plan.code ?: ""

/** Text colour that reads on [background]: dark on light colours, white on dark ones. */
fun tintaSobre(background: Color): Color = if (background.luminance() > 0.5f) Color(0xFF1B1B1F) else Color.White

/**
 * The locale is fixed to Brazilian Portuguese whatever the device language, so the decimal
 * separator is a comma: 29.9 becomes "R$ 29,90".
 */
private fun formatPrice(value: Double): String = String.format(Locale("pt", "BR"), "R$ %.2f", value)

/**
 * LocalContext can be a ContextWrapper, so this walks baseContext down to the hosting Activity. It
 * returns null when the chain ends without one, and the Play callers below then do nothing.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Premium: tab 0 lists the plans (Pix, Mercado Pago checkout or Google Play), tab 1 sells a Boost.
 * A Pix payment shows its QR code and stays pending until the server reports it paid.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumScreen(
    onBack: () -> Unit,
    onClose: () -> Unit = onBack,
    initialTab: Int = 0,
    viewModel: PremiumViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Every view model flow is collected as Compose state, so any emission recomposes the tabs and
    // the dialogs at the end of this function.
    val plans by viewModel.plans.collectAsState()
    val profile by viewModel.profile.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val checkoutUrl by viewModel.checkoutUrl.collectAsState()
    val boostConfig by viewModel.boostConfig.collectAsState()
    val pix by viewModel.pixPayment.collectAsState()
    val pixStatus by viewModel.pixStatus.collectAsState()
    val generatingPix by viewModel.isGeneratingPix.collectAsState()
    // rememberSaveable keeps the tab across rotation and process recreation. coerceIn keeps the
    // TabRow index valid: an initialTab of 5 becomes 1 and -1 becomes 0.
    var tab by rememberSaveable { mutableStateOf(initialTab.coerceIn(0, 1)) }

    // Keyed on Unit, so plans load once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadPlans() }
    // Play purchases left pending (the app closed during a purchase, or Play's sheet just closed) are
    // registered whenever the premium flow starts or comes back to the front.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.reconcilePlayPurchases() }
    // The checkout page opens in the browser once; the URL is then cleared.
    LaunchedEffect(checkoutUrl) {
        // The effect reruns whenever checkoutUrl changes, and null does nothing. runCatching stops
        // a device with no app for the URL from crashing the screen. The URL is cleared either
        // way, which resets the key to null, so a later checkout opens even if its URL is the
        // same.
        checkoutUrl?.let { url ->
            runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            viewModel.clearCheckoutUrl()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Premium", fontWeight = FontWeight.Bold) },
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletons.BackIconLambda) },
                actions = {
                    IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = "Fechar") }
                },
            )
        },
        containerColor = LanroRaColors.backgroundLight,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            TabRow(selectedTabIndex = tab, containerColor = LanroRaColors.backgroundLight, contentColor = LanroRaColors.primary) {
                Tab(selected = tab == 0, onClick = { tab = 0 }) { Text("Planos", modifier = Modifier.padding(12.dp), fontWeight = FontWeight.Bold) }
                Tab(selected = tab == 1, onClick = { tab = 1 }) { Text("Boost", modifier = Modifier.padding(12.dp), fontWeight = FontWeight.Bold) }
            }
            // The full-screen spinner shows only on the first load, while nothing has arrived.
            // Once plans or a boost config exist, later loading just disables the buy buttons
            // through isLoading.
            if (isLoading && plans.isEmpty() && boostConfig == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = LanroRaColors.primary) }
            } else if (tab == 0) {
                // Only active plans flagged visibleInPaywall are shown, sorted by displayOrder.
                // Each buy callback sends slugOrCode(plan) as the plan identifier. The Play path
                // needs an Activity to show the purchase sheet and hands over a plan reload as its
                // last callback. The free plan closes the screen only through onSuccess.
                PremiumPaywall(
                    plans = plans.filter { it.active && it.visibleInPaywall }.sortedBy { it.displayOrder },
                    currentSlug = profile.activePlanSlug(),
                    isLoading = isLoading,
                    onPix = { plan, period, coupon -> viewModel.subscribe(slugOrCode(plan), period, "pix", coupon) },
                    onCheckout = { plan, period, coupon -> viewModel.subscribeViaMercadoPago(slugOrCode(plan), period, coupon) },
                    onPlay = { plan, period ->
                        context.findActivity()?.let { viewModel.subscribeViaPlay(it, slugOrCode(plan), period) { viewModel.loadPlans() } }
                    },
                    onFreePlan = { viewModel.activateFreePlan(onSuccess = onClose) },
                )
            } else {
                // Boost purchases carry no plan or period; the method string alone picks Pix or
                // checkout.
                BoostTab(
                    config = boostConfig,
                    isLoading = isLoading,
                    onPix = { viewModel.purchaseBoost("pix") },
                    onCheckout = { viewModel.purchaseBoost("checkout") },
                    onPlay = { context.findActivity()?.let { viewModel.purchaseBoostViaPlay(it) { viewModel.loadPlans() } } },
                )
            }
        }
    }

    // An empty onDismissRequest keeps this modal up while the Pix charge is created; it goes away
    // only when the view model clears isGeneratingPix.
    if (generatingPix) {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = ComposableSingletons.EmptyContentLambda,
            text = ComposableSingletons.ConnectingPaymentProgressLambda,
        )
    }
    // The Pix dialog stays up as long as the view model holds a payment. Closing it clears that
    // payment, which is the only way this screen removes it.
    pix?.let { payment ->
        PixPaymentDialog(payment, pixStatus, onClose = { viewModel.clearPixPayment() })
    }
    // Retry clears the error before calling retryLastPayment, so a message set by the retry is not
    // wiped by the clear and shows as a new dialog.
    error?.let { message ->
        AlertDialog(
            onDismissRequest = { viewModel.clearError() },
            title = ComposableSingletons.UnableToCompleteTitleLambda,
            text = { Text(message, color = LanroRaColors.textSecondary) },
            confirmButton = {
                Button(
                    onClick = {
                        viewModel.clearError()
                        viewModel.retryLastPayment()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                    content = { ComposableSingletons.RetryButtonLambda(this) },
                )
            },
            dismissButton = {
                TextButton(onClick = { viewModel.clearError() }, content = { ComposableSingletons.CloseButtonLambda(this) })
            },
        )
    }
}

/**
 * Shows one plan at a time: a strip to choose among plans, the chosen plan's card and, unless it
 * is the user's current plan, the period tiles, coupon field and pay buttons. Plan index, period
 * and coupon are local saveable state. Nothing reaches the view model until a button is pressed.
 */
@Composable
private fun PremiumPaywall(
    plans: List<PlanInfo>,
    currentSlug: String,
    isLoading: Boolean,
    onPix: (PlanInfo, String, String?) -> Unit,
    onCheckout: (PlanInfo, String, String?) -> Unit,
    onPlay: (PlanInfo, String) -> Unit,
    onFreePlan: () -> Unit,
) {
    // With no plans it returns early, so the indexing below never runs on an empty list.
    if (plans.isEmpty()) {
        Text(
            "Nenhum plano disponível no momento.",
            modifier = Modifier.fillMaxWidth().padding(32.dp),
            color = LanroRaColors.textSecondary,
            textAlign = TextAlign.Center,
        )
        return
    }
    // The initial plan is the first one flagged recommended by either field. When none is,
    // indexOfFirst gives -1, and coerceAtLeast turns that into 0, the first plan.
    var planIndex by rememberSaveable { mutableStateOf(plans.indexOfFirst { it.isRecommended || it.recommended }.coerceAtLeast(0)) }
    // A saved index can outlive the list it pointed into. For example, index 3 is saved and a
    // reload returns 2 plans; clamping to lastIndex shows the last plan instead of throwing.
    val safeIndex = planIndex.coerceIn(0, plans.lastIndex)
    val plan = plans[safeIndex]
    // Only periods whose price entry exists and is active are offered, in BILLING_PERIODS order. A
    // plan with no active price gets an empty list.
    val periods = BILLING_PERIODS.filter { p -> plan.prices[p.key]?.active == true }
    var periodKey by rememberSaveable { mutableStateOf("monthly") }
    // The saved periodKey survives switching plans. If "yearly" is chosen and the next plan offers
    // only monthly and quarterly, monthly shows, and going back restores yearly. period is null
    // only when periods is empty.
    val period = periods.firstOrNull { it.key == periodKey } ?: periods.firstOrNull()
    var coupon by rememberSaveable { mutableStateOf("") }
    // The coupon is trimmed here only; a blank or whitespace-only coupon is sent as null.
    val couponOrNull = coupon.trim().takeIf { it.isNotEmpty() }
    // The normalized slug or code is compared with the profile's active plan slug; a match shows
    // the "Seu plano" badge and hides every buying control.
    val isCurrent = plan.slugOrCodeNormalized() == currentSlug

    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        item {
            // The strip's item content is remembered per list and selection. Picking a plan sets
            // planIndex, which recomposes the whole paywall around the new plan.
            val content = remember(plans, safeIndex) { ComparisonItemContent(plans, safeIndex) { planIndex = it } }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Item keys fall back from the plan id to its slug or code and, when both are
                // blank, to the position as a string.
                items(plans.size, key = { plans[it].id ?: slugOrCode(plans[it]).ifBlank { it.toString() } }) { index -> content(this, index) }
            }
        }
        // The card gets the resolved period, possibly null, and shows a price only for it.
        item { PremiumPlanCard(plan, period, isCurrent) }
        // Besides hiding purchase controls for the current plan, this guard makes period non-null
        // inside: a non-empty periods list means the firstOrNull fallback found an element.
        if (!isCurrent && periods.isNotEmpty()) {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    periods.forEach { p ->
                        val selected = p.key == period?.key
                        // A tile counts as selected by the resolved period, not the saved key, so
                        // the fallback period is highlighted when the saved one is missing.
                        Surface(
                            onClick = { periodKey = p.key },
                            modifier = Modifier.weight(1f),
                            shape = LanroRaShape.card,
                            color = if (selected) LanroRaColors.primary.copy(alpha = 0.12f) else LanroRaColors.cardSurface,
                            border = BorderStroke(1.dp, if (selected) LanroRaColors.primary else LanroRaColors.divider),
                        ) {
                            Column(Modifier.padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(p.label, fontWeight = FontWeight.Bold, color = LanroRaColors.textPrimary)
                                Text(p.subtitle, fontSize = LanroRaType.micro, color = LanroRaColors.textSecondary, textAlign = TextAlign.Center)
                            }
                        }
                    }
                }
            }
            // Input is uppercased as it is typed, so the coupon that is stored and sent is always
            // uppercase.
            item {
                OutlinedTextField(
                    value = coupon,
                    onValueChange = { coupon = it.uppercase() },
                    label = ComposableSingletons.DiscountCouponLabelLambda,
                    supportingText = ComposableSingletons.OptionalLabelLambda,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            item {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The !! holds because this item exists only when periods is non-empty, and
                    // then period is non-null.
                    val p = period!!.key
                    // All three buttons are disabled while isLoading, so a second request can't
                    // start from here mid-request. The Pix and checkout buttons pass the coupon.
                    Button(
                        onClick = { onPix(plan, p, couponOrNull) },
                        enabled = !isLoading,
                        modifier = Modifier.fillMaxWidth().height(50.dp),
                        shape = LanroRaShape.pill,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF32BCAD)),
                    ) { Text("Pagar com Pix", color = Color.White, fontWeight = FontWeight.Bold) }
                    OutlinedButton(
                        onClick = { onCheckout(plan, p, couponOrNull) },
                        enabled = !isLoading,
                        modifier = Modifier.fillMaxWidth(),
                        shape = LanroRaShape.pill,
                    ) { Text("Cartão (Mercado Pago)") }
                    // The Google Play path takes no coupon; only plan and period are passed.
                    TextButton(onClick = { onPlay(plan, p) }, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                        Text("Assinar pelo Google Play", color = LanroRaColors.primary)
                    }
                }
            }
        }
        if (isCurrent) {
            item { ComposableSingletons.IncludedInPlanCaptionLambda() }
        }
        // The free-plan button is shown in every case, including on the current plan and while
        // buying controls are visible.
        item {
            TextButton(onClick = onFreePlan, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.continuar_no_plano_gratuito), color = LanroRaColors.textSecondary)
            }
        }
    }
}

/** One plan: name and badge in its colour, the price for the chosen period and its features. */
@Composable
internal fun PremiumPlanCard(plan: PlanInfo, period: BillingPeriodUi?, isCurrent: Boolean) {
    // One colour drives the border, badge background, price and feature badges, so a plan's
    // themeColor recolours the whole card.
    val color = planColorFor(plan)
    Card(
        shape = LanroRaShape.large,
        colors = CardDefaults.cardColors(containerColor = LanroRaColors.cardSurface),
        border = BorderStroke(2.dp, color),
    ) {
        Column(Modifier.fillMaxWidth().padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A blank name falls back to the slug or code in upper case, which is itself blank
                // when the plan has neither.
                Text(
                    plan.name.ifBlank { slugOrCode(plan).uppercase() },
                    modifier = Modifier.weight(1f),
                    fontSize = LanroRaType.heading,
                    fontWeight = FontWeight.ExtraBold,
                    color = LanroRaColors.textPrimary,
                )
                // On the current plan, "Seu plano" replaces badgeText. A null or blank badge draws
                // nothing. tintaSobre picks dark or white text so the badge reads on the plan
                // colour.
                val badge = if (isCurrent) "Seu plano" else plan.badgeText
                badge?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        it,
                        modifier = Modifier.background(color, LanroRaShape.pill).padding(horizontal = 10.dp, vertical = 4.dp),
                        color = tintaSobre(color),
                        fontSize = LanroRaType.caption,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            plan.description?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
            }
            // The price row needs both a period and a price entry for its key; if either is
            // missing the row is omitted. A monthly price of 49.9 shows "R$ 49,90 · Mensal".
            period?.let { plan.prices[it.key] }?.let { price ->
                Text(
                    "${formatPrice(price.price)} · ${period.label}",
                    color = color,
                    fontSize = LanroRaType.title,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Features are sorted by sortOrder. The icon and tint follow enabled. A value becomes
            // a badge only for non-boolean types and only when not blank: a value "10" on a
            // non-boolean feature shows "10" at the row's end, while a boolean's value never
            // shows.
            plan.features.sortedBy { it.sortOrder }.forEach { feature ->
                val display = PlanFeatureDisplay(
                    included = feature.enabled,
                    badge = feature.value?.takeIf { feature.type != "boolean" && it.isNotBlank() }.orEmpty(),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        if (display.included) Icons.Filled.Check else Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = if (display.included) LanroRaColors.likeGreen else LanroRaColors.textHint,
                    )
                    // The label falls back from displayLabel to name, then to key when name is
                    // blank. A blank, non-null displayLabel is used as is.
                    Text(
                        feature.displayLabel ?: feature.name.ifBlank { feature.key },
                        modifier = Modifier.weight(1f).padding(start = 8.dp),
                        color = if (display.included) LanroRaColors.textPrimary else LanroRaColors.textHint,
                        fontSize = LanroRaType.bodySm,
                    )
                    if (display.badge.isNotEmpty()) {
                        Text(display.badge, color = color, fontSize = LanroRaType.caption, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * config is null until it loads. In that case the title falls back to "Boost", the optional lines
 * are skipped and the buy buttons still show.
 */
@Composable
private fun BoostTab(config: BoostConfig?, isLoading: Boolean, onPix: () -> Unit, onCheckout: () -> Unit, onPlay: () -> Unit) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        item {
            Card(shape = LanroRaShape.large, colors = CardDefaults.cardColors(containerColor = LanroRaColors.cardSurface)) {
                Column(Modifier.fillMaxWidth().padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Filled.Bolt, contentDescription = null, tint = LanroRaColors.boostPurple, modifier = Modifier.size(30.dp))
                        Text(
                            config?.title ?: "Boost",
                            modifier = Modifier.padding(start = 8.dp),
                            fontSize = LanroRaType.heading,
                            fontWeight = FontWeight.ExtraBold,
                        )
                    }
                    // The duration is appended only when known: 30 gives "Seu perfil aparece
                    // primeiro para mais pessoas por 30 minutos."
                    Text(
                        "Seu perfil aparece primeiro para mais pessoas" +
                            (config?.durationMinutes?.let { " por $it minutos" } ?: "") + ".",
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.body,
                    )
                    config?.viewGoal?.let { Text("Meta de até $it visualizações.", color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm) }
                    config?.price?.let { Text(formatPrice(it), color = LanroRaColors.boostPurple, fontSize = LanroRaType.title, fontWeight = FontWeight.Bold) }
                }
            }
        }
        // Only an explicit false hides the buttons; a null config or a null active flag keeps
        // them.
        if (config?.active == false) {
            item { Text("O Boost não está disponível no momento.", color = LanroRaColors.textSecondary) }
        } else {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(
                        onClick = onPix,
                        enabled = !isLoading,
                        modifier = Modifier.fillMaxWidth().height(50.dp),
                        shape = LanroRaShape.pill,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF32BCAD)),
                    ) { Text("Pagar com Pix", color = Color.White, fontWeight = FontWeight.Bold) }
                    OutlinedButton(onClick = onCheckout, enabled = !isLoading, modifier = Modifier.fillMaxWidth(), shape = LanroRaShape.pill) {
                        Text("Cartão (Mercado Pago)")
                    }
                    TextButton(onClick = onPlay, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                        Text("Comprar pelo Google Play", color = LanroRaColors.primary)
                    }
                }
            }
        }
        // The timing card and the tips card are shown whatever the config says, including when
        // Boost is inactive.
        item(content = ComposableSingletons.BoostTimingCardItemLambda)
        item {
            Card(
                shape = LanroRaShape.large,
                colors = CardDefaults.cardColors(containerColor = LanroRaColors.cardSurface),
                content = { ComposableSingletons.HowToGetMoreTipsColumnLambda(this) },
            )
        }
    }
}

/** When a Boost pays off most: the hours people are most active. */
@Composable
fun BoostTimingCard() {
    // Static content: the tint is the boost colour at 10% alpha, so it reads as a light panel
    // behind the text.
    Surface(shape = LanroRaShape.large, color = LanroRaColors.boostPurple.copy(alpha = 0.10f), modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.padding(18.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Schedule, contentDescription = null, tint = LanroRaColors.boostPurple, modifier = Modifier.size(28.dp))
            Column(Modifier.padding(start = 12.dp)) {
                Text("Melhor horário", fontWeight = FontWeight.Bold, color = LanroRaColors.textPrimary)
                Text(
                    "À noite, entre 19h e 23h, mais pessoas estão usando o app.",
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.bodySm,
                )
            }
        }
    }
}

/** A numbered tip: the number in a round badge, then its title and text. */
@Composable
fun BoostTip(number: String, title: String, text: String) {
    // number is a string, so any short label fits the 28dp round badge; the pill shape makes the
    // square box a circle.
    Row(verticalAlignment = Alignment.Top) {
        Box(
            Modifier.size(28.dp).background(LanroRaColors.boostPurple, LanroRaShape.pill),
            contentAlignment = Alignment.Center,
        ) {
            Text(number, color = Color.White, fontWeight = FontWeight.Bold, fontSize = LanroRaType.bodySm)
        }
        Column(Modifier.padding(start = 12.dp)) {
            Text(title, fontWeight = FontWeight.Bold, color = LanroRaColors.textPrimary, fontSize = LanroRaType.body)
            Text(text, color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
        }
    }
}

/**
 * Content follows the status string: "PENDING" shows the QR code, the copy-and-paste code and a
 * waiting row; "APPROVED" shows a confirmation; anything else gets the expiry text. The title
 * knows "APPROVED" and "EXPIRED", so a status such as "REJECTED" gets the Pix title with the
 * expiry text.
 */
@Composable
private fun PixPaymentDialog(payment: PremiumViewModel.PixPaymentUi, status: String, onClose: () -> Unit) {
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    // The copied flag is keyed on transactionId, so a new payment starts with "Copiar código Pix"
    // again.
    val copied = remember(payment.transactionId) { mutableStateOf(false) }
    // Everything up to "base64," is dropped, so a data URI and bare base64 both decode;
    // substringAfter returns the whole string when the marker is absent. Any decoding or bitmap
    // failure gives null and the image is skipped, but the text code still shows. Keying on the
    // string avoids decoding on each recomposition.
    val qr = remember(payment.qrCodeBase64) {
        runCatching {
            val bytes = Base64.decode(payment.qrCodeBase64.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
        }.getOrNull()
    }
    AlertDialog(
        onDismissRequest = onClose,
        title = {
            Text(
                when (status) {
                    "APPROVED" -> "Pagamento aprovado"
                    "EXPIRED" -> "Pagamento expirado"
                    else -> "Pague com Pix"
                },
                fontWeight = FontWeight.Bold,
            )
        },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // amount is an optional, already formatted string shown as is.
                payment.amount?.let { Text(it, fontSize = LanroRaType.title, fontWeight = FontWeight.Bold) }
                if (status == "PENDING") {
                    qr?.let { Image(it, contentDescription = "QR Code Pix", modifier = Modifier.size(220.dp)) }
                    Text(
                        payment.copiaECola,
                        maxLines = 3,
                        fontSize = LanroRaType.caption,
                        color = LanroRaColors.textSecondary,
                    )
                    // The copy runs in the dialog's coroutine scope, which is cancelled if the
                    // dialog leaves composition. It receives the copied state that the button
                    // label reads.
                    OutlinedButton(onClick = { scope.launch { copyPixCode(clipboard, payment, copied) } }, shape = LanroRaShape.pill) {
                        Text(if (copied.value) "Código copiado" else "Copiar código Pix")
                    }
                    // The waiting row has no timeout of its own; it changes only when the view
                    // model's pixStatus moves the body to another branch.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                        Spacer(Modifier.size(8.dp))
                        Text("Aguardando pagamento...", fontSize = LanroRaType.bodySm, color = LanroRaColors.textSecondary)
                    }
                } else if (status == "APPROVED") {
                    Text("Seu plano já está ativo.", color = LanroRaColors.textSecondary)
                } else {
                    Text("O prazo deste código terminou. Gere um novo para pagar.", color = LanroRaColors.textSecondary)
                }
            }
        },
        confirmButton = { TextButton(onClick = onClose, content = { ComposableSingletons.CloseButtonLambda(this) }) },
    )
}

package com.lanrora.ui.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanrora.data.model.UserProfile
import com.lanrora.viewmodel.DiscoverViewModel

/**
 * The Premium/Boost sheet opened on its Boost tab, over the day's limits of the main screen: with boosts left in the
 * period, "Usar boost agora" runs [onUseBoost] (the activateBoost of the tab it was opened from); without, it leads
 * to the purchase. On the Premium tab a subscriber's "Meu Premium" opens the plan's panel ([PremiumDashboardPanel]).
 */
@Composable
internal fun BoostSheet(onUseBoost: () -> Unit, onBuyBoost: () -> Unit, onUpgrade: () -> Unit, onDismiss: () -> Unit) {
    val discover: DiscoverViewModel = hiltViewModel()
    val limits by discover.dailyLimits.collectAsState()
    val premium by discover.isPremium.collectAsState()
    val profile by produceState<UserProfile?>(null) { value = discover.userRepository.getMyProfile().getOrNull() }
    LaunchedEffect(Unit) { discover.loadDailyLimits() }
    var dashboard by remember { mutableStateOf(false) }
    if (dashboard) PremiumDashboardPanel(profile = profile, onDismiss = onDismiss, onClose = onUpgrade)
    else PremiumBoostPaywallDialog(
        initialTab = 1,
        canUpgrade = premium,
        limits = limits,
        profile = profile,
        onDismiss = onDismiss,
        onUpgrade = { onDismiss(); onUpgrade() },
        onBuyBoost = { onDismiss(); onBuyBoost() },
        onUseBoost = { onDismiss(); onUseBoost() },
        onClose = { dashboard = true },
    )
}

package com.lanrora.ui.screen.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.foundation.shape.CircleShape
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.elevar
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.AccountEntryRequirement
import com.lanrora.viewmodel.AuthViewModel
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateToMain: () -> Unit,
    onNavigateToOnboarding: () -> Unit,
    onNavigateToPhotoRequired: () -> Unit,
    model: AuthViewModel = hiltViewModel()
) {
    val isAuthenticated by model.isAuthenticated.collectAsState()
    val authInitialized by model.authInitialized.collectAsState()
    val error by model.error.collectAsState()
    // Bumped by the retry button so the entry check runs again
    var retryTick by rememberSaveable { mutableIntStateOf(0) }

    // Any change to these three keys cancels the running effect and starts a new one, so an
    // in-flight delay or entry check from stale state never navigates. retryTick is a key only so
    // that a retry restarts this block when the auth state itself has not changed.
    LaunchedEffect(isAuthenticated, authInitialized, retryTick) {
        // Until auth has initialized, isAuthenticated can read false, so deciding now would send a
        // signed-in user to login.
        if (!authInitialized) return@LaunchedEffect
        // Keeps the splash up at least 300 ms after initialization. If a key changes during this
        // wait, the effect is cancelled here and only the newest state navigates.
        delay(300)
        if (isAuthenticated) {
            model.checkAccountEntry { requirement ->
                when (requirement) {
                    AccountEntryRequirement.ONBOARDING -> onNavigateToOnboarding()
                    AccountEntryRequirement.PHOTO -> onNavigateToPhotoRequired()
                    AccountEntryRequirement.MAIN -> onNavigateToMain()
                    // No navigation; the screen stays on the splash. The retry button below shows
                    // only while error is non-null.
                    AccountEntryRequirement.UNAVAILABLE -> Unit
                }
            }
        } else {
            onNavigateToLogin()
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(LanroRaColors.HeroGradient),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn after the hero gradient, so this glow layer sits on top of it.
        Box(
            Modifier
                .fillMaxSize()
                .background(LanroRaColors.HeroGlowGradient)
        )
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 28.dp)
                .padding(top = 56.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                Modifier
                    .size(180.dp)
                    .elevar(24.dp, CircleShape)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.14f))
                    .border(1.dp, Color.White.copy(alpha = 0.35f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_splash_logo),
                    contentDescription = AppStrings.get(R.string.logo),
                    modifier = Modifier.size(130.dp)
                )
            }
            Spacer(Modifier.height(32.dp))
            Text(
                "LanroRa",
                color = Color.White,
                fontSize = LanroRaType.hero,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp,
                lineHeight = 44.sp
            )
            Spacer(Modifier.height(12.dp))
            Text(
                stringResource(R.string.pessoas_reais_conversas_reais_nseu_proximo_match),
                modifier = Modifier.padding(horizontal = 12.dp),
                color = Color.White.copy(alpha = 0.92f),
                fontSize = LanroRaType.subtitle,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
            // Copied into a local because a delegated state property cannot be smart-cast after
            // the null check.
            val errorMessage = error
            if (errorMessage != null) {
                Spacer(Modifier.height(24.dp))
                Text(
                    errorMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.28f), LanroRaShape.card)
                        .padding(14.dp),
                    color = Color.White,
                    fontSize = LanroRaType.bodySm,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(12.dp))
                // Incrementing the counter is what reruns the effect. rememberSaveable keeps its
                // value across configuration changes.
                OutlinedButton(
                    onClick = { retryTick++ },
                    border = BorderStroke(1.dp, Color.White.copy(alpha = 0.8f)),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = Color.White
                    )
                ) {
                    Text(AppStrings.get(R.string.proceed))
                }
            }
        }
    }
}

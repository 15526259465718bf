/*
 * Small, argument-free composables that each draw one fixed piece of the explore screens: icons,
 * button labels, badges, placeholders, empty states and loading spinners. Each draws its own
 * content, so it can be dropped into a slot lambda such as a text field placeholder, button
 * content or lazy list item. Colors come from LanroRaColors and sizes from LanroRaType. Nothing
 * here holds state, so any of them can be called in any order and recomposed freely.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import androidx.compose.runtime.ReadOnlyComposable

private val textPrimary: Color @Composable @ReadOnlyComposable get() = LanroRaColors.textPrimary
private val textSecond: Color @Composable @ReadOnlyComposable get() = LanroRaColors.textSecondary

/**
 * The 40dp box gives the back arrow a fixed square and centers it; the white tint suits a dark or
 * colored bar behind it.
 */
@Composable private fun drawBackButton() { Box(Modifier.size(40.dp), Alignment.Center) { Icon(Icons.AutoMirrored.Filled.ArrowBack, AppStrings.get(R.string.voltar), tint = Color.White) } }
/**
 * The horizontal and vertical padding sit inside the text, so a container that clips or colors it
 * gets a pill-like label without padding of its own.
 */
@Composable private fun drawPremiumLabel() { Text(stringResource(R.string.recurso_premium_2), color = Color.White, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp)) }
@Composable private fun drawProfileVerifyMessage() { Text(stringResource(R.string.por_favor_verifique_o_seu_perfil_outros), color = textSecond, fontSize = LanroRaType.body, textAlign = TextAlign.Center, lineHeight = 20.sp) }
/**
 * The LazyItemScope receiver limits calls to lazy list item lambdas; the body does not use it and
 * only delegates to CommunityEmptyState.
 */
@Composable internal fun LazyItemScope.drawCommunityEmptyState() = CommunityEmptyState()
@Composable private fun RowScope.drawSendButtonText() { Text(AppStrings.get(R.string.enviar), fontWeight = FontWeight.Bold) }
@Composable private fun RowScope.drawLaterButtonText() { Text(stringResource(R.string.talvez_mais_tarde), color = textSecond, fontWeight = FontWeight.SemiBold) }
/**
 * Same pattern as the community empty state, but scoped to lazy grid items and delegating to
 * PeopleEmptyState.
 */
@Composable internal fun LazyGridItemScope.drawPeopleEmptyState() = PeopleEmptyState()
@Composable private fun drawVerificationTitle() { Text(stringResource(R.string.verificacao_necessaria), color = textPrimary, fontSize = LanroRaType.title, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth()) }
/**
 * All three benefit rows reuse the Groups icon, differ only in text, and are separated by 10dp
 * with start alignment.
 */
@Composable private fun drawBenefitsColumn() { Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) { BenefitRow(Icons.Default.Groups, AppStrings.get(R.string.descubra_membros_com_os_mesmos_interesses)); BenefitRow(Icons.Default.Groups, AppStrings.get(R.string.troque_mensagens_com_pessoas_parecidas)); BenefitRow(Icons.Default.Groups, AppStrings.get(R.string.mostre_seus_interesses_no_perfil)) } }
/**
 * A 64dp circle filled with the same blue at 14% alpha, with the check glyph at full strength, so
 * the mark stands out against a lighter disc.
 */
@Composable private fun drawCheckmarkBadge() { val colors = LanroRaColors; Box(Modifier.size(64.dp).clip(CircleShape).background(colors.superLikeBlue.copy(alpha = 0.14f)), Alignment.Center) { Text("✓", color = colors.superLikeBlue, fontSize = LanroRaType.display, fontWeight = FontWeight.Bold) } }
@Composable internal fun drawSearchPeoplePlaceholder() { Text(stringResource(R.string.buscar_pessoas_por_nome_ou), color = textSecond) }
@Composable private fun RowScope.drawCancelButtonText() { Text("Cancelar") }
@Composable internal fun drawMemberBadgeText() { Text("Membro", color = Color.White, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) }
@Composable private fun RowScope.drawVerifyNowButtonText() { Text(stringResource(R.string.verificar_agora), color = Color.White, fontWeight = FontWeight.Bold) }
@Composable private fun RowScope.drawUpgradePlanButtonText() { Text(stringResource(R.string.atualizar_plano), color = Color.White, fontWeight = FontWeight.Bold) }
/**
 * A null content description marks the icon as decorative, so accessibility services skip it; the
 * field's placeholder carries the meaning.
 */
@Composable internal fun drawSearchIcon() { Icon(Icons.Default.Search, null, tint = textSecond) }
@Composable internal fun drawBackIconPrimary() { Icon(Icons.AutoMirrored.Filled.ArrowBack, AppStrings.get(R.string.voltar), tint = LanroRaColors.textPrimary) }
/**
 * Same output as drawSearchIcon: a decorative search icon in the secondary text color.
 */
@Composable internal fun drawSearchIconTinted() { Icon(Icons.Default.Search, null, tint = textSecond) }
@Composable internal fun drawCommunitySearchPlaceholder() { Text(stringResource(R.string.buscar_comunidades_por_nome_ou), color = textSecond) }
/**
 * A fixed 24dp spinner with a 2dp stroke, full width with 16dp padding and centered, so it fits as
 * a compact footer cell in a grid.
 */
@Composable private fun LazyGridItemScope.drawGridLoadingIndicator() { Box(Modifier.fillMaxWidth().padding(16.dp), Alignment.Center) { CircularProgressIndicator(Modifier.size(24.dp), color = LanroRaColors.primary, strokeWidth = 2.dp) } }
/**
 * Same full-width, padded, centered layout as the grid indicator, but the spinner keeps its
 * default size and stroke.
 */
@Composable private fun LazyGridItemScope.drawLoadingIndicator() { Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = LanroRaColors.primary) } }
/**
 * Unlike the white header icons, this one takes the primary text color, so it reads on a light
 * surface.
 */
@Composable private fun drawCloseIcon() { Icon(Icons.Default.Close, AppStrings.get(R.string.fechar), tint = LanroRaColors.textPrimary) }
/**
 * Same 40dp centered box as the back button, so the create action lines up with it in a bar.
 */
@Composable internal fun drawCreateButtonIcon() { Box(Modifier.size(40.dp), Alignment.Center) { Icon(Icons.Default.Add, AppStrings.get(R.string.criar), tint = Color.White) } }

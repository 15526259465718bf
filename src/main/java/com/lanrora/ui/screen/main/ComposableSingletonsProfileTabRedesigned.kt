/*
 * Stateless composables that each draw one fixed piece of profile-tab UI: labels, icons, button
 * and dialog texts, and a photo-upload progress card. None of them takes parameters or holds
 * state. Colours, font sizes and shapes all come from the LanroRaColors, LanroRaType and
 * LanroRaShape theme objects. Text comes from three sources: literal strings, stringResource, and
 * AppStrings.get. Functions declared on RowScope or LazyItemScope can only be called inside such a
 * scope, such as a Row-based button's content lambda or a lazy list item, though none of them uses
 * the receiver's members. CardSurface is the only one that calls another function here, wrapping
 * EnviandoFotoColumn.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

/**
 * With contentDescription null, accessibility services treat the icon as decorative, so any
 * meaning must come from nearby text.
 */
@Composable fun BadgeIcon() { Icon(Icons.Default.Badge, contentDescription = null, tint = LanroRaColors.primary) }
@Composable fun PrivadoLabel() { Text(text = "Privado",modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption) }
/**
 * CancelarRowText, CancelarRowText2, CancelarRowText3 and CancelarRowText4 emit identical literal
 * text, so changing one leaves the other call sites unchanged.
 */
@Composable fun RowScope.CancelarRowText() { Text(text = "Cancelar") }
/**
 * The text is white and this function draws no background, so it is only readable over a coloured
 * container supplied by the caller.
 */
@Composable fun NovoLabel() { Text(text = "NOVO", modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp), color = Color.White, fontSize = LanroRaType.micro, fontWeight = FontWeight.SemiBold) }
/**
 * The accessibility label is resolved through AppStrings.get instead of stringResource, unlike
 * most resource-backed texts here.
 */
@Composable fun CloseIcon() { Icon(Icons.Default.Close, contentDescription = AppStrings.get(R.string.fechar), tint = LanroRaColors.textPrimary) }
@Composable fun RowScope.CancelarRowText2() { Text(text = "Cancelar") }
@Composable fun ExcluirFotoText() { Text(text = stringResource(R.string.excluir_foto)) }
@Composable fun DoPerfilText() { Text(text = stringResource(R.string.do_perfil), fontSize = LanroRaType.small) }
/**
 * A 13dp lock icon and the caption sit 4dp apart, vertically centred. Both are white with no
 * background, so legibility depends on the caller's container.
 */
@Composable fun TrancadaRow() { Row(Modifier.padding(horizontal = 10.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) { Icon(Icons.Default.Lock, contentDescription = null, modifier = Modifier.size(13.dp), tint = Color.White); Text(text = "Trancada", color = Color.White, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold) } }
/**
 * Icon, 4dp spacer and caption line up inside the caller's Row or button content. The icon's
 * description makes the action announceable even though the visible word is a literal.
 */
@Composable fun RowScope.ApagarRow() { Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.apagar_foto), modifier = Modifier.size(17.dp), tint = LanroRaColors.nopeRed); Spacer(Modifier.width(4.dp)); Text(text = "Apagar", color = LanroRaColors.nopeRed, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold) }
@Composable fun PassportExclusivoText() { Text(text = stringResource(R.string.passport_e_exclusivo_do_ouro)) }
@Composable fun RowScope.ExcluirText() { Text(text = AppStrings.get(R.string.excluir)) }
@Composable fun RowScope.FecharText() { Text(text = "Fechar") }
@Composable fun RowScope.VerPremiumText() { Text(text = stringResource(R.string.ver_premium), color = LanroRaColors.primary, fontWeight = FontWeight.Bold) }
/**
 * Emits nothing, for use where a composable slot is required but no content should appear.
 */
@Composable fun EmptyContent() { }
@Composable fun RowScope.AgoraNaoText() { Text(text = stringResource(R.string.agora_nao)) }
@Composable fun RowScope.VerPlanosText() { Text(text = stringResource(R.string.ver_planos)) }
@Composable fun ArrobaText() { Text(text = "@", color = LanroRaColors.primary, fontWeight = FontWeight.SemiBold) }
@Composable fun RowScope.FecharText2() { Text(text = "Fechar") }
/**
 * The Box has no size modifier, so it wraps the 14dp icon. Centring only has a visible effect when
 * the parent imposes a larger minimum size.
 */
@Composable fun CloseIconBox() { Box(contentAlignment = Alignment.Center) { Icon(Icons.Default.Close, contentDescription = null, modifier = Modifier.size(14.dp), tint = LanroRaColors.nopeRed) } }
@Composable fun AssineOPlanoText() { Text(text = stringResource(R.string.assine_o_plano_ouro_para_abrir_o)) }
/**
 * Sized for a button's content row: an 18dp icon, a 4dp gap, then bold text.
 */
@Composable fun RowScope.AddButtonContent() { Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(18.dp)); Spacer(Modifier.width(4.dp)); Text(text = "Adicionar", fontWeight = FontWeight.Bold) }
@Composable fun RowScope.SalvarText() { Text(text = AppStrings.get(R.string.acao_salvar)) }
@Composable fun QueroConhecerText() { Text(text = stringResource(R.string.quero_conhecer), fontWeight = FontWeight.Bold) }
@Composable fun RowScope.CancelarRowText3() { Text(text = "Cancelar") }
@Composable fun PrincipalLabel() { Text(text = "Principal", modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = Color.White, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold) }
/**
 * One Text holds both phrases joined by a middle dot, so they wrap and style together rather than
 * as separate tappable items.
 */
@Composable fun RowScope.QuemTemAcessoRow() { Icon(Icons.Default.Groups, contentDescription = null, modifier = Modifier.size(16.dp), tint = LanroRaColors.primary); Spacer(Modifier.width(6.dp)); Text( text = "Quem tem acesso · Revogar acesso", color = LanroRaColors.primary, fontSize = LanroRaType.caption, fontWeight = FontWeight.Bold ) }
/**
 * The fixed 19.sp line height keeps spacing between wrapped lines of this multi-line explanation
 * independent of the bodySm font size.
 */
@Composable fun LazyItemScope.FotosTrancadasText() { Text( text = stringResource(R.string.fotos_trancadas_podem_ser_solicitadas_por_quem), color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm, lineHeight = 19.sp ) }
@Composable fun RowScope.SalvarBoldText() { Text(text = AppStrings.get(R.string.acao_salvar), fontWeight = FontWeight.Bold) }
/**
 * The 12dp padding is applied on the Text itself, so the caller's container needs no inner padding
 * around this warning.
 */
@Composable fun SeuPerfilText() { Text( text = stringResource(R.string.seu_perfil_esta_com_alcance_reduzido_por), modifier = Modifier.padding(12.dp), color = LanroRaColors.errorFg, fontSize = LanroRaType.small, lineHeight = 16.sp ) }
@Composable fun RowScope.CancelarRowText4() { Text(text = "Cancelar") }
/**
 * LinearProgressIndicator is given no progress value, so it animates indeterminately. fillMaxWidth
 * stretches it to the Column's width, which the caller's constraints bound.
 */
@Composable fun EnviandoFotoColumn() { Column( modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start ) { Text(text = stringResource(R.string.enviando_foto), color = LanroRaColors.primary, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold); LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = LanroRaColors.primary) } }
@Composable fun CheckIconBox() { Box(contentAlignment = Alignment.Center) { Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(14.dp), tint = LanroRaColors.likeGreen) } }
@Composable fun RowScope.SalvarText2() { Text(text = AppStrings.get(R.string.acao_salvar)) }
@Composable fun DesejaExcluirText() { Text(text = stringResource(R.string.deseja_excluir_esta_foto_da_galeria)) }
/**
 * The Surface tints the primary colour at 0.1 alpha and fills the lazy item's width. The upload
 * column inside supplies its own 14dp by 10dp padding.
 */
@Composable fun LazyItemScope.CardSurface() { Surface(modifier = Modifier.fillMaxWidth(), shape = LanroRaShape.card, color = LanroRaColors.primary.copy(alpha = 0.1f)) { EnviandoFotoColumn() } }

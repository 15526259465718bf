/*
 * Holds fixed pieces of Compose UI: button labels, dialog titles and bodies, icon-and-text button
 * rows, lazy list section headers and an empty state. Each piece is written once as a composable
 * function, and a matching val stores a lambda that only calls it. Because the vals are properties
 * of an object, every read returns the same lambda instance. Nothing here keeps state. Text comes
 * from stringResource, AppStrings.get or literal strings, and is styled with LanroRaColors and
 * LanroRaType.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.outlined.MailOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

/**
 * Lambdas composable sem capturas usadas em MatchesHubScreen.
 */
internal object ComposableSingletonsMatchesHubScreenKt {
    /**
     * stringResource reads from the current composition, so this function, like the others that
     * use it, can only run while composing.
     */
    @Composable
    fun deleteConversationText() { Text(stringResource(R.string.excluir_conversa)) }
    /**
     * The lambda is created once, when the object initializes. Its body runs only when a
     * composable slot invokes it, so building it needs no composition.
     */
    val deleteConversationTextLambda: @Composable () -> Unit = { deleteConversationText() }

    /**
     * The RowScope receiver limits this function to row content, such as a button's content slot.
     * The body never uses the scope itself.
     */
    @Composable
    fun RowScope.removeText() { Text("Remover", color = LanroRaColors.nopeRed, fontSize = LanroRaType.small, fontWeight = FontWeight.SemiBold) }
    val removeTextLambda: @Composable RowScope.() -> Unit = { removeText() }

    /**
     * The nopeRed color is the same one used by the decline and remove labels, which keeps these
     * actions visually consistent.
     */
    @Composable
    fun RowScope.deleteRedText() { Text(AppStrings.get(R.string.excluir), color = LanroRaColors.nopeRed) }
    val deleteRedTextLambda: @Composable RowScope.() -> Unit = { deleteRedText() }

    @Composable
    fun RowScope.viewProfileText() { Text("Ver perfil", color = LanroRaColors.primary, fontWeight = FontWeight.SemiBold) }
    val viewProfileTextLambda: @Composable RowScope.() -> Unit = { viewProfileText() }

    /**
     * The padding sits on the Text itself, so the banner's inset of 10dp on the sides and 7dp on
     * the top and bottom moves with the text wherever the lambda is placed.
     */
    @Composable
    fun unlockAvailableBanner() { Text("Seu desbloqueio avulso está disponível para usar com outra pessoa.", modifier = Modifier.padding(horizontal = 10.dp, vertical = 7.dp), color = LanroRaColors.warningFg, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold) }
    val unlockAvailableBannerLambda: @Composable () -> Unit = { unlockAvailableBanner() }

    @Composable
    fun RowScope.closeText() { Text("Fechar", color = LanroRaColors.textSecondary) }
    val closeTextLambda: @Composable RowScope.() -> Unit = { closeText() }

    @Composable
    fun RowScope.undoText() { Text("Desfazer") }
    val undoTextLambda: @Composable RowScope.() -> Unit = { undoText() }

    @Composable
    fun RowScope.deleteConversationActionText() { Text(stringResource(R.string.apagar_conversa)) }
    val deleteConversationActionTextLambda: @Composable RowScope.() -> Unit = { deleteConversationActionText() }

    /**
     * cancelText, cancelDialogText and cancelActionText all render the same literal, but each has
     * its own lambda val, so they are separate instances.
     */
    @Composable
    fun RowScope.cancelText() { Text("Cancelar") }
    val cancelTextLambda: @Composable RowScope.() -> Unit = { cancelText() }

    @Composable
    fun RowScope.deleteOption() { Text("Apagar") }
    val deleteOptionLambda: @Composable RowScope.() -> Unit = { deleteOption() }

    @Composable
    fun endMatchConfirmText() { Text(stringResource(R.string.tem_certeza_que_deseja_encerrar_esse_match)) }
    val endMatchConfirmTextLambda: @Composable () -> Unit = { endMatchConfirmText() }

    /**
     * Inside the row the children lay out left to right: a 16dp icon, a 5dp gap, then the label.
     * All three use nopeRed.
     */
    @Composable
    fun RowScope.declineButtonWithIcon() {
        // The icon has a null content description, and the text after it carries the accessible
        // label.
        Icon(Icons.Default.Close, contentDescription = null, modifier = Modifier.size(16.dp), tint = LanroRaColors.nopeRed)
        Spacer(Modifier.width(5.dp))
        Text("Recusar", color = LanroRaColors.nopeRed, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold)
    }
    val declineButtonWithIconLambda: @Composable RowScope.() -> Unit = { declineButtonWithIcon() }

    /**
     * This icon stands alone with no text beside it, so it sets a content description taken from
     * AppStrings.get.
     */
    @Composable
    fun favoriteIcon() { Icon(Icons.Default.FavoriteBorder, contentDescription = AppStrings.get(R.string.favoritar), tint = LanroRaColors.textHint) }
    val favoriteIconLambda: @Composable () -> Unit = { favoriteIcon() }

    @Composable
    fun writeMoreMessageText() { Text(stringResource(R.string.escreva_mais_uma_mensagem)) }
    val writeMoreMessageTextLambda: @Composable () -> Unit = { writeMoreMessageText() }

    @Composable
    fun RowScope.deleteLabel() { Text(AppStrings.get(R.string.excluir)) }
    val deleteLabelLambda: @Composable RowScope.() -> Unit = { deleteLabel() }

    /**
     * A uniform 12dp padding on every side is applied to the text itself rather than to a wrapper.
     */
    @Composable
    fun declinedConversationText() { Text(stringResource(R.string.esta_conversa_nao_foi_aceita_voce_pode), modifier = Modifier.padding(12.dp), color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold) }
    val declinedConversationTextLambda: @Composable () -> Unit = { declinedConversationText() }

    /**
     * The LazyItemScope receiver makes this usable as a lazy list item. SectionHeader is given
     * both a title and a subtitle here, while newMatchesHeader passes only a title.
     */
    @Composable
    fun LazyItemScope.pendingMessagesHeader() { SectionHeader(stringResource(R.string.mensagens_pendentes), stringResource(R.string.convites_antes_do_match_esperando_sua_resposta)) }
    val pendingMessagesHeaderLambda: @Composable LazyItemScope.() -> Unit = { pendingMessagesHeader() }

    /**
     * The title and subtitle are literal strings here, unlike the pending-messages header, which
     * reads both from resources.
     */
    @Composable
    fun LazyItemScope.receivedRequestsHeader() { SectionHeader("Solicitações recebidas", "Pessoas que enviaram uma mensagem direta aguardando seu aceite") }
    val receivedRequestsHeaderLambda: @Composable LazyItemScope.() -> Unit = { receivedRequestsHeader() }

    @Composable
    fun undoMatchText() { Text(stringResource(R.string.desfazer_match)) }
    val undoMatchTextLambda: @Composable () -> Unit = { undoMatchText() }

    @Composable
    fun RowScope.cancelDialogText() { Text("Cancelar") }
    val cancelDialogTextLambda: @Composable RowScope.() -> Unit = { cancelDialogText() }

    /**
     * The text is white and padded 8dp horizontally and 2dp vertically. It sets no background of
     * its own.
     */
    @Composable
    fun newBadgeText() { Text("Novo", modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = Color.White, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold) }
    val newBadgeTextLambda: @Composable () -> Unit = { newBadgeText() }

    @Composable
    fun RowScope.acceptAndChatText() { Text("Aceitar e conversar", color = Color.White, fontWeight = FontWeight.Bold) }
    val acceptAndChatTextLambda: @Composable RowScope.() -> Unit = { acceptAndChatText() }

    @Composable
    fun RowScope.declineText() { Text("Recusar", color = LanroRaColors.nopeRed, fontWeight = FontWeight.SemiBold) }
    val declineTextLambda: @Composable RowScope.() -> Unit = { declineText() }

    @Composable
    fun chooseActionText() { Text(stringResource(R.string.escolha_o_que_fazer_com_esta_conversa)) }
    val chooseActionTextLambda: @Composable () -> Unit = { chooseActionText() }

    @Composable
    fun RowScope.undoMatchButtonText() { Text(stringResource(R.string.desfazer_match)) }
    val undoMatchButtonTextLambda: @Composable RowScope.() -> Unit = { undoMatchButtonText() }

    @Composable
    fun removeConversationConfirmText() { Text(stringResource(R.string.tem_certeza_que_deseja_remover_esta_conversa)) }
    val removeConversationConfirmTextLambda: @Composable () -> Unit = { removeConversationConfirmText() }

    @Composable
    fun deleteConversationDialogText() { Text(stringResource(R.string.apagar_conversa)) }
    val deleteConversationDialogTextLambda: @Composable () -> Unit = { deleteConversationDialogText() }

    /**
     * MatchEmptyState is called with an icon, a title and a body text, in that order. This is the
     * only empty state in the object.
     */
    @Composable
    fun LazyItemScope.emptyAwaitingResponseState() { MatchEmptyState(Icons.Outlined.MailOutline, stringResource(R.string.nada_aguardando_resposta), stringResource(R.string.quando_voce_enviar_uma_dm_antes_do)) }
    val emptyAwaitingResponseStateLambda: @Composable LazyItemScope.() -> Unit = { emptyAwaitingResponseState() }

    @Composable
    fun RowScope.cancelActionText() { Text("Cancelar") }
    val cancelActionTextLambda: @Composable RowScope.() -> Unit = { cancelActionText() }

    @Composable
    fun LazyItemScope.newMatchesHeader() { SectionHeader(stringResource(R.string.novos_matches)) }
    val newMatchesHeaderLambda: @Composable LazyItemScope.() -> Unit = { newMatchesHeader() }

    /**
     * maxLines = 1 together with Ellipsis keeps the label on a single line. If the row's width is
     * too small, the end is cut off with an ellipsis instead of the text wrapping.
     */
    @Composable
    fun RowScope.sendWithCreditText() { Text(stringResource(R.string.enviar_com_credito), color = Color.White, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1) }
    val sendWithCreditTextLambda: @Composable RowScope.() -> Unit = { sendWithCreditText() }

    /**
     * This follows the same layout as declineButtonWithIcon, with a 17dp white check icon and a
     * 6dp gap. The text is truncated to one line with an ellipsis, like sendWithCreditText.
     */
    @Composable
    fun RowScope.acceptWithIconRow() {
        Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(17.dp), tint = Color.White)
        Spacer(Modifier.width(6.dp))
        Text("Aceitar e conversar", color = Color.White, fontSize = LanroRaType.bodySm, overflow = TextOverflow.Ellipsis, maxLines = 1, fontWeight = FontWeight.Bold)
    }
    val acceptWithIconRowLambda: @Composable RowScope.() -> Unit = { acceptWithIconRow() }
}

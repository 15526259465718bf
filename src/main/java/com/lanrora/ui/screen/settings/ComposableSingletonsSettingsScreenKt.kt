/*
 * Holds ready-made composable lambdas for the settings screen: its top bar, header card, section
 * headings and version footer, plus the titles, texts, icons and labels of its dialogs and
 * sub-screens. Each value is a lambda built once when the object is first used, so every caller
 * gets the same instance rather than a new one on each recomposition. The receiver type decides
 * where a lambda can run. LazyItemScope ones are list item content, RowScope ones fit row content
 * slots such as Material3 button content, and plain ones fit title, text, icon, label and
 * placeholder slots. headerCard and supportIntroCard each wrap another value of this object as
 * their Surface content, and only termsDialogText keeps state, its scroll position.
 */
package com.lanrora.ui.screen.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrora.application.R
import com.lanrora.ui.screen.auth.termsSections
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

// Static composable lambdas used by the settings screen and its dialogs.
internal object ComposableSingletonsSettingsScreenKt {
    /**
     * The text is read through stringResource, so the title follows the resources of the current
     * configuration at composition time.
     */
    internal val topBarTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.configuracoes),
            color = LanroRaColors.textPrimary,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The description is the literal "Voltar". subscreenBackIcon and supportBackIcon below take
     * the same word from R.string.voltar through AppStrings.get instead, so changing this wording
     * is done here.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Voltar"
        )
    }

    /**
     * A 52dp badge and a two-line text column sit side by side. Because the column has weight(1f),
     * it gets whatever width is left after the 18dp padding on each side, the badge and the 14dp
     * gap. On a 360dp-wide card that is 360 - 36 - 52 - 14 = 258dp, and the texts wrap inside it.
     */
    internal val headerCardContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(18.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(52.dp).background(LanroRaColors.brandGradient, LanroRaShape.card),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription lets accessibility services skip this decorative icon,
                // since the texts beside it carry the meaning. The 28dp icon is centred in the
                // 52dp gradient box, leaving 12dp on each side.
                Icon(
                    imageVector = Icons.Outlined.Tune,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = Color.White
                )
            }
            // weight is available here only because this Column sits directly in the Row's
            // RowScope content.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = stringResource(R.string.seu_app_do_seu_jeito),
                    color = LanroRaColors.textPrimary,
                    fontSize = LanroRaType.title,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(R.string.conta_privacidade_permissoes_e_preferencias_em_um),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.bodySm,
                    lineHeight = 18.sp
                )
            }
        }
    }

    /**
     * Because the receiver is LazyItemScope, this can only run as list item content. It reads
     * headerCardContent when it runs and hands it to Surface, which draws it on the card colour
     * with a 1dp divider border and a 2dp shadow.
     */
    internal val headerCard: @Composable LazyItemScope.() -> Unit = {
        Surface(
            shape = LanroRaShape.large,
            color = LanroRaColors.cardSurface,
            shadowElevation = 2.dp,
            border = BorderStroke(1.dp, LanroRaColors.divider),
            content = headerCardContent
        )
    }

    /**
     * The account, app and premium headings pass literals, while the other headings resolve
     * R.string ids, so changing these three titles means editing this code.
     */
    internal val accountSection: @Composable LazyItemScope.() -> Unit = {
        SettingsSection("Conta")
    }

    /**
     * The title goes through AppStrings.get, whereas blockedUsersSection just below uses
     * stringResource; both take an R.string id.
     */
    internal val privacySection: @Composable LazyItemScope.() -> Unit = {
        SettingsSection(AppStrings.get(R.string.privacidade_e_dados_lgpd))
    }

    internal val blockedUsersSection: @Composable LazyItemScope.() -> Unit = {
        SettingsSection(stringResource(R.string.usuarios_bloqueados))
    }

    /**
     * This uses SettingsSubsection rather than SettingsSection, a different heading composable
     * from the section titles around it.
     */
    internal val appPermissionsSubsection: @Composable LazyItemScope.() -> Unit = {
        SettingsSubsection(AppStrings.get(R.string.permissoes_do_app))
    }

    internal val appSection: @Composable LazyItemScope.() -> Unit = {
        SettingsSection("App")
    }

    internal val premiumSection: @Composable LazyItemScope.() -> Unit = {
        SettingsSection("Recursos Premium")
    }

    internal val infoSection: @Composable LazyItemScope.() -> Unit = {
        SettingsSection(AppStrings.get(R.string.informacoes))
    }

    internal val followUsSection: @Composable LazyItemScope.() -> Unit = {
        SettingsSection(AppStrings.get(R.string.nos_siga))
    }

    /**
     * As RowScope content, the 19dp icon, an 8dp spacer and the bold label line up horizontally in
     * the caller's row. The icon has no description because the label already states the action.
     */
    internal val logoutButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.Logout,
            contentDescription = null,
            modifier = Modifier.size(19.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.sair_da_conta),
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The version shown is this literal, passed as the format argument of R.string.lanrora_v. It
     * does not track the build's version, so it has to be changed here.
     */
    internal val versionFooter: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = AppStrings.get(R.string.lanrora_v, "1.0.155"),
            modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.small,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The body is empty, so it emits no UI wherever it is passed.
     */
    internal val exportingDialogConfirmButton: @Composable () -> Unit = {
    }

    internal val exportingDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.exportando_dados))
    }

    /**
     * A 24dp spinner with a thin 2dp stroke, a 12dp gap, then the explanatory text, all centred
     * vertically against each other. No progress value is given, so the indicator spins without
     * showing an amount.
     */
    internal val exportingDialogText: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                strokeWidth = 2.dp
            )
            Spacer(Modifier.width(12.dp))
            Text(text = stringResource(R.string.preparando_seus_dados_para_exportacao))
        }
    }

    /**
     * The confirm and cancel labels for account deletion are separate values, and the cancel word
     * is a literal, as in the other "Cancelar" labels here.
     */
    internal val deleteAccountConfirmText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.excluir_minha_conta))
    }

    internal val deleteAccountCancelText: @Composable RowScope.() -> Unit = {
        Text(text = "Cancelar")
    }

    /**
     * The colour is read from MaterialTheme.colorScheme.error at composition, so it follows the
     * active theme rather than a fixed LanroRaColors value.
     */
    internal val deleteAccountDialogTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.solicitar_exclusao_da_conta),
            color = MaterialTheme.colorScheme.error
        )
    }

    internal val deleteAccountDialogText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.sua_conta_sera_bloqueada_imediatamente_e_ficara),
            fontSize = LanroRaType.body
        )
    }

    /**
     * The text is drawn in white whatever the theme, so its contrast depends on the container the
     * caller places it in.
     */
    internal val unblockConfirmText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.desbloquear),
            color = Color.White
        )
    }

    internal val unblockCancelText: @Composable RowScope.() -> Unit = {
        Text(text = "Cancelar")
    }

    internal val unblockDialogText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.desbloquear_usuario_texto),
            fontSize = LanroRaType.body
        )
    }

    internal val updateNowText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.atualizar_agora),
            color = Color.White
        )
    }

    internal val updateLaterText: @Composable RowScope.() -> Unit = {
        Text(text = "Depois")
    }

    /**
     * The icon is tinted with LanroRaColors.likeGreen instead of the default icon colour. Its null
     * description leaves the meaning to the dialog title.
     */
    internal val updateDialogIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.SystemUpdate,
            contentDescription = null,
            tint = LanroRaColors.likeGreen
        )
    }

    internal val updateDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.nova_versao_disponivel))
    }

    internal val themeDialogCloseText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.fechar))
    }

    internal val themeDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.tema_do_app))
    }

    internal val changePasswordCancelText: @Composable RowScope.() -> Unit = {
        Text(text = "Cancelar")
    }

    internal val changePasswordTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.mudar_senha))
    }

    internal val currentPasswordLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.senha_atual))
    }

    internal val newPasswordLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.nova_senha))
    }

    internal val confirmNewPasswordLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.confirmar_nova_senha))
    }

    internal val changeUsernameCancelText: @Composable RowScope.() -> Unit = {
        Text(text = "Cancelar")
    }

    internal val changeUsernameTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.alterar_do_usuario))
    }

    internal val usernameLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.usuario))
    }

    /**
     * A separate Text holding only the "@" character; nothing here adds it to the username value
     * itself.
     */
    internal val usernamePrefix: @Composable () -> Unit = {
        Text(text = "@")
    }

    /**
     * This uses the same resource as unblockConfirmText and differs only in colour, accent instead
     * of white.
     */
    internal val blockedUserUnblockText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.desbloquear),
            color = LanroRaColors.accent
        )
    }

    internal val notificationsDoneText: @Composable RowScope.() -> Unit = {
        Text(text = "Concluir")
    }

    internal val notificationsDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.notificacoes))
    }

    internal val notificationsEnableText: @Composable RowScope.() -> Unit = {
        Text(text = "Ativar")
    }

    internal val languageDialogCloseText: @Composable RowScope.() -> Unit = {
        Text(text = "Fechar")
    }

    internal val languageDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.idioma_do_app))
    }

    /**
     * subscreenBackIcon and supportBackIcon are identical, but each builds its own lambda, so
     * changing one leaves the other as it is.
     */
    internal val subscreenBackIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = AppStrings.get(R.string.voltar)
        )
    }

    internal val supportBackIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = AppStrings.get(R.string.voltar)
        )
    }

    /**
     * Icons.Default is the same set as Icons.Filled, so this is the filled CheckCircle, tinted
     * with the primary colour.
     */
    internal val supportCheckIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = AppStrings.get(R.string.atualizar),
            tint = LanroRaColors.primary
        )
    }

    internal val messagePlaceholder: @Composable () -> Unit = {
        Text(text = stringResource(R.string.escreva_sua_mensagem_2))
    }

    /**
     * The text spans the full width with 14dp padding, so it fills the surface it is placed in.
     * supportIntroCard below passes it as Surface content.
     */
    internal val supportIntroText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.converse_com_a_equipe_de_suporte_as),
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.bodySm
        )
    }

    internal val supportIntroCard: @Composable LazyItemScope.() -> Unit = {
        Surface(
            shape = LanroRaShape.card,
            color = LanroRaColors.surfaceWarm,
            content = supportIntroText
        )
    }

    /**
     * The spinner is centred in a full-width box with 24dp padding, which keeps it off the list
     * edges. Without a progress value it spins indefinitely.
     */
    internal val messagesLoading: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * The text is centred across the full width and uses the same 24dp padding as messagesLoading.
     */
    internal val noMessagesText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.nenhuma_mensagem_ainda),
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            color = LanroRaColors.textSecondary,
            textAlign = TextAlign.Center
        )
    }

    internal val termsDialogDismissText: @Composable RowScope.() -> Unit = {
        Text(text = "Entendi")
    }

    internal val termsDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.termos_e_condicoes_2))
    }

    /**
     * The body is capped at 420dp and the rest scrolls. Modifier order matters here: heightIn
     * comes before verticalScroll, so the visible area is limited while the content inside is
     * measured at full height. Swapped, the content itself would be cut at 420dp, leaving nothing
     * to scroll. rememberScrollState keeps the position across recompositions.
     */
    internal val termsDialogText: @Composable () -> Unit = {
        Column(
            modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each entry of termsSections is destructured into a title and a text, so its type
            // must provide component1 and component2, as a Pair does. Sections appear in list
            // order, and an empty list leaves an empty column. With three sections, the outer
            // spacing adds 2 × 12 = 24dp between them.
            for ((sectionTitle, sectionText) in termsSections) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = sectionTitle,
                        fontSize = LanroRaType.body,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The secondary colour and smaller size set the body apart from the SemiBold
                    // title above it, with the inner column's 4dp gap between them.
                    Text(
                        text = sectionText,
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.bodySm,
                        lineHeight = 19.sp
                    )
                }
            }
        }
    }

    /**
     * The session labels from here to the end are literals rather than resources, all in the
     * primary colour. endSessionText drops the SemiBold weight that this label and
     * endOtherSessionsText use.
     */
    internal val disconnectText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Desconectar",
            color = LanroRaColors.primary,
            fontWeight = FontWeight.SemiBold
        )
    }

    internal val endOtherSessionsText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Encerrar todos os outros",
            color = LanroRaColors.primary,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * A Bold title in textPrimary, styled the same way as topBarTitle.
     */
    internal val connectedDevicesTitle: @Composable () -> Unit = {
        Text(
            text = "Aparelhos conectados",
            color = LanroRaColors.textPrimary,
            fontWeight = FontWeight.Bold
        )
    }

    internal val endSessionText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Encerrar",
            color = LanroRaColors.primary
        )
    }
}

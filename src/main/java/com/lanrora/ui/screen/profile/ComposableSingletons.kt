/*
 * Holds the fixed pieces of the profile screens' UI as parameterless composables: labels, icons
 * and small rows that take no state and read only string resources, theme colors, type sizes and
 * shapes. Callers pass these functions in as slot content. Functions with a RowScope receiver can
 * only be called where a RowScope is in scope, such as a Row body, while the others work anywhere.
 * The only call between members is doisADoisHeader drawing a2Label inside its badge. Text comes
 * from stringResource, from AppStrings.get, or from literals written in place.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material.icons.filled.PauseCircle
import androidx.compose.material.icons.filled.PeopleAlt
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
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
 * The object has no fields, so each function's output depends only on resources and theme values,
 * and two calls draw identical content.
 */
object ComposableSingletons {
    @Composable
    fun daPessoaLabel() {
        Text(stringResource(R.string.da_pessoa))
    }

    @Composable
    fun nomeDoPerfilLabel() {
        Text(stringResource(R.string.nome_do_perfil))
    }

    @Composable
    fun encerrarDoisADoisText() {
        Text(stringResource(R.string.encerrar_dois_a_dois))
    }

    /**
     * The RowScope receiver is unused in the body, but it limits where this label may be called.
     */
    @Composable
    fun RowScope.aceitarLabel() {
        Text("Aceitar")
    }

    @Composable
    fun outraPessoaContaText() {
        // Padding is 12dp on every side, and the caption size uses a 17sp line height so wrapped
        // lines keep even spacing.
        Text(
            stringResource(R.string.a_outra_pessoa_precisa_ter_conta_propria),
            modifier = Modifier.padding(12.dp),
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.caption,
            lineHeight = 17.sp,
        )
    }

    @Composable
    fun a2Label() {
        // This padding, 8dp sideways and 2dp up and down, sets the inner space of the pill badge
        // that doisADoisHeader draws around this text.
        Text(
            "A2",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = LanroRaColors.primary,
            fontSize = LanroRaType.caption,
            fontWeight = FontWeight.ExtraBold
        )
    }

    @Composable
    fun RowScope.cancelarConviteLabel() {
        Text(
            stringResource(R.string.cancelar_convite),
            color = LanroRaColors.primary
        )
    }

    @Composable
    fun RowScope.pausarDescobertaRow() {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text after it; the 8dp spacer keeps the two apart in the row.
        Icon(Icons.Default.PauseCircle, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.pausar_descoberta))
    }

    @Composable
    fun peopleAltIcon() {
        Icon(Icons.Default.PeopleAlt, contentDescription = null)
    }

    @Composable
    fun RowScope.encerrarDoisADoisRowLabel() {
        Text(stringResource(R.string.encerrar_dois_a_dois_2))
    }

    @Composable
    fun linkOffIcon() {
        Icon(Icons.Default.LinkOff, contentDescription = null)
    }

    @Composable
    fun RowScope.recusarLabel() {
        Text("Recusar")
    }

    @Composable
    fun acaoIrreversivelText() {
        // Four resource strings are joined with + and nothing between them, so any space or
        // punctuation between the sentences must be inside the resources. The first comes from
        // stringResource and the other three from AppStrings.get.
        Text(stringResource(R.string.esta_acao_nao_pode_ser_desfeita_o) + AppStrings.get(R.string.pessoas_as_fotos_da_dupla_saem_do_ar_e) + AppStrings.get(R.string.convite_e_o_reenvio_da_foto_conjunta_as_contas) + AppStrings.get(R.string.continuam_normalmente))
    }

    @Composable
    fun twoPresenceIcon() {
        // Modifier order matters here: padding is applied before size, so the icon draws at 36dp
        // inside a 10dp margin and takes 56dp (10 + 36 + 10) on each axis.
        TwoPresenceIcon(Modifier.padding(10.dp).size(36.dp))
    }

    @Composable
    fun RowScope.aceitarInviteLabel() {
        // Draws exactly the same as aceitarBoldLabel, and editing one leaves the other unchanged.
        Text(
            "Aceitar",
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    fun arrobaLabel() {
        Text("@", fontWeight = FontWeight.Bold)
    }

    @Composable
    fun RowScope.cancelarLabel() {
        Text("Cancelar")
    }

    @Composable
    fun contemOQueGostamText() {
        Text(
            stringResource(R.string.contem_o_que_gostam_de_fazer_juntos),
        )
    }

    @Composable
    fun RowScope.voltarLabel() {
        Text("Voltar")
    }

    @Composable
    fun infoRowContent() {
        Row(
            Modifier.padding(14.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                Icons.Default.Info,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = LanroRaColors.primary
            )
            Spacer(Modifier.width(8.dp))
            // Joins four resources in the same way as acaoIrreversivelText, with no separators
            // added, and shows them at caption size with a 17sp line height in the secondary
            // color.
            Text(
                stringResource(R.string.ao_aceitar_voces_passam_a_ter_uma) + AppStrings.get(R.string.dos_dois_pode_participar_de_outro_dois_a_dois) + AppStrings.get(R.string.seu_perfil_individual_continua_igual_e_qualquer_um_pode) + AppStrings.get(R.string.quando_quiser),
                color = LanroRaColors.textSecondary,
                fontSize = LanroRaType.caption,
                lineHeight = 17.sp,
            )
        }
    }

    @Composable
    fun RowScope.recusarRedLabel() {
        // Differs from the other Recusar labels only in the nopeRed color.
        Text(
            "Recusar",
            color = LanroRaColors.nopeRed
        )
    }

    @Composable
    fun visibilityIcon() {
        // This icon carries a content description, so accessibility services announce it, unlike
        // the icons here that pass null.
        Icon(
            Icons.Default.Visibility,
            contentDescription = stringResource(R.string.ver_como_a_dupla_aparece),
            tint = LanroRaColors.textSecondary
        )
    }

    @Composable
    fun doisADoisHeader() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // maxLines = 1 keeps the title on one line beside the badge, with the row's 8dp
            // spacing between them.
            Text(
                stringResource(R.string.dois_a_dois),
                fontWeight = FontWeight.ExtraBold,
                maxLines = 1,
            )
            // The badge background is the primary color at 14% alpha, while a2Label draws its text
            // in full primary, which gives a tinted pill.
            Surface(
                shape = LanroRaShape.pill,
                color = LanroRaColors.primary.copy(alpha = 0.14f)
            ) {
                a2Label()
            }
        }
    }

    @Composable
    fun arrowBackIcon() {
        // Reads its content description through AppStrings.get, not stringResource.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = AppStrings.get(R.string.voltar)
        )
    }

    @Composable
    fun checkRow() {
        // The padding is 22dp horizontal and zero vertical, so the row's height comes from the two
        // stacked texts. Every element is white, so the row only reads over a background that
        // contrasts with white.
        Row(
            Modifier.padding(horizontal = 22.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Icon(
                Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White,
            )
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    stringResource(R.string.propor_mudanca),
                    color = Color.White,
                    fontSize = LanroRaType.body,
                    fontWeight = FontWeight.Bold,
                )
                // The 0.85 alpha makes the second line slightly dimmer than the bold title above
                // it.
                Text(
                    stringResource(R.string.vale_apos_o_aceite_da_outra_pessoa),
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = LanroRaType.caption,
                )
            }
        }
    }

    @Composable
    fun nomeDoPerfilAltLabel() {
        // Renders the same text as nomeDoPerfilLabel.
        Text(stringResource(R.string.nome_do_perfil))
    }

    @Composable
    fun RowScope.recusarAltLabel() {
        Text("Recusar")
    }

    @Composable
    fun RowScope.retomarDoisADoisRow() {
        // Mirrors pausarDescobertaRow: a decorative icon, an 8dp spacer, then the text.
        Icon(Icons.Default.PlayCircle, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.retomar_dois_a_dois))
    }

    @Composable
    fun RowScope.aceitarBoldLabel() {
        Text(
            "Aceitar",
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    fun usuarioLabel() {
        Text(stringResource(R.string.usuario))
    }

    @Composable
    fun RowScope.tentarNovamenteLabel() {
        Text(
            "Tentar novamente",
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    fun RowScope.salvarLabel() {
        // The only button label that reads its text through AppStrings.get instead of a literal or
        // stringResource.
        Text(
            AppStrings.get(R.string.acao_salvar),
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    fun undoIconBox() {
        // The Box centers the 22dp icon within whatever size the caller gives it.
        Box(contentAlignment = Alignment.Center) {
            Icon(
                Icons.AutoMirrored.Filled.Undo,
                contentDescription = stringResource(R.string.desfazer_alteracoes_2),
                modifier = Modifier.size(22.dp),
                tint = LanroRaColors.textSecondary,
            )
        }
    }
}

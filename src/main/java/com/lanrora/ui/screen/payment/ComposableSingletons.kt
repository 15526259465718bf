/*
 * Holds reusable composable lambdas as fields of one object, so each block is built once and
 * handed to the premium and payment screens as slot content. Lambdas typed with RowScope fit
 * button content slots, the LazyItemScope one fits a lazy list item, and the ColumnScope one fits
 * a column slot. In every scoped lambda the scope parameter is ignored. Text comes from three
 * sources: hardcoded Portuguese literals, stringResource, and AppStrings.get. Several fields have
 * identical bodies but are separate objects, so editing one leaves the others unchanged.
 */
package com.lanrora.ui.screen.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

// Shared composable content blocks used by the premium and payment screens.
object ComposableSingletons 
{
    // The content description is resolved through AppStrings.get with R.string.voltar, so screen
    // readers announce the icon even though it has no visible label.
    internal val BackIconLambda = 
    @Composable
    {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = AppStrings.get(R.string.voltar),
        )
    }

    // Title styling (textPrimary, title size, bold) matches the heading inside
    // HowToGetMoreTipsColumnLambda, so both headings look alike.
    internal val UnableToCompleteTitleLambda = 
    @Composable
    {
                    Text(
                "Não foi possível concluir",
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.title,
                fontWeight = FontWeight.Bold,
            )
    }

    // The column fills the width with 8dp vertical padding and places the 40dp spinner and the
    // message 14dp apart, both centred horizontally.
    internal val ConnectingPaymentProgressLambda = 
    @Composable
    {
                    Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The spinner uses a fixed literal colour rather than a LanroRaColors value, so
                // theme changes do not affect it.
                CircularProgressIndicator(
                    color = Color(0xFF32BCAD),
                    strokeWidth = 3.dp,
                    modifier = Modifier.size(40.dp),
                )
                // The column's horizontalAlignment centres the text box as a whole.
                // TextAlign.Center also centres each wrapped line of this long message.
                Text(
                    "Conectando com segurança ao Mercado Pago para criar seu QR Code exclusivo.",
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.bodySm,
                    textAlign = TextAlign.Center,
                )
            }
    }

    // Differs from IncludedInPlanLabelLambda only in 15dp vertical padding and the bodyLg size,
    // against 14dp and body there.
    internal val IncludedInPlanCaptionLambda = 
    @Composable
    {
                    Text(
                "Incluído no seu plano",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 15.dp),
                color = LanroRaColors.textSecondary,
                fontSize = LanroRaType.bodyLg,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
    }

    // The RowScope parameter matches a button content slot and is unused. The primary colour and
    // SemiBold weight override the button's default content style.
    internal val ManageSubscriptionTextLambda = 
    @Composable
    { _: RowScope ->
                    Text(
                "Gerenciar assinatura no Google Play",
                color = LanroRaColors.primary,
                fontSize = LanroRaType.bodySm,
                fontWeight = FontWeight.SemiBold,
            )
    }

    // Same body as ManageSubscriptionTextLambda. A wording change must be repeated in all three
    // copies.
    internal val ManageSubscriptionTextAltLambda = 
    @Composable
    { _: RowScope ->
                    Text(
                "Gerenciar assinatura no Google Play",
                color = LanroRaColors.primary,
                fontSize = LanroRaType.bodySm,
                fontWeight = FontWeight.SemiBold,
            )
    }

    // Also the same body as ManageSubscriptionTextLambda, despite the different name.
    internal val ManageSubscriptionTextSmallLambda = 
    @Composable
    { _: RowScope ->
                    Text(
                "Gerenciar assinatura no Google Play",
                color = LanroRaColors.primary,
                fontSize = LanroRaType.bodySm,
                fontWeight = FontWeight.SemiBold,
            )
    }

    // Ignores the lazy item scope and renders BoostTimingCard, so it can be passed directly as the
    // content of a lazy list item.
    internal val BoostTimingCardItemLambda = 
    @Composable
    { _: LazyItemScope ->
        BoostTimingCard()
    }

    // Colour and weight are set here, so they replace the button's own content colour instead of
    // inheriting it.
    internal val ContinueButtonLambda = 
    @Composable
    { _: RowScope ->
                    Text(
                "Continuar",
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )
    }

    // Uses Text's default style, so the colour comes from the enclosing button's content colour.
    internal val CancelButtonSecondaryLambda = 
    @Composable
    { _: RowScope ->
        Text("Cancelar")
    }

    // Uses textSecondary, giving this label a muted look compared with the white Continuar and
    // Tentar novamente labels.
    internal val CloseButtonLambda = 
    @Composable
    { _: RowScope ->
                    Text(
                "Fechar",
                color = LanroRaColors.textSecondary,
            )
    }

    // stringResource resolves through the current composition's configuration, so this label
    // follows locale changes, while the hardcoded literals in this object do not.
    internal val DiscountCouponLabelLambda = 
    @Composable
    {
        Text(stringResource(R.string.cupom_de_desconto))
    }

    // Same text as IncludedInPlanCaptionLambda, but with 14dp vertical padding and the smaller
    // body size.
    internal val IncludedInPlanLabelLambda = 
    @Composable
    {
                    Text(
                "Incluído no seu plano",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 14.dp),
                color = LanroRaColors.textSecondary,
                fontSize = LanroRaType.body,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
    }

    internal val QuickCampaignBadgeLambda = 
    @Composable
    {
                    // White text with 10dp by 6dp padding. The padding sets the badge's size
                    // around the label.
                    Text(
                stringResource(R.string.campanha_rapida),
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                color = Color.White,
                fontSize = LanroRaType.caption,
                fontWeight = FontWeight.SemiBold,
            )
    }

    internal val NewBadgeLambda = 
    @Composable
    {
                    // Tighter 6dp by 2dp padding and the micro font size keep this badge smaller
                    // than the campaign badge.
                    Text(
                "NOVO",
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                color = LanroRaColors.primary,
                fontSize = LanroRaType.micro,
                fontWeight = FontWeight.Bold,
            )
    }

    internal val OptionalLabelLambda = 
    @Composable
    {
        // Default Text style, so colour and size come from the surrounding context.
        Text("Opcional")
    }

    internal val RetryButtonLambda = 
    @Composable
    { _: RowScope ->
                    Text(
                "Tentar novamente",
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )
    }

    // The incoming ColumnScope is ignored. A nested Column adds 18dp padding and 12dp spacing
    // between the heading and the tips.
    internal val HowToGetMoreTipsColumnLambda = 
    @Composable
    { _: ColumnScope ->
                    Column(
                modifier = Modifier.padding(18.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    stringResource(R.string.como_tirar_mais_proveito),
                    color = LanroRaColors.textPrimary,
                    fontSize = LanroRaType.title,
                    fontWeight = FontWeight.Bold,
                )
                // Tip numbers are passed as literal strings, so reordering or inserting tips means
                // renumbering them by hand.
                BoostTip(
                    "1",
                    AppStrings.get(R.string.ative_quando_puder_responder),
                    AppStrings.get(
                        R.string.boost_funciona_melhor_quando_voce_aparece_online_e_continua
                    ),
                )
                BoostTip(
                    "2",
                    AppStrings.get(R.string.foto_principal_importa),
                    AppStrings.get(
                        R.string.antes_de_comprar_escolha_uma_foto_clara_e_recente
                    ),
                )
                // Unlike the first two tips, this one reads its strings with stringResource
                // instead of AppStrings.get.
                BoostTip(
                    "3",
                    stringResource(R.string.boost_alcance_com_limite),
                    stringResource(R.string.boost_alcance_com_limite_desc),
                )
            }
    }

    // A plain label whose colour comes from the button it is placed in.
    internal val BackButtonLambda = 
    @Composable
    { _: RowScope ->
        Text("Voltar")
    }

    // Same body as CancelButtonSecondaryLambda and CancelButtonInDialogLambda, kept as a separate
    // field.
    internal val CancelButtonLambda = 
    @Composable
    { _: RowScope ->
        Text("Cancelar")
    }

    // Same body as CancelButtonLambda and CancelButtonSecondaryLambda.
    internal val CancelButtonInDialogLambda = 
    @Composable
    { _: RowScope ->
        Text("Cancelar")
    }

    // Renders nothing. It can fill a required composable slot that should stay visually empty.
    internal val EmptyContentLambda = 
    @Composable
    {
    }

    // Also renders nothing, the same as EmptyContentLambda.
    internal val EmptySpacerLambda = 
    @Composable
    {
    }

    // Also renders nothing, the same as EmptyContentLambda.
    internal val EmptyBlockLambda = 
    @Composable
    {
    }
}

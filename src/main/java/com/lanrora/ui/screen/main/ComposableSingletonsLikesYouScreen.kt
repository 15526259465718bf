/*
 * Supplies ready-made composable content pieces (titles, icons, button bodies and dialog text) as
 * top-level values that callers pass into other composables' slots. There are two shapes. Values
 * of type () -> Unit are wrapped with composableLambdaInstance under a fixed key, then cast, so
 * they fit plain slots such as titles, icons and dialog text. Values of type RowScope.() -> Unit
 * are ordinary lambdas that go into Row-based slots such as button content. None of them hold
 * state. Each reads the theme objects LanroRaColors and LanroRaType only when it is composed.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings


/**
 * The cast to the plain function type lets this value go into any slot typed () -> Unit. The key
 * passed to composableLambdaInstance identifies this lambda instance.
 */
internal val activityTitle: @Composable () -> Unit = composableLambdaInstance(
    key = -1169999231,
    tracked = false,
    block = @Composable fun () {
        Text(
            text = "Atividade",
            fontSize = LanroRaType.title,
            fontWeight = FontWeight.Bold
        )
    }
) as @Composable () -> Unit
/**
 * The null content description marks the heart as decorative, so accessibility services skip it.
 * Its 18dp size matches passIcon.
 */
internal val likeIcon: @Composable () -> Unit = composableLambdaInstance(
    key = 725718609,
    tracked = false,
    block = @Composable fun () {
        Icon(
            Icons.Default.Favorite,
            null,
            Modifier.size(18.dp),
            tint = LanroRaColors.likeGreenLight
        )
    }
) as @Composable () -> Unit
/**
 * Joins three sentences with a single space between each. The first comes from stringResource,
 * which must run inside a composition. The other two come from AppStrings.get.
 */
internal val deleteNotificationMessage: @Composable () -> Unit = composableLambdaInstance(
    key = 128629200,
    tracked = false,
    block = @Composable fun () {
        Text(
            text = stringResource(R.string.ela_some_da_sua_atividade_e_nao) + " " +
                AppStrings.get(R.string.isso_nao_desfaz_o_match_o_comentario_nem_a) + " " +
                AppStrings.get(R.string.so_tira_o_aviso_da_sua_lista)
        )
    }
) as @Composable () -> Unit
/**
 * The RowScope receiver means this can only be passed to Row-based slots, such as button content.
 * It can't go where a plain () -> Unit is expected. RowScope content is a plain lambda (the compiler
 * keeps one instance of it): inside composableLambdaInstance the compiler's own lambda instance sat
 * in another one, and invoking that with a receiver failed Kotlin's arity check (a Function2 is not
 * a Function3), so the tab threw on its first button.
 */
internal val completeProfileText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Completar",
            fontSize = LanroRaType.bodySm,
            fontWeight = FontWeight.SemiBold
        )
}
/**
 * Inside the Row the icon sits first and the label second. The 6dp Spacer is the only gap between
 * them, so changing its width changes the spacing.
 */
internal val replyButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Chat,
            contentDescription = null,
            modifier = Modifier.size(17.dp)
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = "Responder",
            fontWeight = FontWeight.Bold
        )
}
internal val deleteButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Apagar",
            fontWeight = FontWeight.Bold
        )
}
/**
 * Uses the same icon, gap and label layout as replyButtonContent, but the heart is tinted with
 * likeGreenLight.
 */
internal val likeButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Favorite,
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            tint = LanroRaColors.likeGreenLight
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = "Curtir",
            fontWeight = FontWeight.Bold
        )
}
/**
 * Acts as the rejecting counterpart to likeIcon. It has the same 18dp size and a null description,
 * with a Close glyph tinted nopeRed.
 */
internal val passIcon: @Composable () -> Unit = composableLambdaInstance(
    key = -782127064,
    tracked = false,
    block = @Composable fun () {
        Icon(
            Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = LanroRaColors.nopeRed
        )
    }
) as @Composable () -> Unit
/**
 * The explicit textSecondary colour replaces the content colour that the enclosing button would
 * otherwise give the text.
 */
internal val profileButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = AppStrings.get(R.string.perfil),
            color = LanroRaColors.textSecondary,
            fontWeight = FontWeight.Bold
        )
}
internal val replyText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.responder),
            fontSize = LanroRaType.bodySm,
            fontWeight = FontWeight.SemiBold
        )
}
internal val subscribePremiumText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.assinar_premium),
            fontSize = LanroRaType.body,
            fontWeight = FontWeight.Bold
        )
}
internal val premiumLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Premium",
            color = LanroRaColors.primary,
            fontSize = LanroRaType.small,
            fontWeight = FontWeight.SemiBold
        )
}
/**
 * Shows the same label as openChatText, with an icon in front. The 18dp icon and 8dp gap make it
 * slightly larger than replyButtonContent.
 */
internal val openChatButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Chat,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.abrir_conversa),
            fontWeight = FontWeight.Bold
        )
}
/**
 * A text-only variant of openChatButtonContent. It is tinted primary and uses the smaller bodySm
 * size.
 */
internal val openChatText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.abrir_conversa),
            color = LanroRaColors.primary,
            fontSize = LanroRaType.bodySm,
            fontWeight = FontWeight.SemiBold
        )
}
/**
 * Holds only the text. Wrapping it in the plain () -> Unit type lets it fill title-style slots.
 */
internal val deleteNotificationTitle: @Composable () -> Unit = composableLambdaInstance(
    key = 2070738255,
    tracked = false,
    block = @Composable fun () {
        Text(text = stringResource(R.string.apagar_esta_notificacao))
    }
) as @Composable () -> Unit
/**
 * Unlike likeIcon, it gives a content description, so screen readers announce the heart. It has no
 * size modifier, so Icon's default 24dp size applies.
 */
internal val likeBackIcon: @Composable () -> Unit = composableLambdaInstance(
    key = 1666051161,
    tracked = false,
    block = @Composable fun () {
        Icon(
            Icons.Default.Favorite,
            contentDescription = AppStrings.get(R.string.curtir_de_volta),
            tint = LanroRaColors.likeGreenLight
        )
    }
) as @Composable () -> Unit
/**
 * Sets no size, weight or colour, so the text takes its whole style from the enclosing button.
 */
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "Cancelar")
}

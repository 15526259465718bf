/*
 * Holds fixed pieces of the photo comment screen as singleton composable lambdas: dialog button
 * labels, dialog titles and messages, a back icon, a locked badge, a delete icon and a reveal
 * chip. Each field is built once by composableLambdaInstance with its own integer key, and none
 * captures outer values, so a call site that passes one as a slot reuses the same object on every
 * recomposition. Fields cast to Function3 fill RowScope slots such as button content, and those
 * cast to Function2 fill slots without a receiver. The fields share no state and need no call
 * order.
 */
package com.lanrora.ui.screen.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPhotoCommentDetailScreenKt {
    /**
     * The key identifies this lambda's group to the Compose runtime, and every key in this object
     * differs. tracked = false fits a body that captures nothing, so the lambda never needs to be
     * rebuilt.
     */
    internal val notNowButtonLambda =
        composableLambdaInstance(
            key = -2017789225,
            tracked = false,
            block = @Composable { _: RowScope ->
                Text(text = "Agora não")
            },
        ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * The RowScope receiver is ignored, so the label is the row's only child. The red, bold text
     * marks the delete action as destructive.
     */
    internal val deleteConfirmButtonLambda =
        composableLambdaInstance(
            key = -1987591536,
            tracked = false,
            block = @Composable { _: RowScope ->
                Text(text = "Apagar", color = LanroRaColors.nopeRed, fontWeight = FontWeight.Bold)
            },
        ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * White bold text assumes a filled button with a dark or colored container behind it.
     */
    internal val seePlansButtonLambda =
        composableLambdaInstance(
            key = 581036870,
            tracked = false,
            block = @Composable { _: RowScope ->
                Text(text = "Ver planos", color = Color.White, fontWeight = FontWeight.Bold)
            },
        ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * The text uses the small body size, so it reads as a secondary link next to larger content.
     */
    internal val viewProfileTextLambda =
        composableLambdaInstance(
            key = 2003040718,
            tracked = false,
            block = @Composable { _: RowScope ->
                Text(
                    text = stringResource(id = R.string.ver_perfil),
                    color = LanroRaColors.primary,
                    fontSize = LanroRaType.bodySm,
                )
            },
        ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * This label matches the chip text below, but this version is white for a filled button, while
     * the chip uses the primary color.
     */
    internal val revealWithBronzeButtonLambda =
        composableLambdaInstance(
            key = 2125006015,
            tracked = false,
            block = @Composable { _: RowScope ->
                Text(text = "Revelar com Bronze", color = Color.White, fontWeight = FontWeight.Bold)
            },
        ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * A Function2 lambda fits a slot with no receiver, such as a top-bar title.
     */
    internal val commentTitleLambda =
        composableLambdaInstance(
            key = 1613508323,
            tracked = false,
            block = @Composable {
                // stringResource reads the current configuration during composition, so this title
                // follows the locale.
                Text(text = stringResource(id = R.string.comentario), fontWeight = FontWeight.Bold)
            },
        ) as Function2<Composer, Int, Unit>

    internal val cancelButtonLambda =
        composableLambdaInstance(
            key = -800614194,
            tracked = false,
            block = @Composable { _: RowScope ->
                Text(text = "Cancelar")
            },
        ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * This holds the body text of the delete confirmation dialog.
     */
    internal val deleteCommentMessageLambda =
        composableLambdaInstance(
            key = -1506361592,
            tracked = false,
            block = @Composable {
                Text(text = stringResource(id = R.string.o_comentario_sera_removido_desta_foto))
            },
        ) as Function2<Composer, Int, Unit>

    /**
     * This holds the bold title of the same delete dialog, while the message lambda above gives
     * its body.
     */
    internal val deleteCommentTitleLambda =
        composableLambdaInstance(
            key = -2099850263,
            tracked = false,
            block = @Composable {
                Text(text = stringResource(id = R.string.apagar_comentario), fontWeight = FontWeight.Bold)
            },
        ) as Function2<Composer, Int, Unit>

    internal val backIconLambda =
        composableLambdaInstance(
            key = 1725645379,
            tracked = false,
            block = @Composable {
                // The AutoMirrored arrow flips in right-to-left layouts. Its description comes
                // from AppStrings.get, not from stringResource.
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = AppStrings.get(R.string.voltar))
            },
        ) as Function2<Composer, Int, Unit>

    /**
     * This is a 48dp circle with a translucent primary fill and a 24dp lock centered inside, which
     * leaves a 12dp margin on each side: (48 − 24) / 2.
     */
    internal val lockedBadgeLambda =
        composableLambdaInstance(
            key = -1992943149,
            tracked = false,
            block = @Composable {
                // clip comes before background, so the fill is drawn inside the circle. With the
                // order reversed, the fill would be a square. An alpha of .14f keeps the circle
                // faint behind the full-strength icon.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(LanroRaColors.primary.copy(alpha = .14f)),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null contentDescription marks the lock as decorative, so accessibility
                    // services skip it.
                    Icon(
                        imageVector = Icons.Default.Lock,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = LanroRaColors.primary,
                    )
                }
            },
        ) as Function2<Composer, Int, Unit>

    internal val secretAdmirerTextLambda =
        composableLambdaInstance(
            key = 126107826,
            tracked = false,
            block = @Composable {
                // This is a fixed label using the primary text color, not the primary accent.
                Text(
                    text = "Admirador secreto",
                    color = LanroRaColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                )
            },
        ) as Function2<Composer, Int, Unit>

    internal val deleteCommentIconLambda =
        composableLambdaInstance(
            key = 125690257,
            tracked = false,
            block = @Composable {
                // The description comes from a separate resource, apagar_comentario_2, not the
                // dialog title's apagar_comentario.
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = stringResource(id = R.string.apagar_comentario_2),
                    tint = LanroRaColors.nopeRed,
                )
            },
        ) as Function2<Composer, Int, Unit>

    internal val revealWithBronzeChipLambda =
        composableLambdaInstance(
            key = 1009987801,
            tracked = false,
            block = @Composable {
                // Padding of 10dp horizontally and 6dp vertically sits around a 14dp icon and
                // caption text, and spacedBy puts 4dp between them.
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The icon is decorative because the text beside it carries the meaning. Its
                    // 14dp size keeps it in line with the caption.
                    Icon(
                        imageVector = Icons.Default.WorkspacePremium,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = LanroRaColors.primary,
                    )
                    Text(
                        text = "Revelar com Bronze",
                        color = LanroRaColors.primary,
                        fontSize = LanroRaType.caption,
                        fontWeight = FontWeight.Bold,
                    )
                }
            },
        ) as Function2<Composer, Int, Unit>
}

/*
 * Holds the fixed composable content for the profile screen's slots (a list footer, several button
 * bodies and a dialog title) as properties of one object. Since a Kotlin object is built once,
 * each lambda is a single instance that callers can pass on every recomposition instead of
 * creating a new one.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.util.AppStrings

internal object ProfileScreenComposableSingletons {
    /**
     * The LazyItemScope receiver means this only fits an item slot of a lazy list, where it adds
     * 18 dp of space below the content.
     */
    val bottomSpacerLambda: @Composable() (LazyItemScope.() -> Unit) = @Composable {
        Spacer(Modifier.height(18.dp))
    }

    val reportButtonTextLambda: @Composable() (RowScope.() -> Unit) = @Composable {
        Text(
            "Denunciar",
            color = MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The icon has no content description, so it is treated as decorative and the text beside it
     * carries the meaning.
     */
    val editButtonContentLambda: @Composable() (RowScope.() -> Unit) = @Composable {
        Icon(Icons.Default.Edit, contentDescription = null, tint = Color.White)
        Spacer(Modifier.width(8.dp))
        Text(
            "Editar",
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * With no receiver, this fits slots that take a plain composable, such as a dialog title;
     * stringResource reads the text during composition.
     */
    val reportUserTitleLambda: @Composable() (() -> Unit) = @Composable {
        Text(text = stringResource(R.string.denunciar_usuario))
    }

    val photosButtonContentLambda: @Composable() (RowScope.() -> Unit) = @Composable {
        Icon(Icons.Default.PhotoLibrary, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Fotos", fontWeight = FontWeight.Bold)
    }

    val cancelButtonTextLambda: @Composable() (RowScope.() -> Unit) = @Composable {
        Text("Cancelar")
    }

    val messageButtonContentLambda: @Composable() (RowScope.() -> Unit) = @Composable {
        Icon(Icons.AutoMirrored.Filled.Chat, contentDescription = null, tint = Color.White)
        // The gap here is 10 dp, against 8 dp in the other icon buttons.
        Spacer(Modifier.width(10.dp))
        Text(AppStrings.get(R.string.mensagem), color = Color.White, fontWeight = FontWeight.Bold)
    }

}

package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrora.application.R

/** Over the deck while a couple profile is active: who swipes, oneself or the couple ("Dois a dois"). */
@Composable
internal fun CoupleActorChip(asCouple: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(selected = !asCouple, onClick = { onChange(false) }, label = { Text(stringResource(R.string.eu)) })
        FilterChip(selected = asCouple, onClick = { onChange(true) }, label = { Text(stringResource(R.string.dois_a_dois)) })
    }
}

package com.lanrora.ui.screen.auth

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.viewmodel.AuthViewModel
import unnamed.CallbackAction
import unnamed.LoginSubmitAction
import unnamed.ModelCallbackAction
import unnamed.ModelStateAction
import unnamed.StateValueSetter

/**
 * Login form body. Every piece of state is hoisted, so the caller owns the fields, flags and error
 * and must keep them across recompositions.
 */
@Composable
private fun loginScreenContent(
    onSocialClick: (Any?) -> Unit,
    emailState: MutableState<String>,
    passwordState: MutableState<String>,
    model: AuthViewModel,
    onLoginClick: (Any?) -> Unit,
    resetRequested: MutableState<Boolean>,
    onRegisterClick: () -> Unit,
    isLoading: MutableState<Boolean>,
    isSubmitting: State<Boolean>,
    passwordVisible: MutableState<Boolean>,
    errorState: State<String?>,
    navigateRegister: MutableState<Boolean>,
    scope: ColumnScope
) {
    // The keyboard inset is applied inside the scrolled content, so the lower fields and buttons
    // can scroll clear of the keyboard instead of being covered.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(horizontal = 28.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.bem_vindo_de_volta),
            style = MaterialTheme.typography.headlineSmall,
            color = LanroRaColors.textPrimary,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.entre_com_seu_email_para_continuar),
            fontSize = LanroRaType.body,
            color = LanroRaColors.textSecondary,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The Google button is disabled while either isLoading or isSubmitting is true, so social
        // and e-mail sign-in cannot run at the same time. Only isLoading swaps its label for a
        // spinner.
        OutlinedButton(
            onClick = remember(onSocialClick) { CallbackAction(onSocialClick, 1) },
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            shape = LanroRaShape.pill,
            border = BorderStroke(1.dp, LanroRaColors.divider),
            enabled = !isLoading.value && !isSubmitting.value,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = LanroRaColors.inputSurface,
                contentColor = LanroRaColors.textPrimary
            ),
            content = {
                if (isLoading.value) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(text = "Continuar com Google")
                }
            }
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                color = LanroRaColors.divider
            )
            Text(
                text = "ou com e-mail",
                fontSize = LanroRaType.small,
                color = LanroRaColors.textHint,
                modifier = Modifier.padding(horizontal = 12.dp)
            )
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                color = LanroRaColors.divider
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        OutlinedTextField(
            value = emailState.value,
            onValueChange = remember(emailState) { StateValueSetter(emailState, 1) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = "p.ex@example.com", color = LanroRaColors.textHint) },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Email,
                    contentDescription = null,
                    tint = LanroRaColors.textHint
                )
            },
            shape = LanroRaShape.card,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedContainerColor = LanroRaColors.inputSurface,
                focusedContainerColor = LanroRaColors.inputSurface,
                disabledContainerColor = LanroRaColors.inputSurface,
                unfocusedBorderColor = Color.Transparent,
                focusedBorderColor = LanroRaColors.primary
            )
        )

        Spacer(modifier = Modifier.height(12.dp))

        OutlinedTextField(
            value = passwordState.value,
            onValueChange = remember(passwordState) { StateValueSetter(passwordState, 2) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = "Sua senha", color = LanroRaColors.textHint) },
            trailingIcon = {
                IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                    // The icon shows the action a tap will take. While the password is visible it
                    // shows VisibilityOff.
                    Icon(
                        imageVector = if (passwordVisible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = null,
                        tint = LanroRaColors.textHint
                    )
                }
            },
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            shape = LanroRaShape.card,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedContainerColor = LanroRaColors.inputSurface,
                focusedContainerColor = LanroRaColors.inputSurface,
                disabledContainerColor = LanroRaColors.inputSurface,
                unfocusedBorderColor = Color.Transparent,
                focusedBorderColor = LanroRaColors.primary
            )
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The submit handler receives the state objects, not their current strings, so it reads
        // whatever the fields hold at click time.
        Button(
            onClick = remember(model, emailState, passwordState, onLoginClick) {
                LoginSubmitAction(0, model, emailState, passwordState, onLoginClick)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .shadow(
                    elevation = 10.dp,
                    shape = LanroRaShape.pill,
                    spotColor = LanroRaColors.primary.copy(alpha = 0.45f)
                ),
            shape = LanroRaShape.pill,
            colors = ButtonDefaults.buttonColors(
                containerColor = LanroRaColors.primary
            ),
            enabled = !isSubmitting.value && emailState.value.isNotBlank() && passwordState.value.isNotBlank(),
            content = {
                if (isSubmitting.value) {
                    CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
                } else {
                    Text(text = "Entrar", fontWeight = FontWeight.SemiBold)
                }
            }
        )

        // errorState.value is copied to a local because a State property cannot be smart-cast. The
        // local lets error be used as a non-null String below.
        val error = errorState.value
        // Only null hides the block. An empty string still draws the spacer and a padded
        // error-coloured box with no text.
        if (error != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = error,
                fontSize = LanroRaType.bodySm,
                color = LanroRaColors.errorFg,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LanroRaColors.errorBg, LanroRaShape.card)
                    .padding(12.dp)
            )
        }

        // The forgot-password action gets the model and resetRequested, so the caller can react to
        // the reset request through that state.
        TextButton(
            onClick = remember(model, resetRequested) { ModelStateAction(model, resetRequested, 1) },
            modifier = Modifier.fillMaxWidth(),
            content = { Text(text = "Esqueci minha senha") }
        )

        TextButton(
            onClick = remember(model, onRegisterClick) {
                // Besides the callback, the register action also gets navigateRegister, so
                // navigation can be driven through caller state as well.
                ModelCallbackAction(model, onRegisterClick, navigateRegister, 0)
            },
            content = { Text(text = "Criar conta") }
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

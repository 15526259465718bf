package com.lanrora.ui.screen.auth

// Out of the build: public wrappers from the first commit's AuthScreens.kt whose targets
// (loginFieldsContent, clearLoginError, handleAccountRequirement, dismissRequirementDialog,
// startLoginCoroutine, rememberLoginState, createPasswordState, onLoginScreenClosed,
// showAccountRequirement, submitLogin(model, state)) exist nowhere in the tree; nothing calls them.

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lanrora.viewmodel.AccountEntryRequirement
import com.lanrora.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * (publicSetForgotPasswordEmail and publicForgotPasswordSendLabel stand, rewritten, in AuthScreens.kt.)
 * The public functions below forward their arguments unchanged to the private helpers of the same
 * purpose.
 */
fun loginFieldsContentEntry(model: AuthViewModel, function: (String) -> Unit, state: State<*>, composer: Composer, i: Int): Unit =
    loginFieldsContent(model, function, state, composer, i)

fun publicClearLoginError(state: MutableState<*>): Unit = clearLoginError(state)

fun publicHandleAccountRequirement(requirement: AccountEntryRequirement, function: () -> Unit, function1: () -> Unit, state: MutableState<*>): Unit = handleAccountRequirement(requirement, function, function1, state)

fun publicDismissRequirementDialog(state: MutableState<*>): Unit = dismissRequirementDialog(state)

fun publicStartLoginCoroutine(scope: CoroutineScope, model: AuthViewModel, state: MutableState<*>, context: Context): Unit = startLoginCoroutine(scope, model, state, context)

fun publicRememberLoginState(): MutableState<*> = rememberLoginState()

fun publicCreatePasswordState(): MutableState<*> = createPasswordState()

fun publicOnLoginScreenClosed(): Unit = onLoginScreenClosed()

fun publicShowAccountRequirement(z: Boolean, function: () -> Unit, function1: () -> Unit, function2: () -> Unit, state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>, requirement: AccountEntryRequirement): Unit = showAccountRequirement(z, function, function1, function2, state, state1, state2, requirement)

fun publicSubmitLogin(model: AuthViewModel, state: MutableState<*>): Unit = submitLogin(model, state)


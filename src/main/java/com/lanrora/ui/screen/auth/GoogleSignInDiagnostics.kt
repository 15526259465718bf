/*
 * Hilt singleton-component entry point that exposes AppErrorLogStore to code Hilt cannot inject
 * directly.
 */
package com.lanrora.ui.screen.auth

import com.lanrora.util.AppErrorLogStore

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface GoogleSignInDiagnostics {
    fun errorLogStore(): AppErrorLogStore
}

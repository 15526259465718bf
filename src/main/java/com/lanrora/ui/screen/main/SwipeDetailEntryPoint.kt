package com.lanrora.ui.screen.main

import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Hilt entry point para los repositorios de usuarios y matches. */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface SwipeDetailEntryPoint {
    /**
     * Resolved from SingletonComponent, so callers look these up through the application instead
     * of constructor injection.
     */
    fun userRepository(): UserRepository
    fun matchRepository(): MatchRepository
}

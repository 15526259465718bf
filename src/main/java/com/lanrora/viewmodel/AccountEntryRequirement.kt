/*
 * Defines four named account entry states as a plain enum with no attached behavior.
 */
package com.lanrora.viewmodel

enum class AccountEntryRequirement {
    ONBOARDING,
    PHOTO,
    MAIN,
    UNAVAILABLE
}

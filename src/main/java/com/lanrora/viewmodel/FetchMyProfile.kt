/*
 * Returns the current user's profile result straight from the user repository.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.UserProfile

internal suspend fun ExploreGroupsViewModel.fetchMyProfile(): Result<UserProfile> = userRepository.getMyProfile()

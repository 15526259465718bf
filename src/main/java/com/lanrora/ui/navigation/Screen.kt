/*
 * Defines every navigation destination as a singleton object carrying its route string, where text
 * in braces marks an argument slot. Destinations that take arguments add a createRoute function
 * that fills those slots to build the concrete string to navigate to, so the pattern and its
 * builder must stay in step.
 */
package com.lanrora.ui.navigation

import android.net.Uri

/**
 * Being sealed, the set of destinations is closed to this file, so a when over Screen can cover
 * every case without an else branch.
 */
sealed class Screen(val route: String) {
    object Splash : Screen("splash")
    object Login : Screen("login")
    object Register : Screen("register")
    object Main : Screen("main")
    /**
     * "main/waiting" is a fixed literal path, not an argument value under main.
     */
    object MainWaiting : Screen("main/waiting")
    object Profile : Screen("profile/{userId}") {
        /**
         * The Long is inserted as is, so 42 yields "profile/42", matching the {userId} slot.
         */
        fun createRoute(userId: Long) = "profile/${userId}"
    }
    object Passport : Screen("passport")
    object Lifestyle : Screen("lifestyle")

    object EventDetail : Screen("event/{eventId}") {
        fun createRoute(eventId: String) = "event/$eventId"
    }
    object Settings : Screen("settings")
    object Location : Screen("location")
    object CoupleProfile : Screen("couple_profile")
    object Premium : Screen("premium")
    object PremiumBoost : Screen("premium/boost")
    object TransactionHistory : Screen("transaction_history")
    object EditProfile : Screen("edit_profile")
    object LikesYou : Screen("likes_you")
    object Chat : Screen("chat/{matchId}") {
        /**
         * The ID string is inserted unencoded, exactly as given.
         */
        fun createRoute(matchId: String) = "chat/$matchId"
    }
    object DirectMessageInbox : Screen("dm_inbox")

    object Verification : Screen("verification")
    object Guidelines : Screen("guidelines")

    object Prompts : Screen("prompts")

    object PhotoRequired : Screen("photo_required")
    object PermissionSetup : Screen("permission_setup")

    object OnboardingFlow : Screen("onboarding_flow")
    object OnboardingName : Screen("onboarding_name")
    object OnboardingGender : Screen("onboarding_gender")
    object OnboardingBirthday : Screen("onboarding_birthday")
    object OnboardingPhoto : Screen("onboarding_photo")
    object PhotoGallery : Screen("photo_gallery")
    object OnboardingTheme : Screen("onboarding_theme")
    object OnboardingIntention : Screen("onboarding_intention")
    object OnboardingOrientation : Screen("onboarding_orientation")

    object ExploreGroupChat : Screen("explore_group/{groupId}") {
        fun createRoute(groupId: String) = "explore_group/$groupId"
    }

    object ExploreGroupProfile : Screen("explore_group_profile/{groupId}") {
        fun createRoute(groupId: String) = "explore_group_profile/$groupId"
    }

    /**
     * Here the name travels as a query argument after the path argument.
     */
    object CoupleMediaAlbum : Screen("couple_media_album/{coupleProfileId}?name={name}") {
        fun createRoute(coupleProfileId: Long, displayName: String) =
            "couple_media_album/$coupleProfileId?name=${Uri.encode(displayName)}"
    }

    object PhotoCommentDetail : Screen("comment/{commentId}") {
        fun createRoute(commentId: String) = "comment/$commentId"
    }
}

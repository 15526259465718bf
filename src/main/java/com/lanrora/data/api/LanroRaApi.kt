/*
 * Defines the Retrofit contract the app uses to reach its backend over HTTP, covering sign-in and
 * sessions, profiles and photos, couple profiles, discovery and matches, chat, payments, direct
 * messages, moments and events, and community groups. Retrofit builds the implementation at
 * runtime and turns each annotation into a path, query string, header, multipart part or body
 * under the configured base URL. Every method is a suspend function returning Response<T>. An HTTP
 * error status therefore comes back as a response whose isSuccessful is false, while a connection
 * failure is still thrown. Query, header and part arguments that are passed as null are left out
 * of the request.
 */
package com.lanrora.data.api

import com.lanrora.data.model.AdRewardBalance
import com.lanrora.data.model.AdminLogEntry
import com.lanrora.data.model.AdsConfig
import com.lanrora.data.model.AppConfigResponse
import com.lanrora.data.model.AuthResponse
import com.lanrora.data.model.BlockedUserEntry
import com.lanrora.data.model.BoostConfig
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.ClientErrorBatchRequest
import com.lanrora.data.model.CommonMembers
import com.lanrora.data.model.CoupleLikesYouResponse
import com.lanrora.data.model.CoupleMediaPermissionRequest
import com.lanrora.data.model.CouplePhotoCommentRequest
import com.lanrora.data.model.CouplePreferenceRequest
import com.lanrora.data.model.CoupleProfileState
import com.lanrora.data.model.CoupleSwipeVote
import com.lanrora.data.model.CoupleVisibilityRequest
import com.lanrora.data.model.CreateCoupleProfileRequest
import com.lanrora.data.model.CreateEventBody
import com.lanrora.data.model.CreateMomentRequest
import com.lanrora.data.model.CreatePromptRequest
import com.lanrora.data.model.CurrentEmailVerificationResponse
import com.lanrora.data.model.DailyLimits
import com.lanrora.data.model.DeviceSession
import com.lanrora.data.model.DirectChatConfig
import com.lanrora.data.model.DirectCoupleMessageRequest
import com.lanrora.data.model.DirectMessage
import com.lanrora.data.model.DirectMessageRequest
import com.lanrora.data.model.EventAttendee
import com.lanrora.data.model.EventCommentItem
import com.lanrora.data.model.EventItem
import com.lanrora.data.model.ExploreEventsResponse
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupInvite
import com.lanrora.data.model.ExploreGroupJoinPreview
import com.lanrora.data.model.ExploreGroupMemberSummary
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.ExploreGroupPost
import com.lanrora.data.model.ExploreGroupPostComment
import com.lanrora.data.model.ExploreGroupPostReaction
import com.lanrora.data.model.ExploreGroupPostRequest
import com.lanrora.data.model.ExploreGroupRequest
import com.lanrora.data.model.FollowStatus
import com.lanrora.data.model.GroupBoost
import com.lanrora.data.model.GroupPermissionSettings
import com.lanrora.data.model.GroupStats
import com.lanrora.data.model.IndividualCouplePreference
import com.lanrora.data.model.IndividualCouplePreferenceRequest
import com.lanrora.data.model.LikedByMeItem
import com.lanrora.data.model.LikedYou
import com.lanrora.data.model.LivenessCompletionResponse
import com.lanrora.data.model.LivenessSessionResponse
import com.lanrora.data.model.LoginRequest
import com.lanrora.data.model.Match
import com.lanrora.data.model.MomentComment
import com.lanrora.data.model.MomentCommentRequest
import com.lanrora.data.model.MomentFeedResponse
import com.lanrora.data.model.MomentLimits
import com.lanrora.data.model.MomentMediaUpload
import com.lanrora.data.model.MomentMusicTrack
import com.lanrora.data.model.MomentPost
import com.lanrora.data.model.MomentPreferences
import com.lanrora.data.model.MomentPreferencesUpdate
import com.lanrora.data.model.MomentProfile
import com.lanrora.data.model.MomentProfileUpdate
import com.lanrora.data.model.MomentReportReason
import com.lanrora.data.model.MomentReportRequest
import com.lanrora.data.model.MomentViewRequest
import com.lanrora.data.model.NearbyEventsResponse
import com.lanrora.data.model.OnboardingStatus
import com.lanrora.data.model.PassportLocationRequest
import com.lanrora.data.model.PassportPlace
import com.lanrora.data.model.PaymentResponse
import com.lanrora.data.model.PhotoAccessGrantItem
import com.lanrora.data.model.PhotoComment
import com.lanrora.data.model.PhotoCommentQuota
import com.lanrora.data.model.PhotoCommentReplyRequest
import com.lanrora.data.model.PhotoCommentReplyResponse
import com.lanrora.data.model.PhotoCommentRequest
import com.lanrora.data.model.PhotoInfo
import com.lanrora.data.model.PhotoUnlockRequestResponse
import com.lanrora.data.model.PlanInfo
import com.lanrora.data.model.ProductAnalyticsBatchRequest
import com.lanrora.data.model.ProfileDiscoveryCard
import com.lanrora.data.model.ProfileSwipeRequest
import com.lanrora.data.model.ProfileSwipeResponse
import com.lanrora.data.model.ProfileUndoSwipeRequest
import com.lanrora.data.model.ProfileUndoSwipeResponse
import com.lanrora.data.model.ProfileVisitor
import com.lanrora.data.model.ReactMomentRequest
import com.lanrora.data.model.RegisterRequest
import com.lanrora.data.model.RegistrationConfigResponse
import com.lanrora.data.model.RegistrationResponse
import com.lanrora.data.model.ReportReason
import com.lanrora.data.model.ResendEmailVerificationRequest
import com.lanrora.data.model.SavedMessage
import com.lanrora.data.model.SecondChanceResponse
import com.lanrora.data.model.StickerPack
import com.lanrora.data.model.SupportConversation
import com.lanrora.data.model.SwipeRequest
import com.lanrora.data.model.SwipeResponse
import com.lanrora.data.model.TopMember
import com.lanrora.data.model.Transaction
import com.lanrora.data.model.TransactionStatusResponse
import com.lanrora.data.model.UndoSwipeRequest
import com.lanrora.data.model.UndoSwipeResponse
import com.lanrora.data.model.UpdateCoupleProfileRequest
import com.lanrora.data.model.UpdateEventBody
import com.lanrora.data.model.UpdatePhotoCardConfigsRequest
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.data.model.UserProfile
import com.lanrora.data.model.UserPrompt
import com.lanrora.data.model.UsernameAvailability
import com.lanrora.data.model.VenuePlace
import com.lanrora.data.model.VerifyCurrentEmailCodeRequest
import com.lanrora.data.model.VerifyEmailCodeRequest

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so they resolve beneath the path of the base URL given to the
 * Retrofit builder; with a base path ending in api/, login goes to api/auth/login on that host.
 * Kotlin fills default argument values at the call site before the proxy is invoked, so Retrofit
 * always receives concrete values, and each default below is exactly what is sent when a caller
 * omits that argument.
 */
interface LanroRaApi {

    // ── Auth ────────────────────────────────────────────────────────────────
    @POST("auth/register")
    suspend fun register(@Body request: RegisterRequest): Response<RegistrationResponse>

    /**
     * Takes no input at all, so it can be called before any account or token exists.
     */
    @GET("auth/registration-config")
    suspend fun getRegistrationConfig(): Response<RegistrationConfigResponse>

    /**
     * Unlike register, which answers with a RegistrationResponse, this code-confirmation call
     * returns an AuthResponse, the same type login returns.
     */
    @POST("auth/verify-email")
    suspend fun verifyEmail(@Body request: VerifyEmailCodeRequest): Response<AuthResponse>

    /**
     * Shares register's response type, so the handling for a first registration result also fits a
     * resend result.
     */
    @POST("auth/resend-email-verification")
    suspend fun resendEmailVerification(@Body request: ResendEmailVerificationRequest): Response<RegistrationResponse>

    /**
     * Both this and getMyProfile return a UserProfile but hit different paths, auth/me here and
     * users/me there; they are separate server routes, not aliases.
     */
    @GET("auth/me")
    suspend fun getCurrentUser(): Response<UserProfile>

    /**
     * Sends no body; it and verifyCurrentEmail report through the same
     * CurrentEmailVerificationResponse, so the starting step and the confirming step update one
     * model.
     */
    @POST("auth/me/email-verification")
    suspend fun startCurrentEmailVerification(): Response<CurrentEmailVerificationResponse>

    /**
     * Only the request object distinguishes this confirming step from the starting call above,
     * whose path it extends with verify.
     */
    @POST("auth/me/email-verification/verify")
    suspend fun verifyCurrentEmail(@Body request: VerifyCurrentEmailCodeRequest): Response<CurrentEmailVerificationResponse>

    /**
     * Returns the account's device sessions; the deviceId of each entry is what revokeSession
     * expects in its path.
     */
    @GET("auth/sessions")
    suspend fun listSessions(): Response<List<DeviceSession>>

    /**
     * The body is a free-form string map, as in several auth calls below, so key names are not
     * checked at compile time and a misspelled key still compiles and is sent as written.
     */
    @POST("auth/sessions/revoke-others")
    suspend fun revokeOtherSessions(@Body request: Map<String, String>): Response<Map<String, String>>

    /**
     * The device id is placed in the path and percent-encoded by Retrofit, so a slash inside it
     * cannot split the path; the Unit body is discarded and success must be read from
     * isSuccessful.
     */
    @DELETE("auth/sessions/{deviceId}")
    suspend fun revokeSession(@Path("deviceId") deviceId: String): Response<Unit>

    /**
     * Wrong credentials surface as an unsuccessful Response here, not as an exception, because the
     * method returns Response<AuthResponse>.
     */
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): Response<AuthResponse>

    /**
     * Request and reply are both plain string maps; any structured error from the server has to be
     * read from errorBody on failure.
     */
    @POST("auth/change-password")
    suspend fun changePassword(@Body request: Map<String, String>): Response<Map<String, String>>

    /**
     * Posts a string map and returns a full AuthResponse, the same type login returns, so the
     * result can be stored like a fresh login.
     */
    @POST("auth/refresh")
    suspend fun refreshToken(@Body request: Map<String, String>): Response<AuthResponse>

    /**
     * Reuses LoginRequest as its body, so it carries the same fields as login and also returns an
     * AuthResponse.
     */
    @POST("auth/cancel-deletion")
    suspend fun cancelDeletion(@Body request: LoginRequest): Response<AuthResponse>

    /**
     * Logout sends a body, unlike most parameterless POSTs here, and returns Unit, so only the
     * status code tells whether it succeeded.
     */
    @POST("auth/logout")
    suspend fun logout(@Body request: Map<String, String>): Response<Unit>

    /**
     * Paired with resetPassword below; both exchange only string maps, so the field names must
     * match what the server reads.
     */
    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body request: Map<String, String>): Response<Map<String, String>>

    @POST("auth/reset-password")
    suspend fun resetPassword(@Body request: Map<String, String>): Response<Map<String, String>>

    /**
     * Returns the same AuthResponse as password login, so both sign-in routes can share their
     * post-login handling.
     */
    @POST("auth/login/google")
    suspend fun loginWithGoogle(@Body request: Map<String, String>): Response<AuthResponse>

    // ── User Profile ─────────────────────────────────────────────────────────
    @GET("users/me")
    suspend fun getMyProfile(): Response<UserProfile>

    /**
     * The reply is the updated UserProfile, so a caller can refresh its copy from the response
     * instead of issuing another GET.
     */
    @PUT("users/me")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): Response<UserProfile>

    /**
     * The Long id is written into the path as its decimal string, e.g. 42 becomes users/42.
     */
    @GET("users/{userId}")
    suspend fun getPublicProfile(@Path("userId") userId: Long): Response<UserProfile>

    /**
     * The id list itself is the whole body, not wrapped in an object; an empty list is still
     * posted.
     */
    @POST("users/profiles/batch")
    suspend fun getPublicProfilesBatch(@Body userIds: List<Long>): Response<List<UserProfile>>

    /**
     * Coordinates travel as a string-to-Double map, so the key names are the caller's
     * responsibility and every value must be a non-null Double.
     */
    @PUT("users/me/location")
    suspend fun updateLocation(@Body request: Map<String, Double>): Response<Unit>

    /**
     * The reply is an untyped map, so callers read fields by key and cast values themselves.
     */
    @PUT("users/me/passport-location")
    suspend fun updatePassportLocation(
        @Body request: PassportLocationRequest,
    ): Response<Map<String, Any>>

    /**
     * Both coordinates are required query values; -23.5 is sent as latitude=-23.5.
     */
    @GET("users/passport/places/reverse")
    suspend fun reversePassportPlace(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<PassportPlace>

    /**
     * Retrofit percent-encodes the search text, so spaces and accented letters can be passed as
     * typed.
     */
    @GET("users/passport/places/search")
    suspend fun searchPassportPlaces(
        @Query("q") query: String,
    ): Response<List<PassportPlace>>

    /**
     * The coordinates default to null and are omitted when null; passing only latitude sends q and
     * latitude without longitude.
     */
    @GET("users/passport/places/venues")
    suspend fun searchMomentVenues(
        @Query("q") query: String,
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null,
    ): Response<List<VenuePlace>>

    /**
     * Mirrors reversePassportPlace but answers with a VenuePlace instead of a PassportPlace.
     */
    @GET("users/passport/places/venues/reverse")
    suspend fun reverseMomentVenue(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<VenuePlace>

    /**
     * The candidate username goes in the query string, which Retrofit encodes, so any characters
     * the user typed reach the server intact.
     */
    @GET("users/me/username-availability")
    suspend fun getUsernameAvailability(
        @Query("username") username: String,
    ): Response<UsernameAvailability>

    /**
     * Returns an untyped map whose values may be null, so each field must be null-checked after
     * lookup.
     */
    @GET("users/me/verification-status")
    suspend fun getVerificationStatus(): Response<Map<String, Any?>>

    @POST("users/me/verification/liveness/session")
    suspend fun startLivenessVerification(): Response<LivenessSessionResponse>

    /**
     * The caller supplies the numeric verification id in the path; nothing in this signature ties
     * it to the session response type.
     */
    @POST("users/me/verification/liveness/{verificationId}/complete")
    suspend fun completeLivenessVerification(
        @Path("verificationId") verificationId: Long,
    ): Response<LivenessCompletionResponse>

    /**
     * Returns all prompts at once; there are no paging parameters.
     */
    @GET("users/me/prompts")
    suspend fun getPrompts(): Response<List<UserPrompt>>

    /**
     * Returns the created UserPrompt, whose id is what deletePrompt takes.
     */
    @POST("users/me/prompts")
    suspend fun createPrompt(@Body request: CreatePromptRequest): Response<UserPrompt>

    @DELETE("users/me/prompts/{promptId}")
    suspend fun deletePrompt(@Path("promptId") promptId: Long): Response<Unit>

    /**
     * Values may be null; whether a null entry reaches the server as an explicit null or is
     * dropped depends on how the converter is configured.
     */
    @PUT("users/me/lifestyle")
    suspend fun updateLifestyle(@Body request: Map<String, String?>): Response<Map<String, Any?>>

    /**
     * Has no paging parameters, so the whole visitor list arrives in one response.
     */
    @GET("users/me/visitors")
    suspend fun getVisitors(): Response<List<ProfileVisitor>>

    @GET("users/me/onboarding-status")
    suspend fun getOnboardingStatus(): Response<OnboardingStatus>

    /**
     * Each call is a separate POST to the visited user's path; repeated calls send repeated
     * requests, and the interface does nothing to deduplicate them.
     */
    @POST("users/visits/{userId}")
    suspend fun recordVisit(@Path("userId") userId: Long): Response<Map<String, String>>

    /**
     * A PUT without a body, so Retrofit sends an empty request body; the string map reply is the
     * only output.
     */
    @PUT("users/me/heartbeat")
    suspend fun heartbeat(): Response<Map<String, String>>

    /**
     * Removes the push token with a bodyless DELETE, while updateFcmToken below sets it through a
     * string map on the same path.
     */
    @DELETE("users/me/fcm-token")
    suspend fun deleteFcmToken(): Response<Map<String, String>>

    @PUT("users/me/fcm-token")
    suspend fun updateFcmToken(@Body request: Map<String, String>): Response<Map<String, String>>

    /**
     * The Int-valued reply map is all the caller gets back about how the batch was handled.
     */
    @POST("users/me/client-errors")
    suspend fun sendClientErrors(@Body request: ClientErrorBatchRequest): Response<Map<String, Int>>

    /**
     * Returns the full photo list rather than one item, so a caller can replace its whole list
     * after changing card settings.
     */
    @PUT("users/me/photos/card-config")
    suspend fun updatePhotoCardConfigs(@Body request: UpdatePhotoCardConfigsRequest): Response<List<PhotoInfo>>

    /**
     * The PhotoInfo items returned here carry the ids that the delete, main and lock calls below
     * take.
     */
    @GET("users/me/photos")
    suspend fun getMyPhotos(): Response<List<PhotoInfo>>

    @Multipart
    @POST("users/me/photos")
    suspend fun uploadPhoto(
        @Part photo: MultipartBody.Part,
        @Part isMain: MultipartBody.Part,
    ): Response<PhotoInfo>

    /**
     * Deleting returns Unit, so the caller has to refetch or edit its own list to drop the photo.
     */
    @DELETE("users/me/photos/{photoId}")
    suspend fun deletePhoto(@Path("photoId") photoId: Long): Response<Unit>

    /**
     * No body is needed; the photo id in the path is the whole instruction.
     */
    @PUT("users/me/photos/{photoId}/main")
    suspend fun setMainPhoto(@Path("photoId") photoId: Long): Response<Unit>

    /**
     * The lock flag is sent as a one-entry Boolean map, and the updated PhotoInfo is returned.
     */
    @PUT("users/me/photos/{photoId}/lock")
    suspend fun setPhotoLocked(
        @Path("photoId") photoId: Long,
        @Body request: Map<String, Boolean>,
    ): Response<PhotoInfo>

    /**
     * Lists pending requests; the id of each item is the requestId taken by the approve and reject
     * calls below.
     */
    @GET("users/me/photo-unlock-requests")
    suspend fun getPendingPhotoUnlockRequests(): Response<List<PhotoUnlockRequestResponse>>

    /**
     * Approve and reject each return the updated request, so its new state can be shown without
     * reloading the list.
     */
    @POST("users/me/photo-unlock-requests/{requestId}/approve")
    suspend fun approvePhotoUnlockRequest(@Path("requestId") requestId: Long): Response<PhotoUnlockRequestResponse>

    @POST("users/me/photo-unlock-requests/{requestId}/reject")
    suspend fun rejectPhotoUnlockRequest(@Path("requestId") requestId: Long): Response<PhotoUnlockRequestResponse>

    /**
     * The path placeholder is named id while the Kotlin parameter is userId; only the annotation
     * value has to match the braces.
     */
    @POST("users/{id}/photo-unlock-requests")
    suspend fun requestPhotoUnlock(@Path("id") userId: Long): Response<PhotoUnlockRequestResponse>

    /**
     * The viewerId of each grant is what revokePhotoAccess takes as its second path segment.
     */
    @GET("users/photos/{photoId}/access")
    suspend fun getPhotoAccessGrants(@Path("photoId") photoId: Long): Response<List<PhotoAccessGrantItem>>

    /**
     * Two Long path segments identify the grant; the photo id comes first, then the viewer id.
     */
    @DELETE("users/photos/{photoId}/access/{viewerId}")
    suspend fun revokePhotoAccess(
        @Path("photoId") photoId: Long,
        @Path("viewerId") viewerId: Long,
    ): Response<Unit>

    /**
     * Received and sent comments are separate paths with the same item type.
     */
    @GET("photo-comments/received")
    suspend fun getReceivedPhotoComments(): Response<List<PhotoComment>>

    @GET("photo-comments/sent")
    suspend fun getSentPhotoComments(): Response<List<PhotoComment>>

    /**
     * photoKey is a string path segment, so Retrofit encodes any slash in it as %2F and the key
     * stays one segment; ownerId goes in the query.
     */
    @GET("photo-comments/photo/{photoKey}")
    suspend fun getPhotoComments(
        @Path("photoKey") photoKey: String,
        @Query("ownerId") ownerId: Long,
    ): Response<List<PhotoComment>>

    /**
     * Photo comment ids are strings here, while photo ids elsewhere in this interface are Long.
     */
    @GET("photo-comments/{id}")
    suspend fun getPhotoComment(@Path("id") commentId: String): Response<PhotoComment>

    /**
     * Takes no input; the quota type is the only output.
     */
    @GET("photo-comments/quota")
    suspend fun getPhotoCommentQuota(): Response<PhotoCommentQuota>

    /**
     * A single request yields a single PhotoComment.
     */
    @POST("photo-comments")
    suspend fun createPhotoComment(@Body request: PhotoCommentRequest): Response<PhotoComment>

    /**
     * Unlike createPhotoComment, this returns a list, so one couple request can come back as
     * several PhotoComment entries.
     */
    @POST("photo-comments/couple")
    suspend fun createCouplePhotoComment(@Body request: CouplePhotoCommentRequest): Response<List<PhotoComment>>

    /**
     * The reply type differs from PhotoComment, so callers cannot treat the reply as a new comment
     * without mapping it.
     */
    @POST("photo-comments/{id}/reply")
    suspend fun replyPhotoComment(
        @Path("id") commentId: String,
        @Body request: PhotoCommentReplyRequest,
    ): Response<PhotoCommentReplyResponse>

    /**
     * The comment id is a string path segment, encoded like photoKey above.
     */
    @DELETE("photo-comments/{id}")
    suspend fun deletePhotoComment(@Path("id") commentId: String): Response<Unit>

    /**
     * Blocking and unblocking use the same path; only the HTTP method, POST here and DELETE below,
     * tells them apart.
     */
    @POST("users/{userId}/block")
    suspend fun blockUser(@Path("userId") userId: Long): Response<Unit>

    @DELETE("users/{userId}/block")
    suspend fun unblockUser(@Path("userId") userId: Long): Response<Unit>

    /**
     * BlockedUserEntry items come from a me-scoped path, so no user id is passed.
     */
    @GET("users/me/blocked")
    suspend fun getBlockedUsers(): Response<List<BlockedUserEntry>>

    /**
     * The report reason goes in an untyped string map; the accepted codes come from
     * getUserReportReasons.
     */
    @POST("users/{userId}/report")
    suspend fun reportUser(
        @Path("userId") userId: Long,
        @Body request: Map<String, String>,
    ): Response<Map<String, String>>

    /**
     * This user-report reason list is a separate route from the chat report reasons fetched by
     * getReportReasons.
     */
    @GET("users/report-reasons")
    suspend fun getUserReportReasons(): Response<List<ReportReason>>

    /**
     * Follow and unfollow share a path and both return FollowStatus, so the UI can update from
     * either reply.
     */
    @POST("users/{userId}/follow")
    suspend fun followUser(@Path("userId") userId: Long): Response<FollowStatus>

    @DELETE("users/{userId}/follow")
    suspend fun unfollowUser(@Path("userId") userId: Long): Response<FollowStatus>

    /**
     * A read-only GET for the same FollowStatus the two calls above return.
     */
    @GET("users/{userId}/follow-status")
    suspend fun getFollowStatus(@Path("userId") userId: Long): Response<FollowStatus>

    /**
     * The export arrives as a string map, not a file stream.
     */
    @GET("users/me/export")
    suspend fun exportData(): Response<Map<String, String>>

    /**
     * Returns Unit; cancelDeletion above is the only call here that names a deletion and takes
     * credentials.
     */
    @DELETE("users/me/account")
    suspend fun deleteAccount(): Response<Unit>

    // ── Couple Profiles ──────────────────────────────────────────────────────
    @POST("couple-profiles")
    suspend fun createCoupleProfile(@Body request: CreateCoupleProfileRequest): Response<CoupleProfileState>

    /**
     * Most couple-profile mutations below also answer with CoupleProfileState, so a caller can
     * replace its held state with each reply instead of calling this again.
     */
    @GET("couple-profiles/me")
    suspend fun getCoupleProfileState(): Response<CoupleProfileState>

    /**
     * The profile id in the path selects which couple profile the request body applies to.
     */
    @PUT("couple-profiles/{coupleProfileId}")
    suspend fun updateCoupleProfile(
        @Path("coupleProfileId") coupleProfileId: Long,
        @Body request: UpdateCoupleProfileRequest,
    ): Response<CoupleProfileState>

    /**
     * Visibility has its own request type and path, apart from the general update above.
     */
    @PUT("couple-profiles/{coupleProfileId}/visibility")
    suspend fun updateCoupleVisibility(
        @Path("coupleProfileId") coupleProfileId: Long,
        @Body request: CoupleVisibilityRequest,
    ): Response<CoupleProfileState>

    /**
     * The flag travels as a query value on a bodyless PUT, e.g. value=true; Retrofit still sends
     * an empty body.
     */
    @PUT("couple-profiles/{coupleProfileId}/require-both-votes")
    suspend fun updateCoupleRequireBothVotes(
        @Path("coupleProfileId") coupleProfileId: Long,
        @Query("value") value: Boolean,
    ): Response<CoupleProfileState>

    /**
     * Accept, decline and revoke take the invitation id, not the couple profile id, and all three
     * return the resulting state.
     */
    @POST("couple-profiles/invitations/{invitationId}/accept")
    suspend fun acceptCoupleProfileInvitation(@Path("invitationId") invitationId: Long): Response<CoupleProfileState>

    @POST("couple-profiles/invitations/{invitationId}/decline")
    suspend fun declineCoupleProfileInvitation(@Path("invitationId") invitationId: Long): Response<CoupleProfileState>

    /**
     * Revoke uses the same invitation id as accept and decline, but a different verb in the path.
     */
    @POST("couple-profiles/invitations/{invitationId}/revoke")
    suspend fun revokeCoupleProfileInvitation(@Path("invitationId") invitationId: Long): Response<CoupleProfileState>

    /**
     * Preference changes go through proposals: this PUT submits one, and approveCouplePreferences
     * or rejectCouplePreferences then act on it by its own proposalId.
     */
    @PUT("couple-profiles/{coupleProfileId}/preferences")
    suspend fun proposeCouplePreferences(
        @Path("coupleProfileId") coupleProfileId: Long,
        @Body request: CouplePreferenceRequest,
    ): Response<CoupleProfileState>

    /**
     * The proposal id, not the couple profile id, is the path key for both approve and reject.
     */
    @POST("couple-profiles/preference-proposals/{proposalId}/approve")
    suspend fun approveCouplePreferences(@Path("proposalId") proposalId: Long): Response<CoupleProfileState>

    @POST("couple-profiles/preference-proposals/{proposalId}/reject")
    suspend fun rejectCouplePreferences(@Path("proposalId") proposalId: Long): Response<CoupleProfileState>

    /**
     * Pause and resume are bodyless POSTs that return the new state.
     */
    @POST("couple-profiles/{coupleProfileId}/pause")
    suspend fun pauseCoupleProfile(@Path("coupleProfileId") coupleProfileId: Long): Response<CoupleProfileState>

    @POST("couple-profiles/{coupleProfileId}/resume")
    suspend fun resumeCoupleProfile(@Path("coupleProfileId") coupleProfileId: Long): Response<CoupleProfileState>

    /**
     * Leaving is a DELETE on the membership sub-path and still returns a CoupleProfileState,
     * unlike most DELETEs here, which return Unit.
     */
    @DELETE("couple-profiles/{coupleProfileId}/membership")
    suspend fun leaveCoupleProfile(@Path("coupleProfileId") coupleProfileId: Long): Response<CoupleProfileState>

    /**
     * photoType is a query value that defaults to JOINT, so callers who omit it send
     * photoType=JOINT.
     */
    @Multipart
    @POST("couple-profiles/{coupleProfileId}/photos")
    suspend fun uploadCouplePhoto(
        @Path("coupleProfileId") coupleProfileId: Long,
        @Part file: MultipartBody.Part,
        @Query("photoType") photoType: String = "JOINT",
    ): Response<CoupleProfileState>

    /**
     * The thumbnail part is left out when null, and durationSeconds has no default, so every
     * caller must pass it explicitly, even as null, in which case the query is omitted.
     */
    @Multipart
    @POST("couple-profiles/{coupleProfileId}/videos")
    suspend fun uploadCoupleVideo(
        @Path("coupleProfileId") coupleProfileId: Long,
        @Part file: MultipartBody.Part,
        @Part thumbnail: MultipartBody.Part?,
        @Query("durationSeconds") durationSeconds: Int?,
    ): Response<CoupleProfileState>

    /**
     * Both the couple profile id and the photo id are needed in the path.
     */
    @DELETE("couple-profiles/{coupleProfileId}/photos/{photoId}")
    suspend fun deleteCouplePhoto(
        @Path("coupleProfileId") coupleProfileId: Long,
        @Path("photoId") photoId: Long,
    ): Response<CoupleProfileState>

    /**
     * Setting the main couple photo is a bodyless PUT keyed by both ids.
     */
    @PUT("couple-profiles/{coupleProfileId}/photos/{photoId}/main")
    suspend fun setMainCouplePhoto(
        @Path("coupleProfileId") coupleProfileId: Long,
        @Path("photoId") photoId: Long,
    ): Response<CoupleProfileState>

    /**
     * Requesting permission returns only a string map, not the updated state.
     */
    @POST("couple-profiles/{coupleProfileId}/media-permission")
    suspend fun requestCoupleMediaPermission(
        @Path("coupleProfileId") coupleProfileId: Long,
    ): Response<Map<String, String>>

    /**
     * The permission ids in this list are what decideCoupleMediaPermission takes.
     */
    @GET("couple-profiles/{coupleProfileId}/media-permission/pending")
    suspend fun getCoupleMediaPermissionRequests(
        @Path("coupleProfileId") coupleProfileId: Long,
    ): Response<List<CoupleMediaPermissionRequest>>

    /**
     * The decision is a Boolean query value on a POST with an empty body; approve=false is sent as
     * approve=false, not omitted.
     */
    @POST("couple-profiles/{coupleProfileId}/media-permission/{permissionId}")
    suspend fun decideCoupleMediaPermission(
        @Path("coupleProfileId") coupleProfileId: Long,
        @Path("permissionId") permissionId: Long,
        @Query("approve") approve: Boolean,
    ): Response<Map<String, String>>

    /**
     * Reports carry an untyped string map body, like the user report.
     */
    @POST("couple-profiles/{coupleProfileId}/report")
    suspend fun reportCoupleProfile(
        @Path("coupleProfileId") coupleProfileId: Long,
        @Body body: Map<String, String>,
    ): Response<Map<String, String>>

    /**
     * These individual preferences live under the couple-profiles path but are scoped to the
     * caller, not to a couple profile id.
     */
    @GET("couple-profiles/individual-preferences/me")
    suspend fun getIndividualCouplePreferences(): Response<IndividualCouplePreference>

    /**
     * The update returns the stored preference, so the reply can replace the local copy.
     */
    @PUT("couple-profiles/individual-preferences/me")
    suspend fun updateIndividualCouplePreferences(
        @Body request: IndividualCouplePreferenceRequest,
    ): Response<IndividualCouplePreference>

    // ── Matches ──────────────────────────────────────────────────────────────
    @GET("matches/discover")
    suspend fun getDiscoverProfiles(
        @Query("allowRelaxation") allowRelaxation: Boolean? = null,
        @Query("minAge") minAge: Int? = null,
        @Query("maxAge") maxAge: Int? = null,
        @Query("maxDistanceKm") maxDistanceKm: Int? = null,
        @Query("gender") gender: String? = null,
        @Query("goal") goal: String? = null,
        @Query("onlyVerified") onlyVerified: Boolean? = null,
        @Query("onlyOnline") onlyOnline: Boolean? = null,
    ): Response<List<UserProfile>>

    /**
     * Both query values are required, and the type string and numeric id together name the acting
     * profile.
     */
    @GET("matches/discover/profiles")
    suspend fun getProfileDiscoverCards(
        @Query("actorProfileType") actorProfileType: String,
        @Query("actorProfileId") actorProfileId: Long,
    ): Response<List<ProfileDiscoveryCard>>

    /**
     * Scoped by couple profile id, unlike getLikesYou, which has no profile parameter.
     */
    @GET("matches/couple/{coupleProfileId}/likes-you")
    suspend fun getCoupleLikesYou(
        @Path("coupleProfileId") coupleProfileId: Long,
    ): Response<CoupleLikesYouResponse>

    /**
     * The voteId of each pending vote feeds the approve and reject calls below.
     */
    @GET("matches/couple/{coupleProfileId}/pending-votes")
    suspend fun getPendingCoupleVotes(
        @Path("coupleProfileId") coupleProfileId: Long,
    ): Response<List<CoupleSwipeVote>>

    /**
     * Approve and reject both return ProfileSwipeResponse, the same type profileSwipe returns, so
     * a resolved vote can be handled like a swipe result.
     */
    @POST("matches/couple/pending-votes/{voteId}/approve")
    suspend fun approveCoupleSwipeVote(@Path("voteId") voteId: Long): Response<ProfileSwipeResponse>

    @POST("matches/couple/pending-votes/{voteId}/reject")
    suspend fun rejectCoupleSwipeVote(@Path("voteId") voteId: Long): Response<ProfileSwipeResponse>

    /**
     * Sits under couple-profiles but returns the same ProfileDiscoveryCard items as
     * getProfileDiscoverCards.
     */
    @GET("couple-profiles/directory")
    suspend fun getCoupleDirectory(): Response<List<ProfileDiscoveryCard>>

    /**
     * Takes no filters; the response type wraps the deck.
     */
    @GET("matches/swipe/second-chance")
    suspend fun secondChanceDeck(): Response<SecondChanceResponse>

    /**
     * swipe and profileSwipe post to the same matches/swipe path; only the body and response types
     * differ, so the server tells them apart by the fields present.
     */
    @POST("matches/swipe")
    suspend fun swipe(@Body request: SwipeRequest): Response<SwipeResponse>

    /**
     * Pairs with undoProfileSwipe below, just as swipe pairs with undoLastSwipe.
     */
    @POST("matches/swipe")
    suspend fun profileSwipe(@Body request: ProfileSwipeRequest): Response<ProfileSwipeResponse>

    /**
     * This undo path differs from undoProfileSwipe's, even though both swipe variants share one
     * path.
     */
    @POST("matches/undo-last-swipe")
    suspend fun undoLastSwipe(@Body request: UndoSwipeRequest): Response<UndoSwipeResponse>

    @POST("matches/profiles/undo-last-swipe")
    suspend fun undoProfileSwipe(@Body request: ProfileUndoSwipeRequest): Response<ProfileUndoSwipeResponse>

    /**
     * Paging defaults to page 0 with 50 items; getLikesYou(2) sends page=2&size=50.
     */
    @GET("matches/likes-you")
    suspend fun getLikesYou(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 50,
    ): Response<List<LikedYou>>

    /**
     * The count comes back in an untyped map, so the caller must pick the key and convert the
     * number itself.
     */
    @GET("matches/likes-you/count")
    suspend fun getLikesYouCount(): Response<Map<String, Any>>

    /**
     * Uses the same page and size defaults as getLikesYou.
     */
    @GET("matches/liked-by-me")
    suspend fun getLikedByMe(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 50,
    ): Response<List<LikedByMeItem>>

    /**
     * Activating an individual boost returns Unit, while the couple variant below returns a string
     * map.
     */
    @POST("matches/boost/activate")
    suspend fun activateBoost(): Response<Unit>

    /**
     * The couple boost is addressed by couple profile id under matches/profiles.
     */
    @POST("matches/profiles/couple/{coupleProfileId}/boost/activate")
    suspend fun activateCoupleBoost(@Path("coupleProfileId") coupleProfileId: Long): Response<Map<String, String>>

    /**
     * userId, page and limit have no defaults and must always be given; the four filters are
     * omitted when null, so page=1, limit=20 and onlyOnline=true sends only those plus userId.
     */
    @GET("users/discover/candidates")
    suspend fun getDiscoverCandidates(
        @Query("userId") userId: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("q") query: String? = null,
        @Query("onlyOnline") onlyOnline: Boolean? = null,
        @Query("globalDirectory") globalDirectory: Boolean? = null,
        @Query("includeAlreadyLiked") includeAlreadyLiked: Boolean? = null,
    ): Response<List<UserProfile>>

    /**
     * Defaults to page 0 and 50 matches, like the likes lists.
     */
    @GET("matches/list")
    suspend fun getMatches(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 50,
    ): Response<List<Match>>

    /**
     * The match id is a Long here, while chat calls take matchId as a String, so callers convert
     * it when moving between the two.
     */
    @POST("matches/{matchId}/unmatch")
    suspend fun unmatch(@Path("matchId") matchId: Long): Response<Unit>

    @POST("matches/{matchId}/archive")
    suspend fun archiveMatch(@Path("matchId") matchId: Long): Response<Unit>

    /**
     * The placeholder is named id rather than matchId; each annotation only has to match its own
     * braces.
     */
    @POST("matches/{id}/unarchive")
    suspend fun unarchiveMatch(@Path("id") id: Long): Response<Unit>

    /**
     * Archived matches are returned without paging, unlike getMatches.
     */
    @GET("matches/archived")
    suspend fun getArchivedMatches(): Response<List<Match>>

    @GET("matches/limits")
    suspend fun getDailyLimits(): Response<DailyLimits>

    /**
     * The cooldown reply is a map of Long values, so each field is read by key.
     */
    @GET("matches/cooldown")
    suspend fun getCooldownStatus(): Response<Map<String, Long>>

    // ── Chat ─────────────────────────────────────────────────────────────────
    @GET("chat/conversations/state")
    suspend fun getConversationStates(): Response<Map<String, Map<String, Boolean>>>

    /**
     * Permissions come back as a Boolean map keyed by name.
     */
    @GET("chat/{matchId}/permissions")
    suspend fun getChatPermissions(@Path("matchId") matchId: String): Response<Map<String, Boolean>>

    /**
     * This chat list is separate from the user and moment report reason lists.
     */
    @GET("chat/reports/reasons")
    suspend fun getReportReasons(): Response<List<ReportReason>>

    /**
     * Message, group-message and community reports share the same untyped body and return Unit.
     */
    @POST("chat/reports/message/{messageId}")
    suspend fun reportMessage(
        @Path("messageId") messageId: String,
        @Body body: Map<String, String>,
    ): Response<Unit>

    @POST("chat/reports/group-message/{messageId}")
    suspend fun reportGroupMessage(
        @Path("messageId") messageId: String,
        @Body body: Map<String, String>,
    ): Response<Unit>

    @POST("chat/reports/community/{groupId}")
    suspend fun reportCommunity(
        @Path("groupId") groupId: String,
        @Body body: Map<String, String>,
    ): Response<Unit>

    /**
     * limit defaults to 50 and before is omitted when null, so the first call has no cursor; later
     * calls pass a string cursor to move further back.
     */
    @GET("chat/{matchId}/messages")
    suspend fun getMessages(
        @Path("matchId") matchId: String,
        @Query("limit") limit: Int = 50,
        @Query("before") before: String? = null,
    ): Response<List<ChatMessage>>

    /**
     * Sends text through a string map and returns the stored ChatMessage.
     */
    @POST("chat/{matchId}/messages")
    suspend fun sendMessageRest(
        @Path("matchId") matchId: String,
        @Body request: Map<String, String>,
    ): Response<ChatMessage>

    /**
     * type is the one required text part; caption, duration and the three flags default to null
     * and are left out, so each given flag is a RequestBody holding text such as true.
     */
    @Multipart
    @POST("chat/{matchId}/messages/upload")
    suspend fun uploadChatMedia(
        @Path("matchId") matchId: String,
        @Part file: MultipartBody.Part,
        @Part("type") type: RequestBody,
        @Part("caption") caption: RequestBody? = null,
        @Part("audioDurationSec") audioDurationSec: RequestBody? = null,
        @Part("isViewOnce") isViewOnce: RequestBody? = null,
        @Part("isWithoutSound") isWithoutSound: RequestBody? = null,
        @Part("isSilent") isSilent: RequestBody? = null,
    ): Response<Map<String, Any>>

    /**
     * tab defaults to media and limit to 60, and both are always sent.
     */
    @GET("chat/{matchId}/media")
    suspend fun getConversationMedia(
        @Path("matchId") matchId: String,
        @Query("tab") tab: String = "media",
        @Query("limit") limit: Int = 60,
    ): Response<List<ChatMessage>>

    /**
     * A reaction returns the whole updated ChatMessage, so the caller can swap in the new copy.
     */
    @POST("chat/messages/{messageId}/react")
    suspend fun addReaction(
        @Path("messageId") messageId: String,
        @Body request: Map<String, String>,
    ): Response<ChatMessage>

    /**
     * Editing uses PATCH with a string map and returns the edited message.
     */
    @PATCH("chat/messages/{messageId}")
    suspend fun editChatMessage(
        @Path("messageId") messageId: String,
        @Body request: Map<String, String>,
    ): Response<ChatMessage>

    /**
     * Deleting for me and deleting for everyone use different paths; both return Unit.
     */
    @DELETE("chat/messages/{messageId}/for-me")
    suspend fun deleteMessageForMe(@Path("messageId") messageId: String): Response<Unit>

    @DELETE("chat/messages/{messageId}")
    suspend fun deleteMessage(@Path("messageId") messageId: String): Response<Unit>

    /**
     * Clearing returns a Long-valued map rather than Unit.
     */
    @DELETE("chat/{matchId}/clear")
    suspend fun clearConversation(@Path("matchId") matchId: String): Response<Map<String, Long>>

    /**
     * Opening a view-once message returns the updated ChatMessage.
     */
    @POST("chat/messages/{messageId}/view-once/open")
    suspend fun markChatViewOnceOpened(@Path("messageId") messageId: String): Response<ChatMessage>

    /**
     * The call type is a required query string; the reply map may hold null values.
     */
    @GET("chat/{matchId}/call-permission")
    suspend fun getCallPermission(
        @Path("matchId") matchId: String,
        @Query("type") type: String,
    ): Response<Map<String, Any?>>

    /**
     * Delivered returns a Long map, while markAsRead below returns Unit, although both are
     * bodyless PUTs.
     */
    @PUT("chat/{matchId}/delivered")
    suspend fun markDelivered(@Path("matchId") matchId: String): Response<Map<String, Long>>

    @PUT("chat/{matchId}/read")
    suspend fun markAsRead(@Path("matchId") matchId: String): Response<Unit>

    /**
     * The unread flag travels in a Boolean map, as does the pin flag below.
     */
    @PUT("chat/{matchId}/unread")
    suspend fun markConversationUnread(
        @Path("matchId") matchId: String,
        @Body body: Map<String, Boolean>,
    ): Response<Unit>

    @PUT("chat/{matchId}/pin")
    suspend fun pinConversation(
        @Path("matchId") matchId: String,
        @Body body: Map<String, Boolean>,
    ): Response<Unit>

    /**
     * Transcribes a stored message by id, while transcribeUpload sends the audio file itself.
     */
    @POST("chat/messages/{messageId}/transcribe")
    suspend fun transcribeAudio(@Path("messageId") messageId: String): Response<Map<String, Any>>

    /**
     * A single unnamed part, so the part must carry its own form-data name.
     */
    @Multipart
    @POST("chat/transcribe-upload")
    suspend fun transcribeUpload(@Part file: MultipartBody.Part): Response<Map<String, Any>>

    /**
     * Although the path starts with admin/app, this is a plain GET with no parameters.
     */
    @GET("admin/app/config")
    suspend fun getAppConfig(): Response<AppConfigResponse>

    /**
     * Both request and reply are loosely typed maps.
     */
    @POST("admin/app/distribution")
    suspend fun recordAppDistribution(@Body body: Map<String, String>): Response<Map<String, Any>>

    /**
     * Analytics batches return an Int-valued map, as client error batches do.
     */
    @POST("admin/app/product-events")
    suspend fun sendProductAnalytics(@Body request: ProductAnalyticsBatchRequest): Response<Map<String, Int>>

    @GET("admin/app/support/conversation")
    suspend fun getSupportConversation(): Response<SupportConversation>

    /**
     * Sending a support message returns the whole conversation, not just the new message.
     */
    @POST("admin/app/support/messages")
    suspend fun sendSupportMessage(@Body request: Map<String, String>): Response<SupportConversation>

    @GET("payment/plans")
    suspend fun getPlans(): Response<List<PlanInfo>>

    /**
     * Activating the free plan is a bodyless POST with no body in reply.
     */
    @POST("payment/premium/activate-free")
    suspend fun activateFreePlan(): Response<Unit>

    /**
     * The body allows null values; the Idempotency-Key header is sent only when a key is given,
     * since Retrofit drops null headers.
     */
    @POST("payment/premium/subscribe")
    suspend fun subscribePremium(
        @Body request: Map<String, String?>,
        @retrofit2.http.Header("Idempotency-Key") idempotencyKey: String? = null,
    ): Response<PaymentResponse>

    /**
     * The body defaults to an empty map, so an argument-free call still posts an empty object; the
     * header behaves as in subscribePremium.
     */
    @POST("payment/boost/purchase")
    suspend fun purchaseBoost(
        @Body request: Map<String, String> = emptyMap(),
        @retrofit2.http.Header("Idempotency-Key") idempotencyKey: String? = null,
    ): Response<PaymentResponse>

    /**
     * The boost, direct-chat and ads configs are three separate parameterless GETs.
     */
    @GET("payment/boost/config")
    suspend fun getBoostConfig(): Response<BoostConfig>

    @GET("payment/direct-chat/config")
    suspend fun getDirectChatConfig(): Response<DirectChatConfig>

    @GET("payment/ads/config")
    suspend fun getAdsConfig(): Response<AdsConfig>

    /**
     * Unlike purchaseBoost, the body here has no default and must always be supplied.
     */
    @POST("payment/direct-chat/purchase")
    suspend fun purchaseDirectChat(
        @Body request: Map<String, String>,
        @retrofit2.http.Header("Idempotency-Key") idempotencyKey: String? = null,
    ): Response<PaymentResponse>

    /**
     * Plain string maps in and out; the fields needed for verification are left to the caller.
     */
    @POST("payment/play/verify")
    suspend fun playVerifyPurchase(@Body request: Map<String, String>): Response<Map<String, String>>

    /**
     * Claiming returns a loosely typed map, while the balance below has its own type.
     */
    @POST("payment/ads/rewards/claim")
    suspend fun claimAdReward(@Body request: Map<String, String>): Response<Map<String, Any>>

    @GET("payment/ads/rewards")
    suspend fun getAdRewardBalance(): Response<AdRewardBalance>

    /**
     * The user id goes in the query, not the path, and is required.
     */
    @GET("payment/transactions")
    suspend fun getTransactions(@Query("userId") userId: Long): Response<List<Transaction>>

    /**
     * Status is looked up by the Long transaction id.
     */
    @GET("payment/transactions/{id}/status")
    suspend fun getTransactionStatus(@Path("id") id: Long): Response<TransactionStatusResponse>

    @POST("payment/webhook/mercadopago")
    suspend fun handleWebhook(@Body payload: Map<String, @JvmSuppressWildcards Any>): Response<Unit>

    // ── Messaging (Direct) ───────────────────────────────────────────────────
    @GET("messages/direct/inbox")
    suspend fun getDirectInbox(): Response<List<DirectMessage>>

    /**
     * Inbox, received and sent are three separate lists of the same DirectMessage type.
     */
    @GET("messages/direct/received")
    suspend fun getDirectReceived(): Response<List<DirectMessage>>

    @GET("messages/direct/sent")
    suspend fun getDirectSent(): Response<List<DirectMessage>>

    /**
     * Individual and couple targets use different request types and paths, but both return a
     * DirectMessage.
     */
    @POST("messages/direct")
    suspend fun sendDirectMessage(@Body request: DirectMessageRequest): Response<DirectMessage>

    @POST("messages/direct/couple")
    suspend fun sendDirectMessageToCouple(
        @Body request: DirectCoupleMessageRequest,
    ): Response<DirectMessage>

    /**
     * Accept and reject return the updated DirectMessage; direct message ids are strings.
     */
    @POST("messages/direct/{id}/accept")
    suspend fun acceptDirect(@Path("id") id: String): Response<DirectMessage>

    @POST("messages/direct/{id}/reject")
    suspend fun rejectDirect(@Path("id") id: String): Response<DirectMessage>

    /**
     * Deleting returns Unit, so the caller removes the item locally.
     */
    @DELETE("messages/direct/{id}")
    suspend fun deleteDirect(@Path("id") id: String): Response<Unit>

    // ── Moments · Events ─────────────────────────────────────────────────────
    @GET("moments/events/nearby")
    suspend fun nearbyEvents(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("radiusKm") radiusKm: Double? = null,
        @Query("category") category: String? = null,
        @Query("limit") limit: Int? = null,
        @Query("includePast") includePast: Boolean? = null,
        @Query("day") day: String? = null,
    ): Response<NearbyEventsResponse>

    /**
     * Only lat and lng are required; six filters are optional, and when all are null the request
     * carries just the two coordinates.
     */
    @GET("moments/events/explore")
    suspend fun exploreEvents(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("radiusKm") radiusKm: Double? = null,
        @Query("category") category: String? = null,
        @Query("day") day: String? = null,
        @Query("limitPerCategory") limitPerCategory: Int? = null,
        @Query("scope") scope: String? = null,
        @Query("liveOnly") liveOnly: Boolean? = null,
    ): Response<ExploreEventsResponse>

    /**
     * Uses the same NearbyEventsResponse wrapper as nearbyEvents, so one parser serves both.
     */
    @GET("moments/events/mine")
    suspend fun myEvents(): Response<NearbyEventsResponse>

    @GET("moments/events/{eventId}")
    suspend fun getEvent(@Path("eventId") eventId: String): Response<EventItem>

    @POST("moments/events")
    suspend fun createEvent(@Body body: CreateEventBody): Response<EventItem>

    /**
     * The fully qualified PUT is the same annotation as the imported one.
     */
    @retrofit2.http.PUT("moments/events/{eventId}")
    suspend fun updateEvent(
        @Path("eventId") eventId: String,
        @Body body: UpdateEventBody,
    ): Response<EventItem>

    @POST("moments/events/{eventId}/rsvp")
    suspend fun rsvpEvent(
        @Path("eventId") eventId: String,
        @Body body: @JvmSuppressWildcards Map<String, Any?>,
    ): Response<EventItem>

    @POST("moments/events/{eventId}/report")
    suspend fun reportEvent(
        @Path("eventId") eventId: String,
        @Body body: Map<String, String>,
    ): Response<Unit>

    /**
     * Check-in, finish and reopen return the updated EventItem, while cancel and delete return
     * Unit.
     */
    @POST("moments/events/{eventId}/checkin")
    suspend fun checkinEvent(@Path("eventId") eventId: String): Response<EventItem>

    @POST("moments/events/{eventId}/finish")
    suspend fun finishEvent(@Path("eventId") eventId: String): Response<EventItem>

    /**
     * Cancel returns Unit, so a caller that needs the cancelled event afterwards must fetch it
     * again.
     */
    @POST("moments/events/{eventId}/cancel")
    suspend fun cancelEvent(@Path("eventId") eventId: String): Response<Unit>

    @POST("moments/events/{eventId}/reopen")
    suspend fun reopenEvent(@Path("eventId") eventId: String): Response<EventItem>

    @DELETE("moments/events/{eventId}")
    suspend fun deleteEvent(@Path("eventId") eventId: String): Response<Unit>

    /**
     * Comments are fetched whole, with no paging.
     */
    @retrofit2.http.GET("moments/events/{eventId}/comments")
    suspend fun getEventComments(
        @Path("eventId") eventId: String,
    ): Response<List<EventCommentItem>>

    @POST("moments/events/{eventId}/comments")
    suspend fun commentEvent(
        @Path("eventId") eventId: String,
        @Body body: Map<String, String>,
    ): Response<EventCommentItem>

    /**
     * Like and unlike share one path; like returns the updated comment, while unlike returns Unit.
     */
    @POST("moments/events/{eventId}/comments/{commentId}/like")
    suspend fun likeEventComment(
        @Path("eventId") eventId: String,
        @Path("commentId") commentId: String,
    ): Response<EventCommentItem>

    @DELETE("moments/events/{eventId}/comments/{commentId}/like")
    suspend fun unlikeEventComment(
        @Path("eventId") eventId: String,
        @Path("commentId") commentId: String,
    ): Response<Unit>

    /**
     * Deleting needs both the event id and the comment id.
     */
    @DELETE("moments/events/{eventId}/comments/{commentId}")
    suspend fun deleteEventComment(
        @Path("eventId") eventId: String,
        @Path("commentId") commentId: String,
    ): Response<Unit>

    /**
     * Comment reports reuse the untyped string map body used by the event report.
     */
    @POST("moments/events/{eventId}/comments/{commentId}/report")
    suspend fun reportEventComment(
        @Path("eventId") eventId: String,
        @Path("commentId") commentId: String,
        @Body body: Map<String, String>,
    ): Response<Unit>

    /**
     * Attendees are fetched whole, with no paging.
     */
    @retrofit2.http.GET("moments/events/{eventId}/attendees")
    suspend fun getEventAttendees(
        @Path("eventId") eventId: String,
    ): Response<List<EventAttendee>>

    // ── Moments · Media Library ──────────────────────────────────────────────
    @Multipart
    @POST("moments/media")
    suspend fun uploadMomentMedia(
        @Part file: MultipartBody.Part,
    ): Response<MomentMediaUpload>

    /**
     * Fetches the same MomentMediaUpload type that the upload returns, keyed by asset id.
     */
    @GET("moments/media/{assetId}")
    suspend fun getMomentMedia(
        @Path("assetId") assetId: String,
    ): Response<MomentMediaUpload>

    // ── Moments · Feed & Stories ─────────────────────────────────────────────
    @GET("moments/feed")
    suspend fun getMomentFeed(
        @Query("tab") tab: String = "nearby",
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int = 12,
    ): Response<MomentFeedResponse>

    /**
     * The track list takes no parameters.
     */
    @GET("moments/music")
    suspend fun getMomentMusic(): Response<List<MomentMusicTrack>>

    /**
     * Records a view with a typed body and returns Unit.
     */
    @POST("moments/{id}/view")
    suspend fun recordMomentView(
        @Path("id") id: String,
        @Body request: MomentViewRequest,
    ): Response<Unit>

    // ── Moments · CRUD ───────────────────────────────────────────────────────
    @GET("moments/stories")
    suspend fun getMomentStories(
        @Query("scope") scope: String = "nearby",
    ): Response<List<MomentPost>>

    /**
     * When status is null the query is omitted and the server's default selection applies.
     */
    @GET("moments/me")
    suspend fun getMyMoments(
        @Query("status") status: String? = null,
    ): Response<List<MomentPost>>

    /**
     * Author ids are Long, while moment ids are strings.
     */
    @GET("moments/users/{authorId}")
    suspend fun getUserMoments(@Path("authorId") authorId: Long): Response<List<MomentPost>>

    @POST("moments")
    suspend fun createMoment(@Body request: CreateMomentRequest): Response<MomentPost>

    /**
     * Deleting returns Unit, so local lists must drop the moment themselves.
     */
    @DELETE("moments/{id}")
    suspend fun deleteMoment(@Path("id") id: String): Response<Unit>

    @GET("moments/{id}/comments")
    suspend fun getMomentComments(@Path("id") id: String): Response<List<MomentComment>>

    /**
     * Activity comments come back as the same MomentComment type as a single moment's comments.
     */
    @GET("moments/activity/comments")
    suspend fun getMomentActivityComments(): Response<List<MomentComment>>

    @POST("moments/{id}/comments")
    suspend fun commentMoment(
        @Path("id") id: String,
        @Body request: MomentCommentRequest,
    ): Response<MomentComment>

    /**
     * Both the moment id and the comment id go in the path.
     */
    @DELETE("moments/{id}/comments/{commentId}")
    suspend fun deleteMomentComment(
        @Path("id") id: String,
        @Path("commentId") commentId: String,
    ): Response<Unit>

    /**
     * Removing a reaction is a DELETE on the react path and returns the updated MomentPost, just
     * as reactMoment does with POST.
     */
    @DELETE("moments/{id}/react")
    suspend fun deleteMomentReaction(@Path("id") id: String): Response<MomentPost>

    /**
     * Replying to a moment returns a DirectMessage, so the reply is handled as a direct message.
     */
    @POST("moments/{id}/message")
    suspend fun sendMomentMessage(
        @Path("id") id: String,
        @Body request: Map<String, String>,
    ): Response<DirectMessage>

    @POST("moments/{id}/react")
    suspend fun reactMoment(
        @Path("id") id: String,
        @Body request: ReactMomentRequest,
    ): Response<MomentPost>

    /**
     * Hiding is a bodyless POST returning Unit.
     */
    @POST("moments/{id}/hide")
    suspend fun hideMoment(@Path("id") id: String): Response<Unit>

    /**
     * Reporting returns a loosely typed map, unlike most reports here, which return Unit.
     */
    @POST("moments/{id}/report")
    suspend fun reportMoment(
        @Path("id") id: String,
        @Body request: MomentReportRequest,
    ): Response<Map<String, Any>>

    /**
     * Mute and unmute share one path and differ only by POST versus DELETE.
     */
    @POST("moments/authors/{authorId}/mute")
    suspend fun muteMomentAuthor(@Path("authorId") authorId: Long): Response<Unit>

    @DELETE("moments/authors/{authorId}/mute")
    suspend fun unmuteMomentAuthor(@Path("authorId") authorId: Long): Response<Unit>

    @GET("moments/limits")
    suspend fun getMomentLimits(): Response<MomentLimits>

    @GET("moments/report-reasons")
    suspend fun getMomentReportReasons(): Response<List<MomentReportReason>>

    @GET("moments/profiles/me")
    suspend fun getMyMomentProfile(): Response<MomentProfile>

    /**
     * Updating takes a separate update type and returns the full MomentProfile.
     */
    @PUT("moments/profiles/me")
    suspend fun updateMomentProfile(@Body request: MomentProfileUpdate): Response<MomentProfile>

    @GET("moments/profiles/{userId}")
    suspend fun getMomentProfile(@Path("userId") userId: Long): Response<MomentProfile>

    @GET("moments/preferences")
    suspend fun getMomentPreferences(): Response<MomentPreferences>

    /**
     * Takes a separate update type and returns the full stored preferences.
     */
    @PUT("moments/preferences")
    suspend fun updateMomentPreferences(
        @Body request: MomentPreferencesUpdate,
    ): Response<MomentPreferences>

    // ── Explore Groups ──────────────────────────────────────────────────────
    @GET("explore/groups/stickers/packs")
    suspend fun getStickerPacks(): Response<List<StickerPack>>

    /**
     * Pack ids are strings in the path.
     */
    @GET("explore/groups/stickers/packs/{packId}")
    suspend fun getStickerPack(@Path("packId") packId: String): Response<StickerPack>

    /**
     * q is omitted when null, and the route is the same for listing and searching.
     */
    @GET("explore/groups")
    suspend fun getExploreGroups(@Query("q") query: String? = null): Response<List<ExploreGroup>>

    @GET("explore/groups/{groupId}")
    suspend fun getExploreGroup(@Path("groupId") groupId: String): Response<ExploreGroup>

    /**
     * The preview is fetched by group id before any join call.
     */
    @GET("explore/groups/{groupId}/join-preview")
    suspend fun getExploreGroupJoinPreview(@Path("groupId") groupId: String): Response<ExploreGroupJoinPreview>

    /**
     * Members come back as summaries, the same type the read-by list uses.
     */
    @GET("explore/groups/{groupId}/members")
    suspend fun getExploreGroupMembers(@Path("groupId") groupId: String): Response<List<ExploreGroupMemberSummary>>

    /**
     * limit defaults to 50, and before is omitted when null, as in chat getMessages.
     */
    @GET("explore/groups/{groupId}/messages")
    suspend fun getExploreGroupMessages(
        @Path("groupId") groupId: String,
        @Query("limit") limit: Int = 50,
        @Query("before") before: String? = null,
    ): Response<List<ExploreGroupMessage>>

    /**
     * Text goes in a string map, and the stored group message is returned.
     */
    @POST("explore/groups/{groupId}/messages")
    suspend fun sendExploreGroupMessage(
        @Path("groupId") groupId: String,
        @Body request: Map<String, String>,
    ): Response<ExploreGroupMessage>

    /**
     * The upload answers with an untyped map rather than a message.
     */
    @Multipart
    @POST("explore/groups/{groupId}/messages/media")
    suspend fun uploadExploreGroupMessageMedia(
        @Path("groupId") groupId: String,
        @Part file: MultipartBody.Part,
    ): Response<Map<String, Any>>

    @POST("explore/groups/{groupId}/messages/{messageId}/view-once/open")
    suspend fun markExploreGroupViewOnceOpened(
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String,
    ): Response<Map<String, Any>>

    /**
     * The id list is the whole POST body, not wrapped in an object.
     */
    @POST("explore/groups/{groupId}/messages/batch-delete")
    suspend fun batchDeleteMessages(
        @Path("groupId") groupId: String,
        @Body messageIds: List<String>,
    ): Response<Map<String, Any>>

    /**
     * The override values are Any, hence the wildcard suppression, and callers choose the keys.
     */
    @PUT("explore/groups/{groupId}/members/{userId}/permissions")
    suspend fun setUserPermissionOverride(
        @Path("groupId") groupId: String,
        @Path("userId") userId: Long,
        @Body request: Map<String, @JvmSuppressWildcards Any>,
    ): Response<Map<String, Any>>

    @GET("explore/groups/{groupId}/posts")
    suspend fun getExploreGroupPosts(@Path("groupId") groupId: String): Response<List<ExploreGroupPost>>

    /**
     * Posts use a typed request, unlike group messages, which use maps.
     */
    @POST("explore/groups/{groupId}/posts")
    suspend fun createExploreGroupPost(
        @Path("groupId") groupId: String,
        @Body request: ExploreGroupPostRequest,
    ): Response<ExploreGroupPost>

    /**
     * Post reactions return a reaction object, while message reactions return the whole message.
     */
    @POST("explore/groups/{groupId}/posts/{postId}/reactions")
    suspend fun reactExploreGroupPost(
        @Path("groupId") groupId: String,
        @Path("postId") postId: String,
        @Body request: Map<String, String>,
    ): Response<ExploreGroupPostReaction>

    /**
     * Comments take a string map body and return the created comment.
     */
    @POST("explore/groups/{groupId}/posts/{postId}/comments")
    suspend fun commentExploreGroupPost(
        @Path("groupId") groupId: String,
        @Path("postId") postId: String,
        @Body request: Map<String, String>,
    ): Response<ExploreGroupPostComment>

    @POST("explore/groups/{groupId}/messages/{messageId}/reactions")
    suspend fun reactExploreGroupMessage(
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String,
        @Body request: Map<String, String>,
    ): Response<ExploreGroupMessage>

    /**
     * Marks a single message read; the reply map may contain nulls.
     */
    @POST("explore/groups/{groupId}/messages/{messageId}/read")
    suspend fun markMessageRead(
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String,
    ): Response<Map<String, Any?>>

    /**
     * Read-by returns member summaries for one message.
     */
    @GET("explore/groups/{groupId}/messages/{messageId}/read-by")
    suspend fun getMessageReadBy(
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String,
    ): Response<List<ExploreGroupMemberSummary>>

    /**
     * Shares its path with searchExploreGroupMessagesAdvanced; here q is required and only limit,
     * default 30, is added.
     */
    @GET("explore/groups/{groupId}/messages/search")
    suspend fun searchExploreGroupMessages(
        @Path("groupId") groupId: String,
        @Query("q") query: String,
        @Query("limit") limit: Int = 30,
    ): Response<List<ExploreGroupMessage>>

    /**
     * The hashtag is a path segment, so Retrofit percent-encodes characters such as # rather than
     * treating them as a URL fragment.
     */
    @GET("explore/groups/{groupId}/messages/hashtags/{hashtag}")
    suspend fun searchByHashtag(
        @Path("groupId") groupId: String,
        @Path("hashtag") hashtag: String,
        @Query("limit") limit: Int = 30,
    ): Response<List<ExploreGroupMessage>>

    /**
     * Same path as the simple search, but every filter is optional and omitted when null, so only
     * the non-null filters plus limit=30 are sent.
     */
    @GET("explore/groups/{groupId}/messages/search")
    suspend fun searchExploreGroupMessagesAdvanced(
        @Path("groupId") groupId: String,
        @Query("q") query: String? = null,
        @Query("limit") limit: Int = 30,
        @Query("senderId") senderId: Long? = null,
        @Query("after") after: String? = null,
        @Query("before") before: String? = null,
        @Query("type") type: String? = null,
    ): Response<List<ExploreGroupMessage>>

    /**
     * Pinning is a bodyless POST and returns the pinned message.
     */
    @POST("explore/groups/{groupId}/messages/{messageId}/pin")
    suspend fun pinExploreGroupMessage(
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String,
    ): Response<ExploreGroupMessage>

    @GET("explore/groups/{groupId}/messages/pinned")
    suspend fun getPinnedExploreGroupMessages(
        @Path("groupId") groupId: String,
    ): Response<List<ExploreGroupMessage>>

    /**
     * Save and unsave share a path; save returns a SavedMessage, while unsave returns Unit.
     */
    @POST("explore/groups/{groupId}/messages/{messageId}/save")
    suspend fun saveMessage(
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String,
    ): Response<SavedMessage>

    @DELETE("explore/groups/{groupId}/messages/{messageId}/save")
    suspend fun unsaveMessage(
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String,
    ): Response<Unit>

    @GET("explore/groups/{groupId}/messages/saved")
    suspend fun getSavedMessages(@Path("groupId") groupId: String): Response<List<SavedMessage>>

    /**
     * Join and leave entries come back as ExploreGroupMessage items, so they can share the message
     * list rendering.
     */
    @GET("explore/groups/{groupId}/events")
    suspend fun getJoinLeaveEvents(
        @Path("groupId") groupId: String,
        @Query("limit") limit: Int = 30,
    ): Response<List<ExploreGroupMessage>>

    /**
     * Trending hashtags are plain strings.
     */
    @GET("explore/groups/{groupId}/hashtags/trending")
    suspend fun getTrendingHashtags(
        @Path("groupId") groupId: String,
    ): Response<List<String>>

    /**
     * Both the group id and the other user's id are needed.
     */
    @GET("explore/groups/{groupId}/common-members/{userId}")
    suspend fun getCommonMembers(
        @Path("groupId") groupId: String,
        @Path("userId") userId: Long,
    ): Response<CommonMembers>

    @GET("explore/groups/{groupId}/similar")
    suspend fun getSimilarGroups(
        @Path("groupId") groupId: String,
    ): Response<List<ExploreGroup>>

    /**
     * The sticker payload is an Any-valued map with wildcard suppression.
     */
    @POST("explore/groups/{groupId}/messages/sticker")
    suspend fun sendSticker(
        @Path("groupId") groupId: String,
        @Body request: Map<String, @JvmSuppressWildcards Any>,
    ): Response<ExploreGroupMessage>

    /**
     * A contact is shared through a map of Long values.
     */
    @POST("explore/groups/{groupId}/messages/contact")
    suspend fun shareContact(
        @Path("groupId") groupId: String,
        @Body request: Map<String, Long>,
    ): Response<ExploreGroupMessage>

    /**
     * Poll fields go in an Any-valued map; votes below use Int values.
     */
    @POST("explore/groups/{groupId}/messages/poll")
    suspend fun createExploreGroupPoll(
        @Path("groupId") groupId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Response<ExploreGroupMessage>

    /**
     * The vote body maps keys to Int values, and the updated poll message is returned.
     */
    @POST("explore/groups/{groupId}/messages/{messageId}/vote")
    suspend fun voteExploreGroupPoll(
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String,
        @Body body: Map<String, Int>,
    ): Response<ExploreGroupMessage>

    /**
     * Scheduling also uses an Any-valued map and returns a message.
     */
    @POST("explore/groups/{groupId}/messages/scheduled")
    suspend fun scheduleMessage(
        @Path("groupId") groupId: String,
        @Body request: Map<String, @JvmSuppressWildcards Any>,
    ): Response<ExploreGroupMessage>

    /**
     * Editing uses PATCH with a string map and returns the edited message.
     */
    @PATCH("explore/groups/{groupId}/messages/{messageId}")
    suspend fun editExploreGroupMessage(
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String,
        @Body request: Map<String, String>,
    ): Response<ExploreGroupMessage>

    @DELETE("explore/groups/{groupId}/messages/{messageId}")
    suspend fun deleteExploreGroupMessage(
        @Path("groupId") groupId: String,
        @Path("messageId") messageId: String,
    ): Response<Unit>

    /**
     * Creating a group returns the ExploreGroup built from the typed request.
     */
    @POST("explore/groups")
    suspend fun createExploreGroup(
        @Body request: ExploreGroupRequest,
    ): Response<ExploreGroup>

    /**
     * The banner upload returns a string map, not a group.
     */
    @Multipart
    @POST("explore/groups/banner")
    suspend fun uploadExploreGroupBanner(
        @Part file: MultipartBody.Part,
    ): Response<Map<String, String>>

    /**
     * kind is a path segment, so one method serves several image kinds.
     */
    @Multipart
    @POST("explore/groups/media/{kind}")
    suspend fun uploadExploreGroupIdentityImage(
        @Path("kind") kind: String,
        @Part file: MultipartBody.Part,
    ): Response<Map<String, String>>

    /**
     * PATCH with nullable values, so null handling depends on the converter configuration.
     */
    @PATCH("explore/groups/{groupId}")
    suspend fun updateExploreGroup(
        @Path("groupId") groupId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
    ): Response<ExploreGroup>

    /**
     * The body defaults to acceptTerms=false, so a caller has to pass a map with true explicitly
     * to send acceptance.
     */
    @POST("explore/groups/{groupId}/join")
    suspend fun joinExploreGroup(
        @Path("groupId") groupId: String,
        @Body body: Map<String, Boolean> = mapOf("acceptTerms" to false),
    ): Response<ExploreGroup>

    /**
     * Leave and delete both return string maps.
     */
    @POST("explore/groups/{groupId}/leave")
    suspend fun leaveExploreGroup(@Path("groupId") groupId: String): Response<Map<String, String>>

    @DELETE("explore/groups/{groupId}")
    suspend fun deleteExploreGroup(@Path("groupId") groupId: String): Response<Map<String, String>>

    /**
     * Inviting a single user returns the updated group.
     */
    @POST("explore/groups/{groupId}/invite-user/{userId}")
    suspend fun inviteUserToExploreGroup(
        @Path("groupId") groupId: String,
        @Path("userId") userId: Long,
    ): Response<ExploreGroup>

    @GET("explore/groups/{groupId}/invites")
    suspend fun listExploreGroupInvites(@Path("groupId") groupId: String): Response<List<ExploreGroupInvite>>

    /**
     * The invite settings travel as an Int-valued map.
     */
    @POST("explore/groups/{groupId}/invites")
    suspend fun createExploreGroupInvite(
        @Path("groupId") groupId: String,
        @Body body: Map<String, Int>,
    ): Response<ExploreGroupInvite>

    /**
     * The token is a path segment and is encoded like other string ids.
     */
    @DELETE("explore/groups/{groupId}/invites/{token}")
    suspend fun revokeExploreGroupInvite(
        @Path("groupId") groupId: String,
        @Path("token") token: String,
    ): Response<Unit>

    /**
     * Joining by token names no group id, so the token alone selects the group.
     */
    @POST("explore/groups/invites/{token}/join")
    suspend fun joinByExploreGroupInvite(@Path("token") token: String): Response<ExploreGroup>

    /**
     * Join requests come back as untyped maps, so each field is read by key.
     */
    @GET("explore/groups/{groupId}/requests")
    suspend fun listExploreGroupJoinRequests(
        @Path("groupId") groupId: String,
    ): Response<List<Map<String, @JvmSuppressWildcards Any?>>>

    /**
     * Request ids are strings, and approve and reject both return the group.
     */
    @POST("explore/groups/{groupId}/requests/{requestId}/approve")
    suspend fun approveExploreGroupRequest(
        @Path("groupId") groupId: String,
        @Path("requestId") requestId: String,
    ): Response<ExploreGroup>

    @POST("explore/groups/{groupId}/requests/{requestId}/reject")
    suspend fun rejectExploreGroupRequest(
        @Path("groupId") groupId: String,
        @Path("requestId") requestId: String,
    ): Response<ExploreGroup>

    /**
     * Bans are returned as untyped maps, like join requests.
     */
    @GET("explore/groups/{groupId}/bans")
    suspend fun listExploreGroupBans(
        @Path("groupId") groupId: String,
    ): Response<List<Map<String, @JvmSuppressWildcards Any?>>>

    /**
     * Banning takes a string map body, while unbanning below takes none.
     */
    @POST("explore/groups/{groupId}/bans/{userId}")
    suspend fun banExploreGroupUser(
        @Path("groupId") groupId: String,
        @Path("userId") userId: Long,
        @Body body: Map<String, String>,
    ): Response<ExploreGroup>

    @DELETE("explore/groups/{groupId}/bans/{userId}")
    suspend fun unbanExploreGroupUser(
        @Path("groupId") groupId: String,
        @Path("userId") userId: Long,
    ): Response<ExploreGroup>

    /**
     * Removing a member returns the updated group.
     */
    @DELETE("explore/groups/{groupId}/members/{userId}")
    suspend fun removeExploreGroupMember(
        @Path("groupId") groupId: String,
        @Path("userId") userId: Long,
    ): Response<ExploreGroup>

    /**
     * Granting and revoking moderator rights share one path.
     */
    @POST("explore/groups/{groupId}/moderators/{userId}")
    suspend fun grantExploreGroupModerator(
        @Path("groupId") groupId: String,
        @Path("userId") userId: Long,
    ): Response<ExploreGroup>

    @DELETE("explore/groups/{groupId}/moderators/{userId}")
    suspend fun revokeExploreGroupModerator(
        @Path("groupId") groupId: String,
        @Path("userId") userId: Long,
    ): Response<ExploreGroup>

    /**
     * The handle is a path segment, so Retrofit encodes any special characters in it.
     */
    @GET("explore/groups/handle/{handle}/availability")
    suspend fun checkExploreGroupHandleAvailability(
        @Path("handle") handle: String,
    ): Response<Map<String, @JvmSuppressWildcards Any?>>

    @GET("explore/groups/{groupId}/permissions")
    suspend fun getGroupPermissions(@Path("groupId") groupId: String): Response<GroupPermissionSettings>

    /**
     * The same type is sent and returned, so a fetched settings object can be edited and sent
     * back.
     */
    @PUT("explore/groups/{groupId}/permissions")
    suspend fun updateGroupPermissions(
        @Path("groupId") groupId: String,
        @Body request: GroupPermissionSettings,
    ): Response<GroupPermissionSettings>

    /**
     * from and to are omitted when null.
     */
    @GET("explore/groups/{groupId}/stats")
    suspend fun getGroupStats(
        @Path("groupId") groupId: String,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
    ): Response<GroupStats>

    /**
     * limit defaults to 10, and the date bounds are optional strings.
     */
    @GET("explore/groups/{groupId}/stats/top-members")
    suspend fun getTopMembers(
        @Path("groupId") groupId: String,
        @Query("limit") limit: Int = 10,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
    ): Response<List<TopMember>>

    /**
     * The log limit defaults to 50 and is always sent.
     */
    @GET("explore/groups/{groupId}/admin-log")
    suspend fun getAdminLog(
        @Path("groupId") groupId: String,
        @Query("limit") limit: Int = 50,
    ): Response<List<AdminLogEntry>>

    /**
     * Sets the title under the moderators path; the reply map may hold nulls.
     */
    @POST("explore/groups/{groupId}/moderators/{userId}/title")
    suspend fun setAdminTitle(
        @Path("groupId") groupId: String,
        @Path("userId") userId: Long,
        @Body request: Map<String, String>,
    ): Response<Map<String, @JvmSuppressWildcards Any?>>

    /**
     * Mute settings use a Long-valued map, for both the group and a single member.
     */
    @POST("explore/groups/{groupId}/mute")
    suspend fun muteExploreGroup(
        @Path("groupId") groupId: String,
        @Body body: Map<String, Long>,
    ): Response<Map<String, @JvmSuppressWildcards Any>>

    @POST("explore/groups/{groupId}/members/{userId}/mute")
    suspend fun muteExploreGroupMember(
        @Path("groupId") groupId: String,
        @Path("userId") userId: Long,
        @Body body: Map<String, Long>,
    ): Response<Map<String, @JvmSuppressWildcards Any>>

    /**
     * Boosting is a bodyless POST that returns a GroupBoost.
     */
    @POST("explore/groups/{groupId}/boost")
    suspend fun boostGroup(
        @Path("groupId") groupId: String,
    ): Response<GroupBoost>
}

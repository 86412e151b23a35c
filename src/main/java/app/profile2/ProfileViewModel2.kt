/*
 * Loads and edits a partner's profile over GraphQL, toggles the partner's chat availability, and
 * reports results through LiveData and a StateFlow for photo uploads. Each public operation starts
 * a coroutine on Dispatchers.IO through launchSafely and runs one Apollo operation. Where a
 * profile comes back, it is mapped with DetailsMapper and posted into profileData, and failures go
 * to handleError. profileData is shared state: updateProfile reads name and email from it, and
 * changeNickname does nothing until it is loaded, so loadProfile or refreshProfile should run
 * first.
 */
package app.profile2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.ImageUploadScreenState
import app.auth.PartnerProfile
import app.auth2.SessionRepository
import app.graphql.DefaultPartnerQuery
import app.graphql.EnableChatMutation
import app.graphql.SyncPartnerProfilesMutation
import app.graphql.UpdatePartnerMutation
import app.graphql.UpdatePartnerPhotosMutation
import app.mapper2.DetailsMapper
import app.ui.util.launchSafely
import app.ui.util.postOrSetValue
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.ChannelSummaryCache
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await

class ProfileViewModel2(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var sessionUtils: SessionRepository

    @Inject
    lateinit var snChatServiceProvider: SNChatServiceProvider

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    init {
        // Fills the three lateinit fields above from the app's component during construction, so
        // they are set before any method below can use them.
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * Set only by setOnlineStatus, to the chat-enabled flag returned by the server; stays null
     * until that call completes.
     */
    val resultData = MutableLiveData<Boolean?>()

    private val profileData = MutableLiveData<PartnerProfile?>()
    val profileLiveData: LiveData<PartnerProfile?> get() = profileData

    private val loadingData = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> get() = loadingData

    /**
     * Holds photo-upload progress: changeNickname moves it to loading and then to success or
     * error, and clearState replaces it with the result of reset().
     */
    internal val state: MutableStateFlow<ImageUploadScreenState> by lazy { MutableStateFlow(ImageUploadScreenState()) }

    fun clearState() {
        state.update { state.value.reset() }
    }

    fun resetImageUpload() = clearState()

    /**
     * Sends the cropped profile and/or header image (base64 PNG) as the partner's photos; a
     * missing image is sent as an empty value.
     */
    fun uploadImages(avatarSrc: String?, headerImageSrc: String?) =
        changeNickname(avatarSrc.orEmpty(), headerImageSrc.orEmpty())

    fun loadProfile() {
        launchSafely(this, Dispatchers.IO, {
            val response = serviceProvider.apiClient().mutation(SyncPartnerProfilesMutation()).execute()
            profileData.postOrSetValue(DetailsMapper.fromSyncPartnerProfilesResponse(response))
        }) { handleError(it) }
    }

    /**
     * Sends license and address fields from the given profile; nothing happens when the profile
     * has no id.
     */
    fun updateProfile(profile: PartnerProfile) {
        profile.id ?: return

        launchSafely(this, Dispatchers.IO, {
            // Name and email come from the currently loaded profile, not from the argument, so if
            // nothing is loaded they are sent as present null values.
            val response =
                serviceProvider.apiClient().mutation(
                    UpdatePartnerMutation(
                        partner_id = profile.id!!,
                        name = Optional.Present(profileData.value?.name),
                        email = Optional.Present(profileData.value?.email),
                        license = Optional.Present(profile.license),
                        street1 = Optional.Present(profile.street1),
                        street2 = Optional.Present(profile.street2),
                        city = Optional.Present(profile.city),
                        state = Optional.Present(profile.state),
                        zip = Optional.Present(profile.zip)
                    )
                ).execute()
            // Loading is cleared as soon as the request returns, whether or not the server
            // reported an error.
            loadingData.postOrSetValue(false)

            // The cached profile is replaced only when update_partner carries no error; otherwise
            // the previous profile stays.
            if (response.data?.update_partner?.error == null) {
                profileData.postOrSetValue(DetailsMapper.fromUpdatePartnerResponse(response))
            }
        }) { handleError(it) }
    }

    fun changeNickname(profileImgUrl: String, headerImgUrl: String) {
        // Without a loaded profile there is no partner id to send, so the call returns without
        // touching state.
        if (profileData.value == null) return

        state.update { state.value.withLoading() }

        launchSafely(this, Dispatchers.IO, {
            val response = serviceProvider.apiClient().mutation(
                    UpdatePartnerPhotosMutation(
                        partner_id = profileData.value!!.id!!,
                        profile = Optional.Present(profileImgUrl),
                        header = Optional.Present(headerImgUrl)
                    )
                ).execute()

            if (response.data?.update_partner?.error == null) {
                profileData.postOrSetValue(DetailsMapper.fromUpdatePartnerPhotosResponse(response))
                state.update { state.value.withSuccess() }
            } else {
                // A server error without a message becomes an error with an empty string.
                state.update { state.value.withError(response.data?.update_partner?.error ?: "") }
            }
        }) { error ->
            state.update { state.value.withError(error.message ?: "") }
            handleError(error)
        }
    }


    /**
     * Saves the contact and company fields of the given profile; loadingData is true while the
     * request runs and is cleared on both success and failure.
     */
    fun saveProfile(profile: PartnerProfile) {
        profile.id ?: return

        loadingData.postOrSetValue(true)

        launchSafely(this, Dispatchers.IO, {
            val response = serviceProvider.apiClient().mutation(
                    UpdatePartnerMutation(
                        partner_id = profile.id!!,
                        name = Optional.Present(profile.name),
                        last_name = Optional.Present(profile.last_name),
                        phone = Optional.Present(profile.phone),
                        office_phone = Optional.Present(profile.office_phone),
                        email = Optional.Present(profile.email),
                        website = Optional.Present(profile.website),
                        bio = Optional.Present(profile.bio),
                        company_name = Optional.Present(profile.company_name),
                        title = Optional.Present(profile.title)
                    )
                ).execute()
            loadingData.postOrSetValue(false)

            if (response.data?.update_partner?.error == null) {
                profileData.postOrSetValue(DetailsMapper.fromUpdatePartnerResponse(response))
            }
        }) {
            loadingData.postOrSetValue(false)
            handleError(it)
        }
    }

    /**
     * Turns contextual chat on or off on the server, then aligns the local chat client with the
     * enabled flag the server returns.
     */
    fun setOnlineStatus(online: Boolean) {
        launchSafely(this, Dispatchers.IO, {
            val response =
                serviceProvider.apiClient().mutation(EnableChatMutation(online)).execute()
            val enableContextualChat = response.data?.enable_contextual_chat

            // A missing payload or success false reports the server's message, if any, and stops
            // before touching the chat client or resultData.
            if (enableContextualChat == null || !enableContextualChat.success) {
                return@launchSafely handleErrorWithMessage(Throwable(), enableContextualChat?.error_message)
            }

            // Follows the server's enabled value, not the requested flag: asking for true but
            // receiving enabled false still disconnects.
            if (!enableContextualChat.enabled) {
                snChatServiceProvider.disconnect()
            } else {
                // The awaits run in order, so the channel-summary refresh starts only after
                // channel info is fetched; a failure in either goes to the error handler below.
                snChatServiceProvider.fetchChannelInfo().await()
                channelSummaryCache.getRefreshCompletable().await()
            }
            // Refresh the session, then publish the new chat state once that job completes
            baseTryLaunchDefault { sessionUtils.refreshSession(true).await() }.invokeOnCompletion {
                // invokeOnCompletion fires when the refresh job ends for any reason, so resultData
                // is posted even if the session refresh fails.
                resultData.postOrSetValue(enableContextualChat.enabled)
            }

        }) {
            handleError(it)
        }
    }

    /**
     * Reloads through DefaultPartnerQuery and drives loadingData, unlike loadProfile, which uses
     * SyncPartnerProfilesMutation and leaves loading untouched.
     */
    fun refreshProfile() {
        loadingData.postOrSetValue(true)

        launchSafely(this, Dispatchers.IO, {
            val response = serviceProvider.apiClient().query(DefaultPartnerQuery()).execute()
            val profile = DetailsMapper.fromDefaultPartnerResponse(response)

            // Loading is cleared before the profile is posted, so observers see loading end first.
            loadingData.postOrSetValue(false)
            profileData.postOrSetValue(profile)
        }) {
            loadingData.postOrSetValue(false)
            handleError(it)
        }
    }
}

/*
 * Fetches settings over GraphQL with the Apollo client and writes them into session storage, or
 * into app preferences for the pricing vendor. Each sync exists twice. One is a suspend function
 * that runs the query on Dispatchers.IO and writes nothing when the response has no data. The
 * other is an Rx Completable that takes the first response, writes inside a CompletableSource and
 * delivers its result on the main thread. syncSettings and createSyncCompletable choose between
 * the servicer-profile query and the team-member query by the user-settings permission. Both apply
 * functions write many of the same keys, so a shared key's value depends on which path ran.
 */
package app.bridge

import api.ApiClients
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.graphql.GetPricingVendorQuery
import app.graphql.SettingsQuery
import app.graphql.TeamMemberFeatureFlagsQuery
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.rxcall.CallAdapters
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * snServiceProvider supplies the Apollo client, sessionStorage receives the settings flags, prefs
 * receives only the pricing vendor, and userPermissions decides which settings query runs.
 */
class SettingsSync(
    private val snServiceProvider: ApiClients,
    private val prefs: AppPreferences,
    private val sessionStorage: SessionStorage,
    private val userPermissions: UserPermissions,
) {

    /**
     * Exceptions from execute are not caught here and reach the caller of syncSettings. A response
     * without data returns from the IO block only, so the function finishes normally with nothing
     * written.
     */
    private suspend fun syncLegacySettings() {
        withContext(Dispatchers.IO) {
            val response = snServiceProvider.apolloClient.query(SettingsQuery()).execute()
            val data = response.data ?: return@withContext

            applySettings(data)
        }
    }

    /**
     * Only the first element is used, and an empty flowable completes the Completable without
     * writing. A null data field makes the non-null cast throw inside map, which reaches the
     * subscriber as onError, unlike the silent return in syncLegacySettings. No subscribeOn is
     * applied here, and observeOn moves only the terminal signal to the main thread.
     */
    private fun createSettingsCompletable(): Completable {
        return CallAdapters.flowable(snServiceProvider.apolloClient.query(SettingsQuery()))
            .firstElement()
            .map { it.data as SettingsQuery.Data }
            .flatMapCompletable { settings ->
                CompletableSource { observer ->
                    applySettings(settings)
                    // Completion is signaled only after every write in applySettings has returned,
                    // so main-thread observers see the stored values.
                    observer.onComplete()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Writes nothing when effectiveServicerProfileSettings is absent. The nested groups are
     * dereferenced without safe calls, so they must be non-null types. Every key below is written
     * on each call that gets this far, including keys that applyUserSettings also writes.
     */
    private fun applySettings(data: SettingsQuery.Data) {
        val effectiveServicerProfile = data.effectiveServicerProfileSettings ?: return

        val featureSetting = effectiveServicerProfile.featureSetting
        val analyticsSetting = effectiveServicerProfile.analyticsSetting
        val obSetting = effectiveServicerProfile.obSetting
        val ausSetting = effectiveServicerProfile.ausSetting
        val hermesSetting = effectiveServicerProfile.hermesSetting
        val voaSetting = effectiveServicerProfile.voaSetting
        val chatSetting = effectiveServicerProfile.chatSetting
        val lbaWareSetting = effectiveServicerProfile.lbaWareSetting
        val nexusTeamsSetting = effectiveServicerProfile.nexusTeamsSetting
        val borrowerTaskSetting = effectiveServicerProfile.borrowerTaskSetting
        // This is null when the user or its servicer profile is missing, and the two delete
        // permissions at the end then default to true.
        val servicerProfile = data.user?.servicerProfile

        sessionStorage.apply {
            putBoolean("allow_sending_prequal_and_preapp_through_ralmetia", featureSetting.allowSendingPrequalAndPreappThroughRalmetia)

            putBoolean("rate_locking_enabled", obSetting.rateLockingEnabled)
            putBoolean("push_updates_to_los_enabled", obSetting.pushUpdatesToLosEnabled)

            putBoolean("du_enabled", ausSetting.duEnabled)
            putBoolean("aus_enabled", ausSetting.ausEnabled)
            putBoolean("lpa_enabled", ausSetting.lpaEnabled)
            // Here, as with several other keys, the stored key name differs from the source field
            // name. Readers look the flag up by the key string, so renaming the field does not
            // change the key.
            putBoolean("dual_aus_ui_enabled", featureSetting.brameTorUiEnabled)
            putBoolean("view_du_findings_enabled", ausSetting.viewDuFindingsEnabled)
            putBoolean("show_snui_contact_page_mobile", featureSetting.showSnuiContactPageMobile)

            putBoolean("hermes_enabled", hermesSetting.hermesEnabled)
            putString("crm_integration", hermesSetting.hermesSelectedCrmPartner.name)

            putBoolean("unified_share_flow_enabled", featureSetting.unifiedShareFlowEnabled)
            putBoolean("view_dynamic_letters_from_mobile_loan", featureSetting.viewDynamicLettersFromMobileLoan)
            putBoolean("edit_loan_related_contacts_on_mobile", featureSetting.editLoanRelatedContactsOnMobile)

            putBoolean("refine_refreshed_reports_enabled", voaSetting.refineRefreshedReportsEnabled)
            putBoolean("voie_enabled", voaSetting.voieEnabled)
            putBoolean("voa_refresh_enabled", voaSetting.refreshEnabled)
            putBoolean("mobile_finicity_chase_oath_update", featureSetting.mobileFinicityChaseOauthUpdate)
            putBoolean("loan_context", featureSetting.useLoanContextForBorrower)

            putBoolean("allow_sending_attachments", chatSetting.allowSendingAttachments)
            // The stored flag is the OR of both sources, so the new chat UI counts as enabled if
            // either the mobile or the Android setting is true.
            putBoolean("contextual_chat_new_ui_mobile", chatSetting.contextualChatNewUiMobile || chatSetting.contextualChatNewUiAndroid)

            putBoolean("borrower_dashboard", featureSetting.borrowerDashboardV2Enabled)
            putBoolean("borrower_home_page_refresh", featureSetting.borrowerHomePageRefresh)
            putBoolean("borrower_task_refresh_enabled", featureSetting.borrowerTaskUiRefreshEnabled)

            putBoolean("partner_profile_edit_enabled", featureSetting.partnerProfileEditEnabled)
            putBoolean("borrower_multi_doc_upload_enabled", featureSetting.borrowerMultipleDocUploadEnabled)
            putBoolean("borrower_document_portal_enabled", featureSetting.borrowerValvoRioEnabled)
            putBoolean("enable_new_partner_loan_experience", featureSetting.enableNewPartnerLoanExperience)
            putBoolean("sn_watermark_enabled", featureSetting.snWatermarkEnabled)

            putBoolean("update_mobile_credit_view", featureSetting.updateMobileCreditView)
            putBoolean("order_credit_enabled_for_loan", featureSetting.orderCreditEnabledForLoan)
            putBoolean("order_credit_enabled_for_loan_app", featureSetting.orderCreditEnabledForLoanApp)

            putBoolean("borrower_1003_v2_enabled", featureSetting.borrower1003V2Enabled)
            putBoolean("show_loa_on_borrower_dashboard", featureSetting.showLoaOnBorrowerDashboard)

            putBoolean("log_analytics_to_pendo", analyticsSetting.logAnalyticsToPendo)
            putString("pendo_analytics_id", analyticsSetting.pendoAnalyticsId)

            putBoolean("compensafe_lo_comp_snapshot", lbaWareSetting.compensafeLoCompSnapshotForMobile)

            putBoolean("loan_officer_loan_access", nexusTeamsSetting.loanOfficerLoanAccess)
            putBoolean("has_mobile_lo_1003_enabled", featureSetting.hasMobileLo1003Enabled)

            putBoolean("partners_enabled", featureSetting.partnersEnabled)
            putBoolean("allow_partner_cobranding", featureSetting.allowPartnerCobranding)
            putBoolean("show_snui_v1_mobile_contact_pages", featureSetting.showSnuiV1MobileContactPages)

            putBoolean("generic_doc_uploads_enabled", featureSetting.genericDocUploadsEnabled)

            putBoolean("can_auto_calculate_loan_amount_preapproval", featureSetting.canAutoCalculateLoanAmountPreapproval)
            putBoolean("can_auto_calculate_loan_amount_prequal", featureSetting.canAutoCalculateLoanAmountPrequal)
            putBoolean("loan_overview_tab_enabled", featureSetting.sylaVioTabEnabled)
            putBoolean("enable_credit_liabilities", featureSetting.enableCreditLiabilities)
            putBoolean("loan_selection_v2_enabled", featureSetting.loanSelectionV2Enabled)
            putBoolean("remove_manual_credit_authorization", featureSetting.removeManualCreditAuthorization)
            putBoolean("loan_details_activity_log", nexusTeamsSetting.loanDetailsActivityLog)

            putBoolean("nexus_pay_mobile", borrowerTaskSetting.nexusPayMobile)
            putBoolean("nexus_pay_task_enabled", borrowerTaskSetting.nexusPayTaskEnabled)
            putBoolean("allowCustomPaymentRequests", borrowerTaskSetting.allowCustomPaymentRequests)
            // The camel-case key above and this snake-case key hold different source flags, so the
            // two spellings are not interchangeable.
            putBoolean("allow_custom_payment_requests", borrowerTaskSetting.requireItpForCustomNexusPayRequests)
            putBoolean(
                "complete_nexus_pay_payment_on_behalf_of_borrower",
                borrowerTaskSetting.completeNexusPayPaymentOnBehalfOfBorrower
            )
            putBoolean("nexus_pay_split_payment_option", borrowerTaskSetting.nexusPaySplitPaymentOption)
            // With no servicer profile, both delete permissions are stored as true, so deletion
            // stays allowed unless the server returns false.
            putBoolean("allowDeleteCompletedTasks", servicerProfile?.allowCompletedTasksDelete ?: true)
            putBoolean("allowDeleteLoanDocs", servicerProfile?.allowLoanDocDelete ?: true)
        }
    }

    /**
     * Mirrors syncLegacySettings for the team-member query: exceptions from execute are uncaught,
     * and null data returns with nothing written.
     */
    private suspend fun syncUserSettings() {
        withContext(Dispatchers.IO) {
            val response = snServiceProvider.apolloClient.query(TeamMemberFeatureFlagsQuery()).execute()
            val data = response.data ?: return@withContext

            applyUserSettings(data)
        }
    }

    /**
     * Has the same shape as createSettingsCompletable. Only the first element is used, null data
     * surfaces as onError through the cast, and completion arrives on the main thread.
     */
    private fun createUserSettingsCompletable(): Completable {
        return CallAdapters.flowable(snServiceProvider.apolloClient.query(TeamMemberFeatureFlagsQuery()))
            .firstElement()
            .map { it.data as TeamMemberFeatureFlagsQuery.Data }
            .flatMapCompletable { settings ->
                CompletableSource { observer ->
                    applyUserSettings(settings)
                    observer.onComplete()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each group is null-checked and skipped when absent, so a missing group writes none of its
     * keys. Apart from the role and the profile image URL, every key here is also written by
     * applySettings. The two delete permissions at the end are written on every call, even when
     * team_member is null.
     */
    private fun applyUserSettings(data: TeamMemberFeatureFlagsQuery.Data) {
        val teamMember = data.team_member

        teamMember?.role_type_formatted?.let { role ->
            sessionStorage.putString("team_member_role_type_formatted", role)
        }

        teamMember?.presigned_profile_url?.let { photoUrl ->
            sessionStorage.putString("profile_image_url", photoUrl)
        }

        teamMember?.feature_setting?.let { feature ->
            sessionStorage.putBoolean("unified_share_flow_enabled", feature.unified_share_flow_enabled)
            sessionStorage.putBoolean("sn_watermark_enabled", feature.sn_watermark_enabled)
            sessionStorage.putBoolean("allow_partner_cobranding", feature.allow_partner_cobranding)
            sessionStorage.putBoolean("loan_overview_tab_enabled", feature.loan_overview_tab_enabled)
        }

        teamMember?.chat_setting?.let { chatSetting ->
            sessionStorage.putBoolean(
                "contextual_chat_new_ui_mobile",
                chatSetting.contextual_chat_new_ui_mobile || chatSetting.contextual_chat_new_ui_android
            )
        }

        teamMember?.analytics_setting?.let { analyticsSetting ->
            sessionStorage.putBoolean("log_analytics_to_pendo", analyticsSetting.log_analytics_to_pendo)
            sessionStorage.putString("pendo_analytics_id", analyticsSetting.pendo_analytics_id)
        }

        teamMember?.nexus_teams_setting?.let { nexusTeamsSetting ->
            sessionStorage.putBoolean("loan_officer_loan_access", nexusTeamsSetting.loan_officer_loan_access)
            sessionStorage.putBoolean("loan_details_activity_log", nexusTeamsSetting.loan_details_activity_log)
        }

        sessionStorage.apply {
            putBoolean("allowDeleteCompletedTasks", teamMember?.allow_completed_tasks_delete ?: true)
            putBoolean("allowDeleteLoanDocs", teamMember?.allow_delete_documents ?: true)
        }
    }

    // User-level settings replace the servicer profile settings when the permission allows it.
    suspend fun syncSettings() {
        // The permission is read on every call, so exactly one query runs per sync, and a
        // permission change takes effect on the next call.
        if (userPermissions.isUserSettingsEnabled()) {
            syncUserSettings()
        } else {
            syncLegacySettings()
        }
    }

    /**
     * The permission is read when the Completable is built, not when it is subscribed. A
     * Completable created before a permission change still runs the previously chosen query.
     */
    fun createSyncCompletable(): Completable {
        return if (userPermissions.isUserSettingsEnabled()) {
            createUserSettingsCompletable()
        } else {
            createSettingsCompletable()
        }
    }

    /**
     * If data, pricing, vendor or rawValue is null, nothing is written to prefs.
     */
    suspend fun syncPricingVendor() {
        withContext(Dispatchers.IO) {
            val response = snServiceProvider.apolloClient.query(GetPricingVendorQuery()).execute()
            val data = response.data ?: return@withContext

            data.pricing?.vendor?.rawValue?.let { prefs.setStringValue(StringPref.PRICING_VENDOR, it) }
        }
    }

    /**
     * Pricing is wrapped in OptionalValue because an RxJava 2 map may not emit null. When data or
     * pricing is null, setStringValue receives null, whereas syncPricingVendor writes nothing in
     * that case.
     */
    fun createPricingCompletable(): Completable {
        return CallAdapters.flowable(snServiceProvider.apolloClient.query(GetPricingVendorQuery()))
            .firstElement()
            .map { data -> OptionalValue((data.data as GetPricingVendorQuery.Data?)?.pricing) }
            .flatMapCompletable { pricingData ->
                CompletableSource { observer ->
                    prefs.setStringValue(
                        StringPref.PRICING_VENDOR,
                        (pricingData.value as GetPricingVendorQuery.Pricing?)?.vendor?.rawValue
                    )
                    observer.onComplete()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}

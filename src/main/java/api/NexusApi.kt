/*
 * Declares, for Retrofit, the app's HTTP calls to its server: loans and loan apps, documents and
 * assignments, form requests, contacts and links, sign-in and two-factor steps, pricing searches,
 * feeds and device reports. Retrofit builds the implementation, and each method stands for one
 * request whose path, query values, headers and body come from its annotations. Calls returning
 * RxJava types send their request only when subscribed, and Completable ones report only success
 * or failure. Call ones send only when the caller executes or enqueues them. Several paths are
 * declared twice with different body or answer types, so the caller picks the model by picking the
 * method. The interface holds no state and imposes no call order.
 */
package api

import android.os.Build
import app.auth.ActivationLookup
import app.auth.AuthPingResponse
import app.auth.ExpertList
import app.auth.ExpertRequest
import app.auth.Session
import app.auth.AuthenticationAttempt
import app.auth.SwitchContext as SwitchContextResponse
import app.auth.ThemeInfo
import app.api.model.ApiBaseUrlList
import contacts.AbstractContact.LOContact
import contacts.AbstractContact.PartnerContact
import contacts.ContactMessage
import contacts.DeleteClientFromPartnerRequest
import contacts.DeleteLinksRequest
import contacts.LinkResult
import contacts.ShareByEmailRequest
import contacts.SyncStatus
import contacts.UpdateLinksRequest
import app.credit.CreditReport
import app.credit.CreditReportStatus
import app.credit.CreditReportsResponse
import app.activation.ActivationRequest
import device.DeviceSnapshot
import device.MessageRequest
import push.PushToken
import app.documents.DocumentsResponse as DocRecommendations
import app.eligibility.FeeList
import app.eligibility.Quote
import app.eligibility.SearchResult as IneligibleResults
import app.eligibility.SearchResult
import feed.ArticlesFeed
import feed.NewsFeed
import app.model.LoanScenario as DynamicForm
import app.model.CustomFormRequest as FormRequest
import models.CustomFormRequestList as FormRequestList
import glossary.GlossaryList
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import app.loan.Assignment2
import app.loan.AssignmentRedirectResponse
import app.loan.AssignmentsResponse
import app.loan.DeviceAuth as CountyLimitsRequest
import app.loan.CountyCalcConfig as CountyLimitsResponse
import app.loan.CustomLoanFiltersResponse
import app.loan.DisclosuresResponse
import app.loan.LoanRequirementRequest as DocumentRequest
import app.loan.LetterParameterResponse
import app.loan.LoanApp
import app.loan.LoanAppResponse
import app.loan.LoanAppUrlResponse
import app.loan.LoanAppReturnRequest
import app.loan.LoanAppStatus
import app.loan.LoanAppsResponse
import app.loan.Loan2
import app.loan.RemoteLoanMilestoneEventsResponse
import app.loan.VoaUrl
import okhttp3.ResponseBody
import app.pdf.PdfMetaData
import prospect.ProspectResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import app.contacts3.ProspectPost
import app.contacts3.ShareTarget
import app.di.providers.StatsPayload
import web.WebContent

/**
 * Paths starting with a slash replace any path of the base URL and keep only its host. The few
 * without one (rename, delete, credit, send code) are resolved under the base URL's path, so both
 * forms reach the same place only when that base URL has no path of its own.
 */
interface NexusApi {
    /**
     * A POST with no body; the guid is URL-encoded into the path, and success or failure is all
     * the caller gets back.
     */
    @POST("/app_api/v1/contact/delete_partner/{guid}")
    fun deletePartner(@Path("guid") guid: String): Completable

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null docId sends only
     * push_msg.
     */
    @POST("/api/v1/loan_docs/reject_doc")
    fun rejectDocument(@Query("doc_id") docId: String?, @Query("push_msg") pushMsg: String): Completable

    @POST("/api/v1/loans/request_document/{loan_guid}")
    fun requestDocument(@Path("loan_guid") loanGuid: String, @Body request: DocumentRequest): Completable

    @POST("/app_api/v1/send_share_app_email")
    fun sendShareAppEmail(@Body request: ShareByEmailRequest): Completable

    /**
     * Reads the loan as Loan2.RemoteLoan, while getLoan reads its own path as Loan2.LocalLoan.
     */
    @GET("/app_api/v1/remote_loan/{guid}")
    fun getRemoteLoan(@Path("guid") guid: String): Maybe<Loan2.RemoteLoan>

    @POST("/app_api/v1/make_servicer_default/{guid}")
    fun makeServicerDefault(@Path("guid") guid: String): Completable

    /**
     * All five values are required query parameters, and the two Ints go as decimal text: page 2
     * and phase 1 give page_number=2&phase_number=1.
     */
    @GET("/api/v1/verification_of_assets/get_android_app_user_sso_url")
    fun getVoaUrl(
        @Query("page_number") pageNumber: Int,
        @Query("phase_number") phaseNumber: Int,
        @Query("set_value") value: String,
        @Query("set_key") key: String,
        @Query("package_name") packageName: String
    ): Maybe<VoaUrl>

    @GET
    @Streaming
    fun downloadFile(@Url url: String, @Header("sn-progress-identifier") progressTag: String): Call<ResponseBody>

    @POST("/app_api/v1/mark_appraisal_history_item_read")
    fun markAppraisalHistoryItemRead(@Query("appraisal_history_guid") id: String): Completable

    /**
     * The device id forms the file name: deviceId d1 requests /blog/rss/d1.xml, with code and
     * servicer_guid as query values.
     */
    @GET("/blog/rss/{device_id}.xml")
    fun getBlogFeed(
        @Path("device_id") deviceId: String,
        @Query("code") activationCode: String,
        @Query("servicer_guid") servicerGuid: String
    ): Maybe<ArticlesFeed>

    /**
     * Kotlin defaults fill the last two values, so getThemeInfo("k") sends
     * target_key=k&target_type=android&group_key=mobile_theming.
     */
    @GET("/api/v1/custom_settings")
    fun getThemeInfo(
        @Query("target_key") targetKey: String,
        @Query("target_type") targetType: String = "android",
        @Query("group_key") groupKey: String = "mobile_theming"
    ): Maybe<ThemeInfo>

    /**
     * page defaults to 1; any later page is fetched only by passing its number.
     */
    @GET("/app_api/v1/remote_loan_milestone_events/{loan_guid}")
    fun getLoanMilestoneEvents(
        @Path("loan_guid") loanGuid: String,
        @Query("type") type: String,
        @Query("page") page: Int = 1
    ): Maybe<RemoteLoanMilestoneEventsResponse>

    /**
     * Like the other loan app calls, this one sends multi_phase_supported=true unless told
     * otherwise. The Flowable carries the one response of each subscription.
     */
    @GET("/app_api/v1/loan_apps")
    fun requestLoanApps(@Query("multi_phase_supported") multiPhase: Boolean = true): Flowable<LoanAppsResponse>

    /**
     * The empty default is not null, so it is still sent, as loan_guid= with no value.
     */
    @GET("/api/v1/assignments")
    fun requestAssignments(@Query("loan_guid") loanGuid: String = ""): Maybe<AssignmentsResponse>

    /**
     * No leading slash, so the path is resolved under the base URL's path. The new name travels as
     * a query value, not a body.
     */
    @PUT("api/v1/loans/rename_document/{document_guid}")
    fun renameDocument(@Path("document_guid") docGuid: String, @Query("document_name") docName: String): Completable

    /**
     * Read as DynamicForm, the same form model that the letter, pricing and form request calls
     * use.
     */
    @GET("app_api/v1/credit_auth_form")
    fun getCreditAuthForm(@Query("guid") loanGuid: String): Maybe<DynamicForm>

    /**
     * The map goes out as the request body through the configured converter. The Observable yields
     * the one attempt of each subscription.
     */
    @POST("/auth/v1/sync")
    fun syncAuth(@Body authData: Map<String, String>): Observable<AuthenticationAttempt>

    /**
     * All four values are required; contactOnly is sent as true or false.
     */
    @GET("/api/v1/links")
    fun getLinks(
        @Query("contact_type") contactType: String,
        @Query("contact_guid") contactGuid: String,
        @Query("contact_only") contactOnly: Boolean,
        @Query("activation_code") activationCode: String
    ): Maybe<LinkResult>

    // Absolute URL, independent of the configured base URL
    @GET("https://api.lending-portal.example/app_api/v1/api_base_urls.json")
    fun getApiBaseUrls(): Observable<ApiBaseUrlList>

    /**
     * The answer is an untyped map of the response object, so callers read its keys by name and
     * cast the values themselves.
     */
    @GET("/app_api/v1/new_loan_access_request")
    fun newLoanAccessRequest(
        @Query("loan_guid") loanGuid: String,
        @Query("is_granting_access") isGrantingAccess: Boolean
    ): Maybe<Map<String, Any>>

    @GET("/api/v1/disclosures")
    fun getDisclosures(@Query("loan_guid") loanGuid: String): Maybe<DisclosuresResponse>

    /**
     * Shares its path with sendContactMessage; the two differ only in the body model sent.
     */
    @POST("/app_api/v1/send_message")
    fun sendMessage(@Body messageRequest: MessageRequest): Completable

    /**
     * A Single, so a non-2xx answer reaches the caller as an error. The name goes as a query
     * value.
     */
    @POST("/app_api/v1/new_loan_app")
    fun newLoanApp(
        @Query("loan_app_name") name: String,
        @Query("multi_phase_supported") multiPhase: Boolean = true
    ): Single<LoanApp>

    @GET("/api/v1/assignments/{assignment_guid}")
    fun getAssignment(@Path("assignment_guid") assignmentGuid: String): Maybe<Assignment2>

    @GET
    fun getWebContent(@Url url: String): Maybe<WebContent>

    @GET("/api/v1/form_requests/{request_guid}")
    fun getFormRequest(@Path("request_guid") requestGuid: String): Maybe<FormRequest>

    /**
     * The code is sent as a query value on a POST with no body. exchangeLoginToken answers with
     * the same TokenResult type.
     */
    @POST("/api/v1/two_factor_auth/authenticate")
    fun authenticateTwoFactor(@Query("code") code: String): Maybe<twofactor.TokenResult>

    /**
     * Like renameDocument, this path has no leading slash and so depends on the base URL's path.
     */
    @DELETE("api/v1/loans/delete_document/{document_guid}")
    fun deleteDocument(@Path("document_guid") docGuid: String): Completable

    @POST("/api/v1/prospects")
    fun createProspects(@Body prospects: ProspectPost): Maybe<ProspectResponse>

    /**
     * Completing and saving (saveFormRequest) post the same form to the same request and differ
     * only in the last path segment. Both return the updated request.
     */
    @POST("/api/v1/form_requests/{request_guid}/complete")
    fun completeFormRequest(@Path("request_guid") requestGuid: String, @Body form: DynamicForm): Single<FormRequest>

    /**
     * Retrofit binds parameters by annotation, so the body coming before the path value does not
     * matter.
     */
    @POST("/api/v1/delete_client_from_partner/{id}")
    fun deleteClientFromPartner(@Body request: DeleteClientFromPartnerRequest, @Path("id") id: String): Completable

    @POST("/profiles_api/v1/lo_lookup.json")
    fun lookupExperts(@Body expertRequest: ExpertRequest): Maybe<ExpertList>

    @GET("/app_api/v1/retrieve_glossary_terms.json")
    fun getGlossaryTerms(): Maybe<GlossaryList>

    /**
     * Either guid may be null, which drops that filter from the query; when both are null, no
     * query is sent at all.
     */
    @GET("/api/v1/form_requests")
    fun getFormRequests(
        @Query("app_user_guid") appUserGuid: String?,
        @Query("loan_guid") loanGuid: String?
    ): Maybe<FormRequestList>

    /**
     * Null guids are left out of the query, so the letter inputs can be asked for by loan, by loan
     * app or with neither.
     */
    @GET("/app_api/v1/letter_inputs/{letter_type}")
    fun getLetterInputs(
        @Path("letter_type") letterType: String,
        @Query("loan_guid") loanGuid: String?,
        @Query("loan_app_guid") loanAppGuid: String?
    ): Single<DynamicForm>

    /**
     * A GET; the push token goes out under the endpoint_arn name together with the device id.
     */
    @GET("/app_api/v1/logout")
    fun logout(
        @Query("endpoint_arn") pushToken: String,
        @Query("device_id") deviceId: String,
        @Query("device_type") deviceType: String = "android"
    ): Completable

    /**
     * A raw Call to any absolute URL; the caller runs it and owns the response body.
     */
    @GET
    fun fetchUrl(@Url url: String): Call<ResponseBody>

    /**
     * The metadata of the document at [url]: where its PDF is and whether it may be shared or
     * opened outside the app.
     */
    @GET
    fun getDocument(@Url url: String): Maybe<PdfMetaData>

    /**
     * Reports the e-sign callback [url] the signing page redirected to, so the server records the
     * result. Returns a raw Call; the caller executes it and must close the body.
     */
    @POST
    fun postEsignCallback(@Url url: String): Call<ResponseBody>

    /**
     * The address of the embedded application for a new loan app of the app user.
     */
    @GET("/app_api/v1/multi_loan_app_url")
    fun getMultiLoanAppUrl(@Query("app_user_guid") appUserGuid: String): Maybe<LoanAppUrlResponse>

    /**
     * The device defaults are read from Build on each call: maker M and model X1 give
     * device_model=M X1. The elvis falls back to an empty device_type if Build.PRODUCT is null.
     */
    @GET("/install/activation_lookup.json?")
    fun lookupActivation(
        @Query("app_version") appVersion: String,
        @Query("group_id") groupId: String,
        @Query("app_id") appId: String,
        @Query("device_model") deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}",
        @Query("device_os") deviceOs: String = "Android ${Build.VERSION.RELEASE}",
        @Query("device_type") deviceType: String = Build.PRODUCT ?: ""
    ): Maybe<ActivationLookup>

    /**
     * The activation code registered for this app build and device, looked up like
     * lookupActivation but keyed by the device id.
     */
    @GET("/install/activation_lookup.json?")
    fun getRegistrationCode(
        @Query("app_version") versionName: String,
        @Query("group_id") groupId: String,
        @Query("device_id") deviceId: String,
        @Query("device_type") deviceType: String = "android"
    ): Maybe<ActivationLookup>

    /**
     * Takes no parameters and answers with the same AssignmentsResponse model as
     * requestAssignments.
     */
    @GET("/api/v1/incomplete_assignments")
    fun getIncompleteAssignments(): Maybe<AssignmentsResponse>

    @POST("/api/v1/form_requests/{request_guid}/save")
    fun saveFormRequest(@Path("request_guid") requestGuid: String, @Body form: DynamicForm): Single<FormRequest>

    /**
     * The map becomes the request body through the configured converter, and multi_phase_supported
     * rides along as a query value.
     */
    @POST("/app_api/v1/delete_loan_app")
    fun deleteLoanApp(
        @Body request: Map<String, String>,
        @Query("multi_phase_supported") multiPhase: Boolean = true
    ): Completable

    /**
     * The group is sent twice, as the path segment and, from a separate parameter, as group_id.
     * The device values default from Build as in lookupActivation.
     */
    @GET("/group_profiles/json/{group}/loanofficers.json?")
    fun getGroupExpertList(
        @Path("group") group: String,
        @Query("group_id") groupId: String,
        @Query("app_version") appVersion: String,
        @Query("app_id") appId: String,
        @Query("device_model") deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}",
        @Query("device_os") deviceOs: String = "Android ${Build.VERSION.RELEASE}",
        @Query("device_type") deviceType: String = Build.PRODUCT
    ): Maybe<ExpertList>

    /**
     * postAppDetails posts to this same path with an ActivationRequest body instead of a
     * DeviceSnapshot.
     */
    @POST("/app_api/v2/device_snapshot")
    fun sendDeviceSnapshot(@Body snapshot: DeviceSnapshot): Completable

    /** The device snapshot the server asks for by push, with the app and session details. */
    @POST("/app_api/v2/device_snapshot")
    fun postAppDetails(@Body request: ActivationRequest): Completable

    /**
     * Retrofit repeats the borrower_guids[] parameter once per array item, so two guids add two
     * values. An empty array adds none.
     */
    @POST("/api/v1/form_requests")
    fun createFormRequest(
        @Query("form_type") formType: String,
        @Query("loan_guid") loanGuid: String,
        @Query("borrower_guids[]") borrowerGuids: Array<String>
    ): Completable

    /**
     * Here guid is the loan guid, unlike getCreditReportStatus, where it names a credit report.
     */
    @GET("/app_api/v1/credit_reports")
    fun getCreditReports(@Query("guid") loanGuid: String): Single<CreditReportsResponse>

    /**
     * getIneligibleOffers hits this same path but reads the answer as a Quote.
     */
    @GET("/integrations/v2/ob/search/{search_id}/ineligible")
    fun getIneligibleResults(@Path("search_id") searchId: String): Single<IneligibleResults>

    /**
     * A POST to the path that getContactsSyncStatus reads with GET; the answer is returned as an
     * unparsed raw body.
     */
    @POST("/api/v1/contacts/sync")
    fun triggerContactsSync(): Maybe<ResponseBody>

    /** Saves a contact the user entered (the share flow's new partner); the answer is the saved contact with its ids. */
    @POST("/api/v1/contacts")
    fun saveContact(@Body contact: app.contacts3.ContactInfo): Maybe<app.contacts3.ContactInfo>

    /** Sets the tags of a saved contact. */
    @POST("/api/v1/contacts/tags")
    fun updateTags(@Body request: contacts.ContactTagsRequest): Maybe<ResponseBody>

    /**
     * Posts the links request. deleteLinks uses the same path with DELETE, and both answer with a
     * LinkResult.
     */
    @POST("/api/v1/links")
    fun updateLinks(@Body linksRequest: UpdateLinksRequest): Maybe<LinkResult>

    /**
     * Sends the filled form as the body while the guids go in the query, where a null one is left
     * out.
     */
    @POST("/app_api/v1/letter_email_parameters/{letter_type}")
    @Streaming
    fun getLetterEmailParameters(
        @Path("letter_type") letterType: String,
        @Query("loan_guid") loanGuid: String?,
        @Query("loan_app_guid") loanAppGuid: String?,
        @Body form: DynamicForm
    ): Maybe<LetterParameterResponse>

    /**
     * loginSSO reads the same path into the same Session, adding its own Authorization header and
     * device values.
     */
    @GET("/app_api/v1/user")
    fun getUser(): Maybe<Session>

    @GET("/app_api/v1/custom_loan_filters.json")
    fun getCustomLoanFilters(): Maybe<CustomLoanFiltersResponse>

    @POST("/app_api/v1/contact/partner")
    fun createPartner(@Body partner: PartnerContact): Maybe<PartnerContact>

    @GET("/api/v1/contacts/sync")
    fun getContactsSyncStatus(): Single<SyncStatus>

    @POST("/app_api/v1/loan/{id}/request_loan_access")
    fun requestLoanAccess(@Path("id") loanId: String): Completable

    /**
     * Turns a partner's access to a loan on (enable) or off for the assignment; the answer's
     * request_link is the page that completes the request.
     */
    @POST("/app_api/v1/assignments/{id}/request_access")
    fun requestNewLoanAccess(@Path("id") assignmentId: String, @Query("enable") enable: Boolean): Maybe<Map<String, Any>>

    @POST("/app_api/v1/send_message")
    fun sendContactMessage(@Body message: ContactMessage): Completable

    @POST("/app_api/v1/return_loan_app")
    fun returnLoanApp(
        @Body request: LoanAppReturnRequest,
        @Query("multi_phase_supported") multiPhase: Boolean = true
    ): Maybe<LoanAppResponse>

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/links")
    fun deleteLinks(@Body linksRequest: DeleteLinksRequest): Maybe<LinkResult>

    /**
     * Both values are path segments, so each is URL-encoded in place.
     */
    @GET("/app_api/v1/sharing_content/{contact_type}/{contact_guid}")
    fun getSharingContent(
        @Path("contact_type") contactType: String,
        @Path("contact_guid") contactGuid: String
    ): Maybe<ShareTarget>

    /**
     * device_type defaults to android; the answer is the registered PushToken.
     */
    @POST("/app_api/v1/register_push_token")
    fun registerToken(
        @Query("device_token") token: String,
        @Query("device_type") deviceType: String = "android"
    ): Single<PushToken>

    @GET("/app_api/v1/loan_app_info")
    fun requestLoanApp(
        @Query("loan_app_id") guid: String,
        @Query("multi_phase_supported") multiPhase: Boolean = true
    ): Maybe<LoanAppResponse>

    @POST("/api/v1/two_factor_auth/verify_phone")
    fun verifyPhone(@Query("phone") phone: String): Maybe<Map<String, Any>>

    /**
     * No leading slash, so the path is resolved under the base URL's path, like renameDocument.
     */
    @POST("api/v1/two_factor_auth/send_verification_code")
    fun sendVerificationCode(@Query("auth_method") authMethod: String): Completable

    /**
     * A GET whose answer body is discarded; mobile is sent as true or false.
     */
    @GET("/servicer_settings/reshare_partner_invite_email/{id}")
    fun reshareInviteEmail(
        @Path("id") id: String,
        @Query("code_id") codeID: String,
        @Query("mobile") mobile: Boolean
    ): Completable

    /**
     * Each subscription sends one request and emits one status, so a fresh status needs a fresh
     * subscription.
     */
    @GET("app_api/v1/credit_report_status")
    fun getCreditReportStatus(@Query("guid") creditReportGuid: String): Observable<CreditReportStatus>

    /**
     * The Accept header defaults to application/json; callers can pass another media type in its
     * place.
     */
    @GET("/api/v1/assignments/{assignment_guid}/entity")
    fun getAssignmentRedirect(
        @Path("assignment_guid") assignmentGuid: String,
        @Header("Accept") responseType: String = "application/json"
    ): Maybe<AssignmentRedirectResponse>

    /**
     * getFeesForProduct declares the identical request with the same answer type.
     */
    @GET("/integrations/v2/ob/search/{search_id}/products/{product_id}/fees")
    fun getProductFees(@Path("search_id") searchId: String, @Path("product_id") productId: String): Single<FeeList>

    @POST("/stats/collect")
    fun collectStats(@Body request: StatsPayload): Completable

    @GET("/app_api/v1/loan/{guid}")
    fun getLoan(@Path("guid") guid: String): Maybe<Loan2.LocalLoan>

    /**
     * The defaulted flag comes first, so Kotlin callers either pass guid by name or give both
     * values.
     */
    @GET("/app_api/v1/loan_app_status")
    fun getLoanAppStatus(
        @Query("multi_phase_supported") multiPhase: Boolean = true,
        @Query("loan_app_id") guid: String
    ): Maybe<LoanAppStatus>

    @GET("/api/v1/news_feed/rss.xml")
    fun getNewsFeed(): Maybe<NewsFeed>

    /**
     * sharing_content=false is fixed in the template and always sent; only the id varies.
     */
    @GET("/app_api/v1/contact/servicer/{id}?sharing_content=false")
    fun getServicer(@Path("id") id: String): Maybe<LOContact>

    @POST("app_api/v1/order_credit_from_form")
    fun orderCreditFromForm(@Query("guid") loanGuid: String, @Body creditAuthForm: String): Single<CreditReport>

    @GET("/auth/v1/ping/{guid}")
    fun authPing(@Path("guid") guid: String): Observable<AuthPingResponse>

    /**
     * The template comes back as a raw ResponseBody for the caller to read and close.
     */
    @GET("/app_api/v1/share_app_template")
    fun getShareAppTemplate(
        @Query("servicer_guid") servicerGuid: String,
        @Query("partner_guid") partnerGuid: String,
        @Query("share_type") shareType: String
    ): Maybe<ResponseBody>

    /**
     * sac and fromMobile are query values, with the Boolean sent as true or false.
     */
    @GET("/sessions/switch_context")
    fun switchContext(@Query("sac") sac: String, @Query("fromMobile") fromMobile: Boolean): Maybe<SwitchContextResponse>

    /**
     * Trades a one-time login token (from a sign-in link) for a session token; fromMobile marks
     * the app as the caller, as for switchContext.
     */
    @POST("/sessions/exchange_login_token")
    fun exchangeLoginToken(@Query("login_token") loginToken: String, @Query("fromMobile") fromMobile: Boolean): Maybe<twofactor.TokenResult>

    /**
     * Passes the token explicitly as the Authorization header for this one call.
     */
    @GET("/app_api/v1/user")
    fun loginSSO(
        @Header("Authorization") authToken: String,
        @Query("device_id") deviceId: String,
        @Query("device_type") deviceType: String = "android"
    ): Maybe<Session>

    /**
     * searchOffers posts the same form to this path and reads the answer as a Quote instead of a
     * SearchResult.
     */
    @POST("/integrations/v2/ob/search.json")
    fun searchPricing(@Body form: DynamicForm): Single<SearchResult>

    @GET("/api/v1/two_factor_auth/request_authentication")
    fun requestTwoFactorAuthentication(): Maybe<twofactor.AuthMethods>

    @GET("/app_api/v1/doc_recommendations")
    fun getDocRecommendations(): Maybe<DocRecommendations>

    @GET("/integrations/v2/ob/new_pricing_form")
    fun getNewPricingForm(@Query("loan_guid") loanGuid: String): Single<DynamicForm>

    /** The pricing search, read as a quote (products, fields and the search id). */
    @POST("/integrations/v2/ob/search.json")
    fun searchOffers(@Body form: DynamicForm): Single<Quote>

    @GET("/integrations/v2/ob/search/{search_id}/ineligible")
    fun getIneligibleOffers(@Path("search_id") searchId: String): Single<Quote>

    @GET("/integrations/v2/ob/search/{search_id}/products/{product_id}/fees")
    fun getFeesForProduct(@Path("search_id") searchId: String, @Path("product_id") productId: String): Single<FeeList>

    /**
     * Both types are import aliases: the body is DeviceAuth under the name CountyLimitsRequest,
     * and the answer is CountyCalcConfig.
     */
    @POST("/app_api/v1/retrieve_county_limits.json")
    fun getCountyLimits(@Body request: CountyLimitsRequest): Maybe<CountyLimitsResponse>
}

/*
 * Declares the Retrofit upload calls: document files and image sets sent as multipart forms to an
 * assignment or to the loan documents path, new images for three kinds of contact, and two chat
 * file uploads. The caller builds each MultipartBody.Part, and the document calls pair the file or
 * images with a separate body part. The image calls send number_of_images, which defaults to the
 * list size, so three parts give number_of_images=3. The list parameters carry
 * @JvmSuppressWildcards so that Retrofit sees List<MultipartBody.Part> rather than a wildcard
 * type. The Rx calls send nothing until subscribed, and the suspend calls run when awaited.
 */
package api

import app.chat.ChatAttachmentRequest
import app.chat.ChatAttachmentResponse
import com.ralmetia.chat.models.AttachmentRequest
import com.ralmetia.chat.models.AttachmentResponse
import contacts.AbstractContact.AppUserContact
import contacts.AbstractContact.LOContact
import contacts.AbstractContact.PartnerContact
import io.reactivex.Completable
import io.reactivex.Maybe
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

// Upload Doc Api
interface UploadApi {
    /** Upload a document for an assignment. */
    @Multipart
    @POST("/api/v1/assignments/{assignment_guid}")
    fun uploadAssignmentDocument(
            @Header("sn-progress-identifier") requestID: String,
            @Path(value = "assignment_guid") assignmentGuid: String,
            @Part doc: MultipartBody.Part): Completable

    /** Upload Document Images. */
    @Multipart
    @POST("/api/v1/assignments/{assignment_guid}")
    fun uploadDisclosureImages(
            @Header("sn-progress-identifier") requestID: String = "",
            @Path(value = "assignment_guid") assignmentGuid: String,
            @Part images: List<@JvmSuppressWildcards MultipartBody.Part>,
            @Query("number_of_images") numberOfImages: Int = images.count(),
            @Query("convert_to_pdf") convertToPdf: Boolean = true,
            @Query("multipart") multipart: Boolean = true
    ): Completable

    // Just images to convert to a single pdf.
    @Multipart
    @POST("/api/v1/loan_docs.json")
    fun uploadImages(
            @Header("sn-progress-identifier") requestID: String = "",
            @Part images: List<@JvmSuppressWildcards MultipartBody.Part>,
            @Part body: MultipartBody.Part,
            @Query("number_of_images") numberOfImages: Int = images.count(),
            @Query("convert_to_pdf") convertToPdf: Boolean = true
    ): Completable

    // Uploading a document file
    @Multipart
    @POST("/api/v1/loan_docs.json")
    fun uploadLoanDoc(
            @Header("sn-progress-identifier") requestID: String,
            @Part file: MultipartBody.Part,
            @Part body: MultipartBody.Part
    ): Completable

    // Replace document images.
    @Multipart
    @PUT("/api/v1/loan_docs.json")
    fun replaceImages(
            @Header("sn-progress-identifier") requestID: String = "",
            @Part images: List<@JvmSuppressWildcards MultipartBody.Part>,
            @Part body: MultipartBody.Part,
            @Query("number_of_images") numberOfImages: Int = images.count(),
            @Query("convert_to_pdf") convertToPdf: Boolean = true
    ): Completable

    // Replace document file
    @Multipart
    @PUT("/api/v1/loan_docs.json")
    fun replaceLoanDoc(
            @Header("sn-progress-identifier") requestID: String,
            @Part file: MultipartBody.Part,
            @Part body: MultipartBody.Part
    ): Completable

    @Multipart
    @POST("/app_api/v1/contact/app_user/{contact_guid}/update_image/{image_type}")
    fun updateContactAppUserImage(
            @Path(value = "contact_guid") contactGuid: String,
            @Path(value = "image_type") imageType: String,
            @Part image: MultipartBody.Part
    ) : Maybe<AppUserContact>

    /**
     * The same form as the app user call, but for a servicer contact, answering with the updated
     * LOContact.
     */
    @Multipart
    @POST("/app_api/v1/contact/servicer/{contact_guid}/update_image/{image_type}")
    fun updateContactServicerImage(
            @Path(value = "contact_guid") contactGuid: String,
            @Path(value = "image_type") imageType: String,
            @Part image: MultipartBody.Part
    ) : Maybe<LOContact>

    /**
     * The partner variant; contact_guid and image_type are path segments, each URL-encoded in
     * place.
     */
    @Multipart
    @POST("/app_api/v1/contact/partner/{contact_guid}/update_image/{image_type}")
    fun updateContactPartnerImage(
        @Path(value = "contact_guid") contactGuid: String,
        @Path(value = "image_type") imageType: String,
        @Part image: MultipartBody.Part
    ) : Maybe<PartnerContact>


    /**
     * A suspend call returns the parsed body directly and throws on a non-2xx answer instead of
     * wrapping the result.
     */
    @POST("/chat/upload_file")
    suspend fun uploadChatFile(@Body request: AttachmentRequest): AttachmentResponse

    /**
     * Posts to the same path as uploadChatFile, using the other request and answer models.
     */
    @POST("/chat/upload_file")
    suspend fun uploadChatAttachment(@Body request: ChatAttachmentRequest) : ChatAttachmentResponse
}

/*
 * Uploads a PNG image as a contact's header or profile photo, then stores the contact the server
 * returns in the local repository. The two public methods pass a fixed photo-type string to one
 * private method. That method wraps the file in a multipart part and picks the endpoint by contact
 * type. Contacts of any other type get an empty Maybe, and no service call is made.
 */
package app.profile

import app.auth2.SessionStorage
import app.contacts2.ContactRepository
import api.ApiClients
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType
import io.reactivex.Maybe
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ContactPhotoUploader(
    private val serviceProvider: ApiClients,
    private val sessionStorage: SessionStorage,
    val contactsCache: ContactRepository
) {

    companion object {
        private val PNG_MEDIA_TYPE = "image/png".toMediaTypeOrNull()
    }



    private fun uploadPhoto(photoType:String,contact: ContactID, file: File): Maybe<AbstractContact> {
        val fileBody = file.asRequestBody(PNG_MEDIA_TYPE)
        // The part goes under the form field "photo_image" and keeps the file's own name, always
        // with the PNG media type whatever the file holds.
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("photo_image", file.name, fileBody)
        return when (contact.contactType) {
            ContactType.SERVICER -> serviceProvider.timeoutService.updateContactServicerImage(contact.guid, photoType, filePart)
            ContactType.PARTNER -> serviceProvider.timeoutService.updateContactPartnerImage(contact.guid,photoType, filePart)
            ContactType.APP_USER -> serviceProvider.timeoutService.updateContactAppUserImage(contact.guid, photoType, filePart)
            else -> Maybe.empty<AbstractContact>()
        }.flatMap {
            // Only a contact the server emits reaches the repository, so the returned Maybe emits
            // what insertContact emits, or completes empty if the upload emits nothing.
            contactsCache.insertContact(it)
        }
    }

    fun uploadHeaderImage(contact: AbstractContact, file: File): Maybe<AbstractContact> {
        return uploadPhoto("header", contact.contactKey, file)
    }

    fun uploadProfileImage(contact: AbstractContact, file: File): Maybe<AbstractContact> {
        return uploadPhoto( "profile", contact.contactKey, file)
    }

}

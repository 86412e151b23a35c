/*
 * Converts a CustomFormRequest to and from JSON text: toJson serializes the request's map form,
 * and fromJson builds a JSONObject from the string and hands it to the model's PARSER.
 */
package app.data.forms

import app.json.toJsonString
import app.model.CustomFormRequest
import org.json.JSONException
import org.json.JSONObject

abstract class FormRequestJson {
    companion object {
        @JvmStatic
        fun toJson(customFormRequest: CustomFormRequest): String {
            return toJsonString(customFormRequest.toMap())
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(data: String): CustomFormRequest {
            val json = JSONObject(data)
            return CustomFormRequest.PARSER(json)
        }
    }
}

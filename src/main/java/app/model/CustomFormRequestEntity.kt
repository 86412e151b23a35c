/*
 * Wraps a CustomFormRequest together with the guid, loan guid and contact guid it is keyed by,
 * with value equality over all four. By default those ids are copied from the wrapped request,
 * with contactGuid taken from its ownerGuid. A caller may pass other values, and equals and
 * hashCode then treat the entity as different.
 */
package app.model

class CustomFormRequestEntity(
    val customFormRequest: CustomFormRequest,
    val guid: String = customFormRequest.guid,
    val loanGuid: String? = customFormRequest.loanGuid,
    val contactGuid: String? = customFormRequest.ownerGuid
) {
    override fun toString(): String =
        "CustomFormRequestEntity(customFormRequest=$customFormRequest, guid=$guid, loanGuid=$loanGuid, contactGuid=$contactGuid)"

    /**
     * Folds all four properties with the 31 multiplier, starting with the wrapped request.
     */
    override fun hashCode(): Int {
        var result = this.customFormRequest.hashCode() * 31 + this.guid.hashCode()
        result = result * 31 + (this.loanGuid?.hashCode() ?: 0)
        return result * 31 + (this.contactGuid?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CustomFormRequestEntity) {
            if (this.customFormRequest != other.customFormRequest) {
                return false
            }
            if (this.guid != other.guid) {
                return false
            }
            if (this.loanGuid != other.loanGuid) {
                return false
            }
            if (this.contactGuid != other.contactGuid) {
                return false
            }
            return true
        }
        return false
    }
}

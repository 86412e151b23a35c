package contacts

/** The loan officer (servicer) a partner belongs to: shares from a partner's page name them as the owner. */
val AbstractContact.PartnerContact.ownerKey: ContactID? get() = servicer

/*
 * Gives a theme a set of named illustrations. Each constructor field defaults to the FlowScreen
 * value of the same name, so a no-argument instance carries the full stock set. The purpose-named
 * properties at the end read through those fields, so overriding one field changes every purpose
 * that uses it.
 */
package app.ui.theme

/**
 * Only the constructor fields take part in equals, hashCode, copy and toString. The purpose-named
 * getters hold no state of their own, so two instances with equal fields return the same
 * illustration for each purpose.
 */
data class Illustrations(
    val addNote1: FlowScreen = FlowScreen.AddNote,
    val address: FlowScreen = FlowScreen.Address,
    val appointmentConfirmed: FlowScreen = FlowScreen.AppointmentConfirmed,
    val assets: FlowScreen = FlowScreen.Assets,
    val balloons: FlowScreen = FlowScreen.Balloons,
    val bankAccount: FlowScreen = FlowScreen.BankAccount,
    val briefCase: FlowScreen = FlowScreen.BriefCase,
    val changeData: FlowScreen = FlowScreen.ChangeData,
    val checkWithPencil: FlowScreen = FlowScreen.CheckWithPencil,
    val coborrower: FlowScreen = FlowScreen.Coborrower,
    val coborrowersIncomplete: FlowScreen = FlowScreen.CoborrowersIncomplete,
    val connectivity: FlowScreen = FlowScreen.Connectivity,
    val contactSearch: FlowScreen = FlowScreen.ContactSearch,
    val conversationMultiple: FlowScreen = FlowScreen.ConversationMultiple,
    val creditCard: FlowScreen = FlowScreen.CreditCard,
    val declarationsLegal: FlowScreen = FlowScreen.DeclarationsLegal,
    val deliver: FlowScreen = FlowScreen.Deliver,
    val demographicInfo: FlowScreen = FlowScreen.DemographicInfo,
    val documentAdd: FlowScreen = FlowScreen.DocumentAdd,
    val documentSignature: FlowScreen = FlowScreen.DocumentSignature,
    val downloadApp: FlowScreen = FlowScreen.DownloadApp,
    val emptyBox: FlowScreen = FlowScreen.EmptyBox,
    val homeSearch: FlowScreen = FlowScreen.HomeSearch,
    val house5: FlowScreen = FlowScreen.House5,
    val house6: FlowScreen = FlowScreen.House6,
    val houseFireworks: FlowScreen = FlowScreen.HouseFireworks,
    val houseUnderConstruction: FlowScreen = FlowScreen.HouseUnderConstruction,
    val houseWithShield: FlowScreen = FlowScreen.HouseWithShield,
    val inquiry: FlowScreen = FlowScreen.Inquiry,
    val makeAnOffer: FlowScreen = FlowScreen.MakeAnOffer,
    val networkError: FlowScreen = FlowScreen.NetworkError,
    val page1: FlowScreen = FlowScreen.Page1,
    val page2: FlowScreen = FlowScreen.Page2,
    val page3: FlowScreen = FlowScreen.Page3,
    val personalInfo: FlowScreen = FlowScreen.PersonalInfo,
    val priceSearch: FlowScreen = FlowScreen.PriceSearch,
    val register: FlowScreen = FlowScreen.Register,
    val scheduleHomeTour: FlowScreen = FlowScreen.ScheduleHomeTour,
    val socialSecurity: FlowScreen = FlowScreen.SocialSecurity,
    val startConversation: FlowScreen = FlowScreen.StartConversation,
    val status: FlowScreen = FlowScreen.Status,
    val statusNoX: FlowScreen = FlowScreen.StatusNoX,
    val transfer: FlowScreen = FlowScreen.Transfer,
    val uploadCloud: FlowScreen = FlowScreen.UploadCloud
) {
    // The illustrations the screens ask for by purpose
    val primary: FlowScreen get() = houseFireworks
    // Shares houseFireworks with primary, so Illustrations(houseFireworks = FlowScreen.Balloons)
    // makes both primary and main return Balloons; they can differ only if this getter points at
    // another field.
    val main: FlowScreen get() = houseFireworks
    // Maps to status rather than statusNoX, so overriding statusNoX leaves this value unchanged.
    val standard: FlowScreen get() = status
    // Computed on each read, so copy(emptyBox = FlowScreen.Inquiry).empty returns Inquiry.
    val empty: FlowScreen get() = emptyBox
    val notes: FlowScreen get() = addNote1
    val document: FlowScreen get() = documentAdd
    val requestSent: FlowScreen get() = deliver
    val twoFactorAuth: FlowScreen get() = houseWithShield
}

/*
 * Lists the app's illustration screens as enum constants, each paired with a drawable id taken
 * from ResourceIdsC. Every constant overrides the abstract id in its own body, and resId returns
 * that id. The title passed to the constructor is not declared as a property, so nothing outside
 * the constructor can read it. Lookups by name, such as valueOf, match the constant's name and not
 * that title.
 */
package app.ui.theme

import app.attrs2.ResourceIdsC

/**
 * Because every constant has a body, each one is an anonymous subclass of FlowScreen, so code that
 * needs the enum type from a constant's class should use declaringJavaClass. Ordinals follow the
 * written, alphabetical order: AddNote is 0, and UploadCloud, the 44th constant, is 43.
 */
enum class FlowScreen(title: String) {
    AddNote("AddNote") {
        // Each id is read from ResourceIdsC once, when the enum class initializes its constants,
        // and is stored in that constant.
        override val id: Int = ResourceIdsC.addNote
    },
    Address("Address") {
        override val id: Int = ResourceIdsC.address
    },
    AppointmentConfirmed("AppointmentConfirmed") {
        override val id: Int = ResourceIdsC.appointmentConfirmed
    },
    Assets("Assets") {
        override val id: Int = ResourceIdsC.assets
    },
    Balloons("Balloons") {
        override val id: Int = ResourceIdsC.balloons
    },
    BankAccount("Balloons") {
        override val id: Int = ResourceIdsC.bankAccount
    },
    BriefCase("BriefCase") {
        override val id: Int = ResourceIdsC.briefCase
    },
    ChangeData("ChangeData") {
        override val id: Int = ResourceIdsC.changeData
    },
    CheckWithPencil("CheckWithPencil") {
        override val id: Int = ResourceIdsC.checkWithPencil
    },
    Coborrower("Coborrower") {
        override val id: Int = ResourceIdsC.coborrower
    },
    CoborrowersIncomplete("CoborrowersIncomplete") {
        override val id: Int = ResourceIdsC.coborrowersIncomplete
    },
    Connectivity("Connectivity") {
        override val id: Int = ResourceIdsC.connectivity
    },
    ContactSearch("ContactSearch") {
        override val id: Int = ResourceIdsC.contactSearch
    },
    ConversationMultiple("ConversationMultiple") {
        override val id: Int = ResourceIdsC.conversationMultiple
    },
    CreditCard("CreditCard") {
        override val id: Int = ResourceIdsC.creditCard
    },
    DeclarationsLegal("DeclarationsLegal") {
        override val id: Int = ResourceIdsC.declarationsLegal
    },
    Deliver("Deliver") {
        override val id: Int = ResourceIdsC.deliver
    },
    DemographicInfo("DemographicInfo") {
        override val id: Int = ResourceIdsC.demographicInfo
    },
    DocumentAdd("DocumentAdd") {
        override val id: Int = ResourceIdsC.documentAdd
    },
    DocumentSignature("DocumentSignature") {
        override val id: Int = ResourceIdsC.documentSignature
    },
    DownloadApp("DownloadApp") {
        override val id: Int = ResourceIdsC.downloadApp
    },
    EmptyBox("EmptyBox") {
        override val id: Int = ResourceIdsC.emptyBox
    },
    HomeSearch("HomeSearch") {
        override val id: Int = ResourceIdsC.homeSearch
    },
    House5("House5") {
        override val id: Int = ResourceIdsC.house5
    },
    House6("House6") {
        override val id: Int = ResourceIdsC.house6
    },
    HouseFireworks("HouseFireworks") {
        override val id: Int = ResourceIdsC.houseFireworks
    },
    HouseUnderConstruction("HouseUnderConstruction") {
        override val id: Int = ResourceIdsC.houseUnderConstruction
    },
    HouseWithShield("HouseWithShield") {
        override val id: Int = ResourceIdsC.houseWithShield
    },
    Inquiry("Inquiry") {
        override val id: Int = ResourceIdsC.inquiry
    },
    MakeAnOffer("MakeAnOffer") {
        override val id: Int = ResourceIdsC.makeAnOffer
    },
    NetworkError("NetworkError") {
        override val id: Int = ResourceIdsC.networkError
    },
    Page1("Page1") {
        override val id: Int = ResourceIdsC.page1
    },
    Page2("Page2") {
        override val id: Int = ResourceIdsC.page2
    },
    Page3("Page3") {
        override val id: Int = ResourceIdsC.page3
    },
    PersonalInfo("PersonalInfo") {
        override val id: Int = ResourceIdsC.personalInfo
    },
    PriceSearch("PriceSearch") {
        override val id: Int = ResourceIdsC.priceSearch
    },
    Register("Register") {
        override val id: Int = ResourceIdsC.register
    },
    ScheduleHomeTour("ScheduleHomeTour") {
        override val id: Int = ResourceIdsC.scheduleHomeTour
    },
    SocialSecurity("SocialSecurity") {
        override val id: Int = ResourceIdsC.socialSecurity
    },
    StartConversation("StartConversation") {
        override val id: Int = ResourceIdsC.startConversation
    },
    Status("Status") {
        override val id: Int = ResourceIdsC.status
    },
    StatusNoX("StatusNoX") {
        override val id: Int = ResourceIdsC.statusNoX
    },
    Transfer("Transfer") {
        override val id: Int = ResourceIdsC.transfer
    },
    /**
     * This is the last constant. The semicolon after its body is required because the class
     * declares members below.
     */
    UploadCloud("UploadCloud") {
        override val id: Int = ResourceIdsC.uploadCloud
    };

    /**
     * Abstract, so a new constant that leaves out its own override fails to compile. resId depends
     * on every constant supplying it.
     */
    abstract val id: Int

    // The drawable id under the name the screens read it by
    val resId: Int get() = id
}

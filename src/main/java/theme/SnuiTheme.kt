/*
 * Exposes the app theme's colours, type scale, shadow depths, icons and illustrations under the
 * SNUI names the design-system screens use. Most members are getters that read AppTheme or
 * AppColors on each access instead of storing a value, so they follow whatever those return at
 * that moment. SnuiTheme gathers the palette, elevation, action-style and icon objects behind one
 * entry point, and the two enums pair each icon and illustration with its drawable for galleries.
 * Members that read AppTheme.colors are composable getters and can only be read during
 * composition.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.FlowScreen
import app.ui.theme.SNTypography
import app.ui.theme.SnuiIcon

/**
 * The design system under its SNUI names: the numbered palette, the type scale, the shadow levels,
 * the action text styles and the default icon, all taken from the app theme.
 */
object SnuiTheme {
    /**
     * Each read returns the same SnuiColors object; the lookups happen in the colour getters
     * inside it.
     */
    val colors: SnuiColors get() = SnuiColors
    /**
     * Each read builds a new SNTypography, filling display1 from the app's headlineLarge and
     * display2 from headlineMedium.
     */
    val typography: SNTypography
        get() = SNTypography(
            display1 = AppTheme.typography.headlineLarge,
            display2 = AppTheme.typography.headlineMedium
        )
    val elevations: SnuiElevations get() = SnuiElevations
    val actionTextStyles: ActionTextStyles get() = ActionTextStyles
    val icons: SnuiIcons get() = SnuiIcons
}

/** The palette in four steps per hue (1 lightest), the brand hues and their gradients. */
object SnuiColors {
    /**
     * This one is composable, unlike the other colours here, because it reads the current theme's
     * colour scheme rather than the AppColors set.
     */
    val background: Color @Composable get() = AppTheme.colors.background

    /**
     * Each step calls the AppColors function with the same number, 1 to 01 up to 4 to 04, and
     * gray, success, warning and error below follow the same pattern.
     */
    val primary1: Color get() = AppColors.primary01()
    val primary2: Color get() = AppColors.primary02()
    val primary3: Color get() = AppColors.primary03()
    val primary4: Color get() = AppColors.primary04()

    val gray1: Color get() = AppColors.gray01()
    val gray2: Color get() = AppColors.gray02()
    val gray3: Color get() = AppColors.gray03()
    val gray4: Color get() = AppColors.gray04()

    val success1: Color get() = AppColors.success01()
    val success2: Color get() = AppColors.success02()
    val success3: Color get() = AppColors.success03()
    val success4: Color get() = AppColors.success04()

    val warning1: Color get() = AppColors.warning01()
    val warning2: Color get() = AppColors.warning02()
    val warning3: Color get() = AppColors.warning03()
    val warning4: Color get() = AppColors.warning04()

    val error1: Color get() = AppColors.error01()
    val error2: Color get() = AppColors.error02()
    val error3: Color get() = AppColors.error03()
    val error4: Color get() = AppColors.error04()

    /**
     * The brand steps skip numbers: brand1 is brand01, brand2 is brand03 and brand3 is brand05, so
     * brand2 is the same colour ActionTextStyles.primary uses.
     */
    val brand1: Color get() = AppColors.brand01()
    val brand2: Color get() = AppColors.brand03()
    val brand3: Color get() = AppColors.brand05()
    /**
     * Each gradient runs left to right between two neighbouring brand steps and is built anew on
     * each read from the current brand getters.
     */
    val brandGradient1: Brush get() = Brush.horizontalGradient(listOf(brand1, brand2))
    val brandGradient2: Brush get() = Brush.horizontalGradient(listOf(brand2, brand3))
}

/** Shadow depths, level1 the flattest. */
object SnuiElevations {
    /**
     * From level2 on, each level doubles the one before it: 1, 2, 4, 8 and 16 dp.
     */
    val level1: Dp = 1.dp
    val level2: Dp = 2.dp
    val level3: Dp = 4.dp
    val level4: Dp = 8.dp
    val level5: Dp = 16.dp
}

/** Text of tappable actions: primary in the brand colour. */
object ActionTextStyles {
    /**
     * Both styles copy the app's button style and change only its colour: primary takes brand03
     * and secondary takes primary02.
     */
    val primary: TextStyle get() = AppTheme.typography.button.copy(color = AppColors.brand03())
    val secondary: TextStyle get() = AppTheme.typography.button.copy(color = AppColors.primary02())
}

object SnuiIcons {
    /**
     * Unlike the getter-based members above, this value is set once, when SnuiIcons is first used.
     */
    val defaultIcon: SnuiIcon = SnuiIcon.Circle
}

/** The app's text styles (body, caption, label, sectionTitle, subheading, ...). */
val textStyles: AppTypography get() = AppTheme.typography

/** Behind the component demo: the lightest gray of the palette. */
val DemoBackgroundColor: Color get() = AppColors.gray01()

/** Every icon of the design system with its drawable, for galleries. */
enum class SnuiIconAsset(val drawableRes: Int) {
    // Each entry copies resId from the SnuiIcon of the same name, so a gallery shows the icons in
    // this list's order.
    Plus(SnuiIcon.Plus.resId),
    AddContact(SnuiIcon.AddContact.resId),
    Warning(SnuiIcon.Warning.resId),
    ArrowLeft(SnuiIcon.ArrowLeft.resId),
    Chat(SnuiIcon.Chat.resId),
    Check(SnuiIcon.Check.resId),
    CheckCircle(SnuiIcon.CheckCircle.resId),
    Circle(SnuiIcon.Circle.resId),
    ChevronRight(SnuiIcon.ChevronRight.resId),
    ChevronLeft(SnuiIcon.ChevronLeft.resId),
    ChevronUp(SnuiIcon.ChevronUp.resId),
    ChevronDown(SnuiIcon.ChevronDown.resId),
    ChevronUpSmall(SnuiIcon.ChevronUpSmall.resId),
    ChevronDownSmall(SnuiIcon.ChevronDownSmall.resId),
    Close(SnuiIcon.Close.resId),
    Picture(SnuiIcon.Picture.resId),
    Info(SnuiIcon.Info.resId),
    Download(SnuiIcon.Download.resId),
    Mail(SnuiIcon.Mail.resId),
    MailOpen(SnuiIcon.MailOpen.resId),
    Document(SnuiIcon.Document.resId),
    Globe(SnuiIcon.Globe.resId),
    Link(SnuiIcon.Link.resId),
    House(SnuiIcon.House.resId),
    More(SnuiIcon.More.resId),
    Note(SnuiIcon.Note.resId),
    Paperclip(SnuiIcon.Paperclip.resId),
    PaperAirplane(SnuiIcon.PaperAirplane.resId),
    Phone(SnuiIcon.Phone.resId),
    Print(SnuiIcon.Print.resId),
    Edit(SnuiIcon.Edit.resId),
    Send(SnuiIcon.Send.resId),
    Clipboard(SnuiIcon.Clipboard.resId),
    Share(SnuiIcon.Share.resId),
    Lock(SnuiIcon.Lock.resId),
    Eye(SnuiIcon.Eye.resId),
    EyeCrossed(SnuiIcon.EyeCrossed.resId),
    Exit(SnuiIcon.Exit.resId),
    Search(SnuiIcon.Search.resId),
    Camera(SnuiIcon.Camera.resId),
    Menu(SnuiIcon.Menu.resId),
    File(SnuiIcon.File.resId);
}

/** Every illustration of the design system with its drawable, for galleries. */
enum class SnuiIllustration(val drawableRes: Int) {
    /**
     * Each entry takes the id of the FlowScreen of the same name as its drawableRes, so a gallery
     * can draw the illustration straight from that field.
     */
    AddNote(FlowScreen.AddNote.id),
    Address(FlowScreen.Address.id),
    AppointmentConfirmed(FlowScreen.AppointmentConfirmed.id),
    Assets(FlowScreen.Assets.id),
    Balloons(FlowScreen.Balloons.id),
    BankAccount(FlowScreen.BankAccount.id),
    BriefCase(FlowScreen.BriefCase.id),
    ChangeData(FlowScreen.ChangeData.id),
    CheckWithPencil(FlowScreen.CheckWithPencil.id),
    Coborrower(FlowScreen.Coborrower.id),
    CoborrowersIncomplete(FlowScreen.CoborrowersIncomplete.id),
    Connectivity(FlowScreen.Connectivity.id),
    ContactSearch(FlowScreen.ContactSearch.id),
    ConversationMultiple(FlowScreen.ConversationMultiple.id),
    CreditCard(FlowScreen.CreditCard.id),
    DeclarationsLegal(FlowScreen.DeclarationsLegal.id),
    Deliver(FlowScreen.Deliver.id),
    DemographicInfo(FlowScreen.DemographicInfo.id),
    DocumentAdd(FlowScreen.DocumentAdd.id),
    DocumentSignature(FlowScreen.DocumentSignature.id),
    DownloadApp(FlowScreen.DownloadApp.id),
    EmptyBox(FlowScreen.EmptyBox.id),
    HomeSearch(FlowScreen.HomeSearch.id),
    House5(FlowScreen.House5.id),
    House6(FlowScreen.House6.id),
    HouseFireworks(FlowScreen.HouseFireworks.id),
    HouseUnderConstruction(FlowScreen.HouseUnderConstruction.id),
    HouseWithShield(FlowScreen.HouseWithShield.id),
    Inquiry(FlowScreen.Inquiry.id),
    MakeAnOffer(FlowScreen.MakeAnOffer.id),
    NetworkError(FlowScreen.NetworkError.id),
    Page1(FlowScreen.Page1.id),
    Page2(FlowScreen.Page2.id),
    Page3(FlowScreen.Page3.id),
    PersonalInfo(FlowScreen.PersonalInfo.id),
    PriceSearch(FlowScreen.PriceSearch.id),
    Register(FlowScreen.Register.id),
    ScheduleHomeTour(FlowScreen.ScheduleHomeTour.id),
    SocialSecurity(FlowScreen.SocialSecurity.id),
    StartConversation(FlowScreen.StartConversation.id),
    Status(FlowScreen.Status.id),
    StatusNoX(FlowScreen.StatusNoX.id),
    Transfer(FlowScreen.Transfer.id),
    UploadCloud(FlowScreen.UploadCloud.id);
}

/** The design system's icon set under the name the demo lambdas use. */
typealias AppIcon = SnuiIcon

/** The theme's surface colour, for the system bars. */
@androidx.compose.runtime.Composable
fun surface(): Color = AppTheme.colors.surface

/** The colour of divider lines. */
val DividerColor: Color get() = AppColors.gray02()

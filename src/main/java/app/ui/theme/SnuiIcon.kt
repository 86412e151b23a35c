package app.ui.theme

import app.R

/**
 * The design system's icons, each a vector drawable. The enum name doubles as the icon's content
 * description and as the key an icon is stored or sent under (valueOf reads it back).
 */
enum class SnuiIcon(val resId: Int) {
    Plus(R.drawable.snui_ic_plus),
    AddContact(R.drawable.snui_ic_add_contact),
    Warning(R.drawable.snui_ic_warning),
    ArrowLeft(R.drawable.snui_ic_arrow_left),
    Chat(R.drawable.snui_ic_chat),
    Check(R.drawable.snui_ic_check),
    CheckCircle(R.drawable.snui_ic_check_circle),
    Circle(R.drawable.snui_ic_circle),
    ChevronRight(R.drawable.snui_ic_chevron_right),
    ChevronLeft(R.drawable.snui_ic_chevron_left),
    ChevronUp(R.drawable.snui_ic_chevron_up),
    ChevronDown(R.drawable.snui_ic_chevron_down),
    ChevronUpSmall(R.drawable.snui_ic_chevron_up_small),
    ChevronDownSmall(R.drawable.snui_ic_chevron_down_small),
    Close(R.drawable.snui_ic_close),
    Picture(R.drawable.snui_ic_picture),
    Info(R.drawable.snui_ic_info),
    Download(R.drawable.snui_ic_download),
    Mail(R.drawable.snui_ic_mail),
    MailOpen(R.drawable.snui_ic_mail_open),
    Document(R.drawable.snui_ic_document),
    Globe(R.drawable.snui_ic_globe),
    Link(R.drawable.snui_ic_link),
    House(R.drawable.snui_ic_house),
    More(R.drawable.snui_ic_more),
    Note(R.drawable.snui_ic_note),
    Paperclip(R.drawable.snui_ic_paperclip),
    PaperAirplane(R.drawable.snui_ic_paper_airplane),
    Phone(R.drawable.snui_ic_phone),
    Print(R.drawable.snui_ic_print),
    Edit(R.drawable.snui_ic_edit),
    Send(R.drawable.snui_ic_send),
    Clipboard(R.drawable.snui_ic_clipboard),
    Share(R.drawable.snui_ic_share),
    Lock(R.drawable.snui_ic_lock),
    Eye(R.drawable.snui_ic_eye),
    EyeCrossed(R.drawable.snui_ic_eye_crossed),
    Exit(R.drawable.snui_ic_exit),
    Search(R.drawable.snui_ic_search),
    Camera(R.drawable.snui_ic_camera),
    Menu(R.drawable.menu_icon),
    File(R.drawable.snui_ic_file);

    fun resId(): Int = resId

    // The same drawable id under the names some screens read it by
    val iconRes: Int get() = resId
    val drawableRes: Int get() = resId
    val illustration: Int get() = resId
}

/**
 * Screens that name the icon set AppIcon use the same icons.
 */
typealias AppIcon = SnuiIcon

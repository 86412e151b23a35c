/*
 * Holds ready-made composable lambdas that draw NoteScreen in three states: no note, a
 * one-sentence note and a multi-paragraph note. It also holds a note icon and a scaffold slot that
 * draws nothing. Every click callback passed to NoteScreen is an empty lambda, so taps do nothing
 * and only layout and text are shown. Each note's updatedDate is a fresh Date() made when its
 * lambda runs, so the shown time follows the moment of composition rather than a fixed value.
 */
package app.preview2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.emptystate.SNUIScaffoldState
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import java.util.Date
import app.borrower.model.Note

/**
 * As a Kotlin object, its lambdas are built once when the object is first used and then shared by
 * every caller, so they must not capture per-call state.
 */
object NotePreviews {
    /**
     * The lambda has no parameters, so its type is inferred as a composable () -> Unit. Both
     * vectorResource and stringResource read resources through the current composition, which is
     * why the lookups sit inside the composable lambda rather than running when the object is
     * created. The image comes from AppTheme.icons.notes.resId and the content description from
     * ResourceIds.iconContentDescription.
     */
    val appIcon = @Composable {
        Icon(
            ImageVector.vectorResource(id = AppTheme.icons.notes.resId),
            contentDescription = stringResource(ResourceIds.iconContentDescription),
        )
    }

    /**
     * Accepts an SNUIScaffoldState but never reads it and emits no UI, so any slot filled with it
     * stays blank whatever the scaffold state is.
     */
    val slotPreview: @Composable (SNUIScaffoldState) -> Unit = {
    }
    /**
     * The note argument is left out, so NoteScreen falls back on its own default for note, which
     * Kotlin requires to exist for this call to compile. This is the only entry here that shows
     * the screen without a supplied note.
     */
    val emptyCardPreview: @Composable () -> Unit = {
        NoteScreen(
            addEditNoteClicked = {},
            backClicked = {},
            exitClicked = {},
        )
    }
    /**
     * A single short sentence with no line breaks, giving NoteScreen a body that fits on one line
     * at most widths. Date() is evaluated every time the lambda is invoked, so recomposition can
     * show a newer time.
     */
    val shortNotePreview: @Composable () -> Unit = {
        NoteScreen(
            note = Note(
                note = "This is a note",
                updatedDate = Date()
            ),
            addEditNoteClicked = {},
            backClicked = {},
            exitClicked = {},
        )
    }
    /**
     * The body is one string built with + from five paragraphs, each separated by a blank line
     * ("\n\n"). This makes NoteScreen lay out several hundred words, including explicit paragraph
     * breaks, with the same empty callbacks and a fresh Date() as the short case.
     */
    val longNotePreview: @Composable () -> Unit = {
        NoteScreen(
            note = Note(
                note = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                "incididunt ut labore et dolore magna aliqua. Et leo duis ut diam. At elementum eu facilisis sed " +
                "odio. Mattis aliquam faucibus purus in massa tempor nec feugiat nisl. Nisi scelerisque eu ultrices " +
                "vitae auctor eu augue ut lectus. Fusce ut placerat orci nulla pellentesque dignissim enim sit. " +
                "Cursus in hac habitasse platea dictumst. Tellus pellentesque eu tincidunt tortor aliquam. Aliquam ut " +
                "porttitor leo a diam. Eleifend donec pretium vulputate sapien nec sagittis. Integer feugiat " +
                "scelerisque varius morbi enim nunc faucibus. Etiam dignissim diam quis enim lobortis scelerisque. " +
                "Nulla facilisi etiam dignissim diam. Odio eu feugiat pretium nibh ipsum consequat nisl vel pretium. " +
                "Arcu vitae elementum curabitur vitae nunc sed velit dignissim sodales. Diam in arcu cursus euismod " +
                "quis viverra nibh cras.\n" +
                "\n" +
                "Sed libero enim sed faucibus turpis in eu mi bibendum. Maecenas accumsan lacus vel facilisis " +
                "volutpat est velit. Nisl tincidunt eget nullam non nisi est sit amet facilisis. Et netus et " +
                "malesuada fames ac turpis egestas maecenas pharetra. Aliquet lectus proin nibh nisl condimentum id " +
                "venenatis a condimentum. Viverra nibh cras pulvinar mattis nunc. Eget mauris pharetra et ultrices. " +
                "Laoreet non curabitur gravida arcu ac tortor. Nunc pulvinar sapien et ligula ullamcorper. Malesuada " +
                "bibendum arcu vitae elementum curabitur vitae nunc. Vulputate mi sit amet mauris commodo. Ut morbi " +
                "tincidunt augue interdum.\n" +
                "\n" +
                "Tempus iaculis urna id volutpat lacus laoreet. Scelerisque viverra mauris in aliquam. Velit " +
                "euismod in pellentesque massa placerat duis ultricies lacus sed. Venenatis lectus magna fringilla " +
                "urna porttitor rhoncus. Scelerisque in dictum non consectetur a erat nam. Ut aliquam purus sit " +
                "amet luctus venenatis lectus. Ac turpis egestas integer eget aliquet nibh praesent. Eget velit " +
                "aliquet sagittis id consectetur purus. Cursus euismod quis viverra nibh cras pulvinar. Pretium " +
                "aenean pharetra magna ac placerat vestibulum lectus mauris ultrices. Fusce id velit ut tortor " +
                "pretium. Commodo sed egestas egestas fringilla phasellus faucibus.\n" +
                "\n" +
                "Pharetra magna ac placerat vestibulum lectus mauris ultrices. Sem viverra aliquet eget sit amet " +
                "tellus cras. Lacus vestibulum sed arcu non odio. Donec enim diam vulputate ut pharetra sit amet. " +
                "Sit amet mattis vulputate enim nulla aliquet porttitor lacus luctus. Tempus urna et pharetra " +
                "pharetra massa massa ultricies mi quis. Commodo elit at imperdiet dui accumsan. Et tortor at risus " +
                "viverra adipiscing at in tellus integer. Pulvinar elementum integer enim neque. Vulputate mi sit " +
                "amet mauris commodo. Feugiat pretium nibh ipsum consequat nisl. Est velit egestas dui id ornare " +
                "arcu odio. Sed odio morbi quis commodo odio aenean sed.\n" +
                "\n" +
                "Interdum varius sit amet mattis vulputate. Odio ut sem nulla pharetra diam sit amet nisl suscipit. " +
                "Nec feugiat nisl pretium fusce id. Pharetra vel turpis nunc eget lorem. Lectus nulla at volutpat " +
                "diam ut. Massa placerat duis ultricies lacus. Ultrices mi tempus imperdiet nulla malesuada. Sed " +
                "adipiscing diam donec adipiscing tristique risus nec feugiat in. Leo integer malesuada nunc vel " +
                "risus commodo viverra. Maecenas accumsan lacus vel facilisis volutpat est velit egestas. Tempus " +
                "quam pellentesque nec nam aliquam sem et tortor. Volutpat diam ut venenatis tellus. Porta non " +
                "pulvinar neque laoreet suspendisse interdum consectetur. Vel pharetra vel turpis nunc eget lorem " +
                "dolor. Dolor magna eget est lorem ipsum dolor sit. Lectus mauris ultrices eros in cursus. Quis " +
                "lectus nulla at volutpat diam ut venenatis tellus in. Ut tortor pretium viverra suspendisse potenti. " +
                "Vitae proin sagittis nisl rhoncus mattis rhoncus urna neque viverra. Neque viverra justo nec " +
                "ultrices dui.",
                updatedDate = Date()
            ),
            addEditNoteClicked = {},
            backClicked = {},
            exitClicked = {},
        )
    }
}

/*
 * Collects toolbar settings (click listeners, a title, an action label) through chainable setters,
 * then applies them all at once in bindToolbar to the views inside the activity's toolbar.
 * bindToolbar reads the fields only when it runs, so every setter must be called before it, and
 * later changes show only after another bind. A null listener hides its view, and the partner and
 * edit buttons are further gated by userPermissions. When a search listener is set, bindToolbar
 * also wires a search mode that swaps the title layout for a search field and reports each query.
 * requestContactsPermissions stands apart from the rest and only asks the activity for the
 * contacts permission.
 */
package app.bridge

import android.Manifest
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.auth2.UserPermissions
import app.graphql.ResourceIds3
import app.ui.util.hideKeyboard
import app.ui.util.showKeyboard
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SNUIAvatar
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Wraps functionality for our toolbar.
 */
class ToolbarController constructor(
    private val activity: SNAppCompatActivity,
    private val userPermissions: UserPermissions
) {

    /**
     * bindToolbar hides the matching view while its listener is null, and passing null to
     * setOnClickListener also removes any earlier handler.
     */
    private var navigationClickListener: View.OnClickListener? = null
    private var closeClickListener: View.OnClickListener? = null
    /**
     * Receives the current query text, and receives "" whenever search is opened, cleared or
     * closed.
     */
    private var searchListener: ((String) -> Unit)? = null
    private var trailingClickListener: View.OnClickListener? = null
    private var partnerClickListener: View.OnClickListener? = null
    private var textActionClickListener: View.OnClickListener? = null
    private var editClickListener: View.OnClickListener? = null
    private var avatarClickListener: View.OnClickListener? = null
    private var menuClickListener: View.OnClickListener? = null
    private var overflowClickListener: View.OnClickListener? = null
    /**
     * Only an exact false makes bindToolbar show the search button; both null and true hide it.
     */
    private var clearButtonFlag: Boolean? = null
    private var titleText: String? = null
    /**
     * The -1 sentinel means "unset": the action button then keeps whatever text it already has.
     */
    private var actionTextRes: Int = -1
    /**
     * While this is -1, bindToolbar falls back to titleText, and then to an empty title.
     */
    private var titleRes: Int = -1

    // Builder-style spellings of the setters and of bindToolbar, for callers that chain them
    fun toolbar(): ToolbarController = this
    fun title(resId: Int): ToolbarController = setTitleRes(resId)
    fun title(text: String): ToolbarController = setTitle(text)
    fun build() = bindToolbar()
    fun commit() = bindToolbar()
    fun withTitle(text: String): ToolbarController = setTitle(text)
    /**
     * Wrapping the lambda in a listener makes the navigation button visible at the next bind.
     */
    fun withBackAction(action: () -> Unit): ToolbarController =
        setNavigationClickListener(View.OnClickListener { action() })
    fun configure(): ToolbarController = this
    /**
     * reset runs first, so back navigation is the only setting left afterwards.
     */
    fun withDefaults(): ToolbarController = reset().enableBack()
    fun enableBack(): ToolbarController = withBackAction { activity.onBackPressed() }
    fun setTitle(resId: Int): ToolbarController = setTitleRes(resId)
    /**
     * A label alone does not show the action button; a listener from setActionListener is also
     * needed.
     */
    fun setActionTitle(resId: Int): ToolbarController = apply { actionTextRes = resId }
    fun setActionListener(listener: View.OnClickListener?): ToolbarController =
        apply { textActionClickListener = listener }

    /** Clears every stored setting, so the toolbar is configured afresh. */
    fun reset(): ToolbarController = apply {
        navigationClickListener = null
        closeClickListener = null
        searchListener = null
        trailingClickListener = null
        partnerClickListener = null
        textActionClickListener = null
        editClickListener = null
        avatarClickListener = null
        menuClickListener = null
        overflowClickListener = null
        clearButtonFlag = null
        titleText = null
        // The -1 values are restored so that bindToolbar treats both resources as unset again.
        actionTextRes = -1
        titleRes = -1
    }

    fun setTrailingClickListener(listener: View.OnClickListener?): ToolbarController {
        trailingClickListener = listener
        return this
    }

    fun setAvatarClickListener(listener: View.OnClickListener?): ToolbarController {
        avatarClickListener = listener
        return this
    }

    fun setNavigationClickListener(listener: View.OnClickListener?): ToolbarController {
        navigationClickListener = listener
        return this
    }

    fun setPartnerClickListener(listener: View.OnClickListener?): ToolbarController {
        partnerClickListener = listener
        return this
    }

    fun setEditClickListener(listener: View.OnClickListener?): ToolbarController {
        editClickListener = listener
        return this
    }

    /**
     * Expects the activity's layout to already contain the toolbar id, and makes that toolbar the
     * support action bar. The default title is turned off because the title is drawn in a separate
     * TextView.
     */
    fun bindToolbar() {
        val toolbar = activity.findViewById<Toolbar>(ResourceIds3.toolbar)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)

        toolbar.findViewById<ImageButton>(ResourceIds3.navigationButton).let { button ->
            button.visibility = if (navigationClickListener != null) View.VISIBLE else View.GONE
            button.setOnClickListener(navigationClickListener)
        }

        if (textActionClickListener != null) {
            toolbar.findViewById<TextView>(ResourceIds3.textActionButton).let { button ->
                button.visibility = View.VISIBLE
                // When a label resource is set, it is shown in upper case.
                if (actionTextRes != -1) button.text = activity.getString(actionTextRes).uppercase()
                button.setOnClickListener(textActionClickListener)
            }
        } else {
            toolbar.findViewById<TextView>(ResourceIds3.textActionButton).visibility = View.GONE
        }

        // The listener alone is not enough: the user also needs the "allowCreatePartner"
        // permission or super-user status, or else the button stays hidden.
        if (partnerClickListener != null && (userPermissions.hasPermission("allowCreatePartner") ||
                userPermissions.isSuperUser())
        ) {
            toolbar.findViewById<ImageButton>(ResourceIds3.partnerButton).let { button ->
                button.visibility = View.VISIBLE
                button.setOnClickListener(partnerClickListener)
            }
        } else {
            toolbar.findViewById<ImageButton>(ResourceIds3.partnerButton).visibility = View.GONE
        }

        // Edit needs both a listener and canEdit(); failing either hides the button.
        if (editClickListener != null && userPermissions.canEdit()) {
            toolbar.findViewById<ImageButton>(ResourceIds3.editButton).let { button ->
                button.visibility = View.VISIBLE
                button.setOnClickListener(editClickListener)
            }
        } else {
            toolbar.findViewById<ImageButton>(ResourceIds3.editButton).visibility = View.GONE
        }

        // With a listener set, the avatar's visibility is left untouched, so it keeps its layout
        // or earlier state; only the null case hides it.
        if (avatarClickListener != null) {
            toolbar.findViewById<SNUIAvatar>(ResourceIds3.avatar).let { button ->
                button.setOnClickListener(avatarClickListener)
            }
        } else {
            toolbar.findViewById<SNUIAvatar>(ResourceIds3.avatar).visibility = View.GONE
        }

        // The safe calls let the menu and overflow buttons be absent from the layout. The other
        // lookups here are used without a null check.
        toolbar.findViewById<ImageButton>(ResourceIds3.menuButton).let { button ->
            button?.visibility = if (menuClickListener != null) View.VISIBLE else View.GONE
            button?.setOnClickListener(menuClickListener)
        }

        toolbar.findViewById<ImageButton>(ResourceIds3.overflowButton).let { button ->
            button?.visibility = if (overflowClickListener != null) View.VISIBLE else View.GONE
            button?.setOnClickListener(overflowClickListener)
        }

        // The whole trailing container is shown or hidden, but the click goes to the button inside
        // it.
        toolbar.findViewById<View>(ResourceIds3.trailingContainer).let { view ->
            view.visibility = if (trailingClickListener != null) View.VISIBLE else View.GONE
            toolbar.findViewById<ImageButton>(ResourceIds3.trailingButton)
                .setOnClickListener(trailingClickListener)
        }

        // The resource wins over the text: if both setTitleRes and setTitle were called, the
        // resource string is shown.
        toolbar.findViewById<TextView>(ResourceIds3.toolbarTitle).text = if (titleRes != -1)
            toolbar.context.getString(titleRes) else titleText ?: ""

        toolbar.findViewById<ImageButton>(ResourceIds3.searchButton)
            .visibility = if (clearButtonFlag == false) View.VISIBLE else View.GONE

        // Search views are wired only when a search listener exists. All four search buttons
        // report "" to the listener, inside try/catch so that a throwing listener is printed and
        // the click still finishes.
        if (searchListener != null) {
            val text = toolbar.findViewById<EditText>(ResourceIds3.searchInput)
            val clearButton = toolbar.findViewById<ImageButton>(ResourceIds3.searchClearButton)
            val closeButton = toolbar.findViewById<ImageButton>(ResourceIds3.searchCloseButton)
            val searchLayout = toolbar.findViewById<FrameLayout>(ResourceIds3.searchLayout)
            val titleLayout = toolbar.findViewById<LinearLayout>(ResourceIds3.titleLayout)
            clearButton.setOnClickListener {
                // setText also reaches the SearchTextWatcher, which hides the clear button and
                // reports the empty text before the explicit call below.
                text.setText("")
                try {
                    searchListener?.invoke("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val textWatcher = SearchTextWatcher(clearButton, this)
            text.addTextChangedListener(textWatcher)
            // Opening search hides the clear button and the title, shows the search layout, and
            // focuses the input, which in turn raises the keyboard through the focus listener
            // below.
            toolbar.findViewById<ImageButton>(ResourceIds3.searchButton).setOnClickListener {
                clearButton.visibility = View.GONE
                searchLayout.visibility = View.VISIBLE
                titleLayout.visibility = View.GONE
                text.requestFocus()
                try {
                    searchListener?.invoke("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Closing search reverses the open step, empties the query, and then hides the
            // keyboard.
            closeButton.setOnClickListener {
                text.setText("")
                searchLayout.visibility = View.GONE
                titleLayout.visibility = View.VISIBLE
                try {
                    searchListener?.invoke("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                text.hideKeyboard()
            }
            // The keyboard is shown only on gaining focus; losing focus does nothing here.
            text.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    text.showKeyboard()
            }
        }
        // The close button's visibility is never changed here; with no close listener it simply
        // has no click handler.
        toolbar.findViewById<ImageButton>(ResourceIds3.closeButton)
            .setOnClickListener(closeClickListener)
    }

    fun finishOnCloseClick(): ToolbarController {
        // This writes the same field as setCloseCallback, so whichever of the two is called last
        // wins.
        closeClickListener = View.OnClickListener { activity.finish() }
        return this
    }

    fun setCloseCallback(listener: () -> Unit): ToolbarController {
        closeClickListener = View.OnClickListener { listener.invoke() }
        return this
    }

    /**
     * Asks for the contacts permission when it is not granted yet. The request is made on the main
     * thread; disposing the result before then cancels it.
     */
    fun requestContactsPermissions(): Disposable = Completable.fromAction {
        // When the permission is already granted, nothing is requested and the Completable just
        // completes. Otherwise the answer goes to the activity together with
        // CONTACTS_PERMISSION_REQUEST.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), CONTACTS_PERMISSION_REQUEST)
        }
    }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()

    fun setTitleRes(resId: Int): ToolbarController {
        this.titleRes = resId
        return this
    }

    fun setTitle(str: String): ToolbarController {
        this.titleText = str
        return this
    }

    /**
     * Holds the controller, not the listener itself, so each text change calls whatever
     * searchListener is stored at that moment.
     */
    private class SearchTextWatcher(
        private val clearButton: ImageButton,
        private val toolbar: ToolbarController
    ) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // INVISIBLE rather than GONE keeps the clear button's space in the layout while the
            // query is empty.
            clearButton.visibility = if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
            try {
                toolbar.searchListener?.invoke(s.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun afterTextChanged(s: Editable) = Unit
    }

    companion object {
        /** The request code the contacts permission is asked with. */
        const val CONTACTS_PERMISSION_REQUEST = 4101
    }
}

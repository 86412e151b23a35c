/*
 * Runs the links step of the partner flow: it loads the partner's links into editable rows, lets
 * the user add rows, and on submit writes the changes back before moving on. LinkListAdapter holds
 * the rows as LinkSelection objects and reports which stored links to delete and which edited
 * links to save. onSubmitClicked validates both the attached row views and the adapter's data,
 * then runs the save and delete together and reloads the links. Only after that does it call
 * viewModel8.nextStep(); any failure shows a toast and keeps the user on this step.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.GetLinksRequest
import contacts.LinkResult
import databinding.PartnerFlow3Binding
import app.di.ComponentInjector
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.profile.LinkRepository
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.ui.util.showLongToastText

class PartnerFlowFragment3: PartnerFlowFragment() {
    @Inject
    lateinit var linkUtils: LinkRepository
    private lateinit var binding: PartnerFlow3Binding
    /**
     * Created in setupRecyclerView, which onViewCreated runs before onProfilesReady, whose success
     * callback reloads this adapter.
     */
    private lateinit var customButtonAdapter: LinkListAdapter

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectPartnerFlowFragment3(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PartnerFlow3Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindClickListeners()
        onProfilesReady()
    }

    private fun bindClickListeners() {
        binding.addLinkButton.setOnClickListener(::onAddRowClicked)
        binding.submitButton.setOnClickListener(::onSubmitClicked)
    }

    private fun setupRecyclerView() {
        customButtonAdapter = LinkListAdapter()

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.customButtonListView.layoutManager = layoutManager
        binding.customButtonListView.adapter = customButtonAdapter
    }

    override fun onProfilesReady() {
        val request = GetLinksRequest(ct_key = viewModel8.partner.contactKey, use_cloudflare_cache = false)
        trackDisposable(linkUtils.fetchLinks(request, background_load = true).subscribe(
            { result ->
                customButtonAdapter.reloadWith(result.items(), result.types())
            },
            {
                error -> handleLoadError(error)
            }
        ))
    }

    private fun handleLoadError(e: Throwable) {
        e.printStackTrace()
        log().recordException(e)
        activity?.let { showLongToastText(it, getString(ResourceIds.error_loading_links)) }
    }

    private fun handleSubmitError(e: Throwable) {
        e.printStackTrace()
        log().recordException(e)
        activity?.let { showLongToastText(it, getString(ResourceIds.error_saving_links)) }
    }

    private fun onAddRowClicked(ignored: View) {
        (activity as SNAppCompatActivity).hideKeyboard()
        customButtonAdapter.addItem()
        // The new row is appended, so itemCount - 1 is its position; with 3 rows before the click,
        // the list scrolls to position 3.
        binding.customButtonListView.scrollToPosition(customButtonAdapter.itemCount - 1)
    }

    private fun onSubmitClicked(ignored: View) {
        // The originals are stored on the view model even when nothing is sent afterwards.
        if (!validateFields()) return
        val originalLinks = customButtonAdapter.getOriginalLinks()
        val modifiedLinks = customButtonAdapter.getModifiedLinks()
        viewModel8.setOriginalLinks(originalLinks)
        // With nothing to save or delete, the step advances at once without any network call.
        if (originalLinks.isEmpty() && modifiedLinks.isEmpty()) {
            viewModel8.nextStep()
            return
        }

        // Seeded with an already-completed Completable so the merge always has a source, even when
        // only one of the calls below is added.
        val clearCompletables = mutableListOf(Completable.complete())

        if (modifiedLinks.isNotEmpty()) {
            clearCompletables += linkUtils.save(viewModel8.partner.contactKey, modifiedLinks).hide().ignoreElement()
        }

        if (originalLinks.isNotEmpty()) {
            clearCompletables += linkUtils.deleteLinks(item_ids = originalLinks, partner = viewModel8.partner).ignoreElement()
        }

        // Once all saves and deletes are done, reload the links; an empty result falls back to an empty LinkResult
        val submit = Completable.merge(clearCompletables)
            .toSingle { true }
            .flatMap {
                // The reload's result is discarded; it only has to finish before nextStep. merge
                // subscribes to the save and delete together, and an error from either skips the
                // reload.
                linkUtils.fetchLinks(GetLinksRequest(ct_key = viewModel8.partner.contactKey, use_cloudflare_cache = false), false)
                    .toSingle(LinkResult())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // An error from the save, delete or reload only shows the saving-error toast, so the user
        // stays here and can submit again.
        trackDisposable(submit.subscribe(
            {
                viewModel8.nextStep()
            },
            { error ->
                handleSubmitError(error)
            }
        ))
    }

    private fun validateFields(): Boolean {
        var valid = true
        // Only row views the RecyclerView has attached are checked here; every row is visited
        // rather than stopping at the first, so each blank field shows its own error.
        for (i in 0 until binding.customButtonListView.childCount) {
            val cardView = binding.customButtonListView.getChildAt(i)
            val labelEditText = cardView.findViewById<TextInputEditText>(ResourceIds3.link_label)
            if (labelEditText.text.toString().isBlank()) {
                labelEditText.error = getString(ResourceIds.label_is_required)
                valid = false
            }

            val typeSpinner = cardView.findViewById<AppCompatSpinner>(ResourceIds3.link_type_spinner)
            if (customButtonAdapter.isTypeEnabled(typeSpinner.getSelectedItemPosition())) {
                val valueText = cardView.findViewById<TextInputEditText>(ResourceIds3.link_value)
                if (valueText.text.toString().isBlank()) {
                    valueText.error = getString(ResourceIds.value_is_required)
                    valid = false
                }
            }
        }
        // Rows scrolled out of view have no child view above, so the label and value each row holds
        // are checked as well.
        val invalidRow = customButtonAdapter.getItems().any {
            // An out-of-range selectedIndex such as -1 gives null here, so that row needs no
            // value.
            it.note.isBlank() || (it.titleOptions.getOrNull(it.selectedIndex)?.isEnabled == true && it.value.isBlank())
        }
        return valid && !invalidRow
    }

    class LinkSelection(titleOptions: List<contacts.LinkType>) {
        val titleOptions = titleOptions
        val titles = titleOptions.map { lt -> lt.displayName }
        var title = ""
            private set

        /**
         * The initializer sets the field directly, so a new row keeps url empty until an index is
         * assigned; assigning 2 sets url to titleOptions[2].displayName, and an out-of-range index
         * leaves url unchanged.
         */
        var selectedIndex = 0
            set(value) {
                field = value
                if (value >= 0 && value < titleOptions.size) {
                    url = titleOptions[value].displayName
                }
            }

        var value = ""
        var url = ""
        /**
         * value "" with type index 2 assigned gives that type's display name.
         */
        fun getDisplayValue() = if (value.isBlank()) url else value

        var notes = ""

        /** The type names the row's spinner offers. */
        val titleLabels get() = titles

        /** The notes under the link, as the row's second field edits them. */
        var note: String
            get() = notes
            set(value) {
                notes = value
            }

        val subtitle: String get() = notes

        private var loadedLink: contacts.AbstractLink? = null

        /**
         * Falls back to the loaded link's type; a row made by the primary constructor has no
         * loaded link, so its index must be in range.
         */
        val selectedLinkType get() = titleOptions.getOrNull(selectedIndex)?.key ?: loadedLink!!.type

        constructor(link: contacts.AbstractLink, linkTypes: List<contacts.LinkType>): this(linkTypes) {
            this.title = link.title
            this.url = link.url
            this.value = link.url
            this.notes = link.subtitle
            this.loadedLink = link

            // Set last, so when link.type matches an option, url becomes that option's display
            // name while value keeps link.url; with no match indexOfFirst gives -1, url stays
            // link.url and selectedLinkType falls back to link.type.
            selectedIndex = titleOptions.indexOfFirst { it.key == link.type }
        }

        /** A row for a link as the links service returns it. */
        constructor(item: contacts.ContactItem, linkTypes: List<contacts.LinkType>): this(contacts.AbstractLink.from(item), linkTypes)

        fun toLink(): contacts.AbstractLink {
            // title is only set by the link constructor, so a newly added row saves an empty
            // title.
            val title = this.title
            val type = this.selectedLinkType
            val value = getDisplayValue()
            val subtitle = this.notes

            return contacts.AbstractLink(title = title, type = type, url = value, subtitle = subtitle)
        }
    }
}

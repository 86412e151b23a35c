/*
 * Shows a scrolling list of feed items for one FeedType, using a ProspectViewModel shared with the
 * host activity. newInstance puts the type into the arguments, onCreateView reads it back, and
 * onViewCreated then wires the list, pull-to-refresh and three view-model streams. New lists go to
 * updateList, errors go to onError, and the cached flag toggles an indicator. Tapping an item
 * opens its summary URL in a custom tab or starts RssDetailActivity.
 */
package com.ralmetia.rss.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ComponentInjector
import app.loans.ImageLoader
import app.ui.util.StringUtils
import app.ui.util.getErrorMessage
import app.ui.util.isLoggedIn
import util.openCustomTab
import util.showErrorDialog
import util.errorSource
import app.ui.util.showShortToastText
import app.ui.util.toObservable
import com.ralmetia.core.controllers.SNFragment
import feed.FeedItem
import feed.FeedType
import bindings.RssFeedBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import norriria.ProspectAdapter
import norriria.ProspectViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RssFeedFragment : SNFragment() {
    companion object Factory {
        /**
         * The enum name is stored under "FEED_TYPE" and parsed with valueOf in onCreateView, so a
         * fragment built without this factory has no argument; the "" fallback then makes valueOf
         * throw IllegalArgumentException.
         */
        fun newInstance(type: FeedType): RssFeedFragment {
            val fragment = RssFeedFragment()
            val args = Bundle()
            args.putString("FEED_TYPE", type.name)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var picassoUtils: ImageLoader
    private lateinit var type: FeedType
    private lateinit var customTabService: Single<Boolean>
    private lateinit var binding: RssFeedBinding
    private val viewModel: ProspectViewModel by activityViewModels()

    override fun injectDependencies(appComponent: ComponentInjector) =
        appComponent.injectRssFeedFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The type is set here, before onViewCreated, because the observers and refresh calls
        // there read this lateinit field.
        type = FeedType.valueOf(arguments?.getString("FEED_TYPE") ?: "")
        binding = RssFeedBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the click subscription below, since openItem subscribes to this Single
        // on every click.
        customTabService = observeServiceBound()
        val adapter = ProspectAdapter(requireContext(), picassoUtils)
        trackDisposable(adapter.observeClicks().subscribe { openItem(it) })
        val lm = LinearLayoutManager(context)
        lm.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { refreshFeed() }
        // Both streams are tied to viewLifecycleOwner, so updateList and onError only run while
        // the view exists.
        viewModel.getLiveData(type).observe(viewLifecycleOwner) { updateList(it) }
        viewModel.observeRss(type).observe(viewLifecycleOwner) { onError(it) }
        // startWith(false) plus distinctUntilChanged keeps the indicator hidden until the cached
        // flag first turns true. debounce waits for 500 ms without changes, so quick toggles only
        // show the last value. debounce emits off the main thread, which is why observeOn moves
        // the view updates back to it.
        viewModel.observeCached(type).toObservable(this)
            .startWith(false).distinctUntilChanged().debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.cachedIndicator.visibility = if (it) View.VISIBLE else View.GONE
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    private fun onError(e: Throwable) {
        binding.swipeRefreshLayout.isRefreshing = false
        context?.let { it.showErrorDialog(errorSource(), e) }
    }

    /**
     * A pull is a forced refresh (true) only for a logged-in user; otherwise the spinner is
     * stopped at once and an error toast is shown.
     */
    private fun refreshFeed() {
        context?.let { ctx ->
            if (ctx.isLoggedIn()) {
                viewModel.refresh(type, true)
            } else {
                binding.swipeRefreshLayout.isRefreshing = false
                showShortToastText(ctx, ctx.getErrorMessage())
            }
        }
    }

    private fun openDetail(item: FeedItem) {
        context?.let { ctx ->
            startActivity(Intent(ctx, RssDetailActivity::class.java).apply {
                putExtra("RSS_ITEM", item)
            })
        }
    }

    private fun openItem(item: FeedItem) {
        activity?.let { activity ->
            val url = item.summaryOrNull
            // A custom tab is used only when summaryOrNull is non-null and longText is not
            // meaningful. For example, a null summary or a meaningful longText leads to
            // openDetail.
            if (url?.let { StringUtils.isMeaningful(item.longText).not() } == true) {
                customTabService.subscribe({
                    try {
                        // If opening the tab throws, the item falls back to the detail screen.
                        activity.openCustomTab(url, null, it)
                    } catch (e: Exception) {
                        openDetail(item)
                    }
                }, {
                    it.printStackTrace()
                })
            } else {
                openDetail(item)
            }
        }
    }

    private fun updateList(list: List<FeedItem>?) {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // A null or empty list with no refresh in progress asks for a non-forced refresh (false);
        // during a refresh it shows the empty view instead. The adapter is given the list either
        // way, null included.
        if (list.isNullOrEmpty()) {
            if (viewModel.isRefreshing) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                viewModel.refresh(type, false)
            }
        } else {
            binding.emptyView.visibility = View.GONE
        }
        (binding.recyclerView.adapter as? ProspectAdapter)?.items = list
    }
}

/*
 * Renders each authentication attempt from the session into this screen and sends the user's
 * choices back through handleAttemptResult. onCreate sets up the binding, the title switcher and
 * the two lists, then subscribes to sessionUtils.getAuthSubject() on the main thread so that every
 * emitted attempt goes through bindTo. bindTo either leaves the screen (no state definition, or an
 * expert chooser) or updates every view, passes the attempt to both adapters, resubscribes to
 * action clicks and may schedule one timed retry. The two disposable fields hold the latest bind's
 * subscriptions, so each new attempt replaces the click and retry subscriptions from the one
 * before.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.model.ApiBaseUrlList
import com.ralmetia.auth.models.AuthenticationActionAdapter
import app.auth.AuthenticationAttempt
import com.ralmetia.auth.models.AuthenticationFieldAdapter
import databinding.AuthenticationMainBinding
import app.di.ComponentInjector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.profile.ProfileRepository
import recycler.NoAnimationItemAnimator
import app.graphql.AnimRes
import app.graphql.LayoutRes
import app.ui.util.StringUtils

/**
 * Authentication screen that binds an [AuthenticationAttempt]: its title, details,
 * fields, actions and automatic retry.
 */
class AuthenticationMainActivity : AbstractAuthenticationMainActivity() {

    /**
     * Filled in by setupComponent through the injector; it is not read anywhere in this class.
     */
    @Inject lateinit var presenter: ProfileRepository

    /**
     * Subscription to the action adapter's clicks for the attempt bound last; bindTo disposes it
     * before creating a new one, so clicks are never handled twice.
     */
    private var attemptDisposable: Disposable? = null

    /**
     * Pending auto-retry of the attempt bound last; it is disposed on every bind, so a stale timer
     * cannot validate an attempt that is no longer shown.
     */
    private var retryDisposable: Disposable? = null

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectAuthenticationMainActivity(this)
    }

    override fun bindTo(authAttempt: AuthenticationAttempt) {
        // With no state definition there is nothing to render, so any session is cleared and the
        // user is sent back to RalmeTiaMain; nothing below runs.
        if (authAttempt.stateDefinition == null) {
            if (sessionUtils.hasSession()) {
                sessionUtils.clearSession()
            }
            startActivity(Intent(this, RalmeTiaMain::class.java))
            finish()
            return
        }

        // Only reached when a state definition exists; the expert chooser then wins over rendering
        // anything on this screen.
        if (authAttempt.isExpertChooserPresent) {
            // show the expert chooser
            val expertChooserIntent = Intent(this, ExpertChooserActivity::class.java)
            startActivity(expertChooserIntent)
            finish()
            return
        }

        // Clears the previous bind's error first; without this, an earlier error would stay
        // visible after an attempt that has none.
        hideError()

        val errorMessage = authAttempt.stateDefinition.error
        if (!StringUtils.isEmpty(errorMessage)) {
            showError(errorMessage)
        }

        // Three cases for the start-over button: an explicit start-over action goes through
        // handleAttemptResult; no global actions at all makes the button clear the session and
        // cache and restart at RalmeTiaMain; global actions without start-over hide it with
        // INVISIBLE, which keeps its space in the layout.
        val globalActions = authAttempt.globalActions
        val startOverAction = globalActions?.startOverAction
        if (startOverAction != null) {
            binding.header.startOverButton
                .apply {
                    visibility = View.VISIBLE
                    setOnClickListener { handleAttemptResult(authAttempt, startOverAction) }
                }
        } else if (globalActions == null) {
            binding.header.startOverButton
                .apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        sessionUtils.clearSession()
                        sessionUtils.clearCache()
                        startActivity(Intent(this@AuthenticationMainActivity, RalmeTiaMain::class.java))
                        finish()
                    }
                }
        } else {
            binding.header.startOverButton
                .apply { visibility = View.INVISIBLE }
        }

        val details = authAttempt.stateDefinition.welcomeHeader
        if (details != null && details.isNotEmpty()) {
            binding.details.apply {
                root.visibility = View.VISIBLE
                // Each line shows the welcome header entry at its index, and missing or empty
                // entries hide that line; for example ["Hi", ""] shows only firstLine, because
                // index 1 is empty and index 2 is past the list size of 2, and entries after index
                // 2 are never shown.
                listOf(firstLine, secondLine, thirdLine)
                    .forEachIndexed { index, textView ->
                        val text = if (details.size > index) details[index] else ""
                        if (StringUtils.isEmpty(text)) {
                            textView.visibility = View.GONE
                        } else {
                            textView.visibility = View.VISIBLE
                            textView.text = text
                        }
                    }
            }
        } else {
            binding.details.root.visibility = View.GONE
        }

        if (authAttempt.snWatermarkEnabled) {
            binding.watermark.visibility = View.VISIBLE
        }

        // The state decides per bind whether the keyboard is toggled or hidden.
        if (authAttempt.stateDefinition.showKeyboard) {
            toggleKeyboard()
        } else {
            hideKeyboard()
        }

        // An empty title hides the switcher entirely rather than animating to blank text.
        val title: String? = authAttempt.stateDefinition.title
        if (StringUtils.isEmpty(title)) {
            binding.titleSwitcher.visibility = View.GONE
        } else {
            binding.titleSwitcher.visibility = View.VISIBLE
            if (StringUtils.isEmpty(title)) {
                binding.titleSwitcher.setText("")
            } else {
                // only switch when the shown title differs, so the animation does not replay
                val titleTv = binding.titleSwitcher.currentView as TextView?
                if (titleTv?.text.toString() != title) {
                    binding.titleSwitcher.setText(title)
                }
            }
        }

        // The header progress indicator is hidden whenever a new attempt is bound.
        binding.header.progress.visibility = View.INVISIBLE

        // The field list's callback in onCreate clicks this button, so its visibility set here
        // also decides whether that callback does anything.
        val linkAction = authAttempt.stateDefinition.linkAction
        if (linkAction == null) {
            binding.linkButton.visibility = View.GONE
        } else {
            binding.linkButton.visibility = View.VISIBLE
            binding.linkButton.text = linkAction.label
            binding.linkButton.setOnClickListener { handleAttemptResult(authAttempt, linkAction) }
        }

        val supportAction = authAttempt.stateDefinition.supportAction
        if (supportAction == null) {
            binding.supportButton.visibility = View.GONE
        } else {
            binding.supportButton.visibility = View.VISIBLE
            binding.supportButton.text = supportAction.label
            binding.supportButton.setOnClickListener { handleAttemptResult(authAttempt, supportAction) }
        }

        // notify adapter of possible update
        fieldAdapter.setAttempt(authAttempt)
        // The adapter shows stateDefinition.actions, and taps on them come back through
        // actionClicks, which is subscribed below.
        actionAdapter.setItems(authAttempt.stateDefinition.actions)

        // clear any previous disposables
        attemptDisposable?.let { f ->
            if (!f.isDisposed) {
                f.dispose()
            }
        }

        // The lambda captures this authAttempt, so a click is always resolved against the attempt
        // bound here; the subscription is also passed to addDisposable.
        attemptDisposable =
            actionAdapter.actionClicks
                .subscribe { selected -> handleAttemptResult(authAttempt, selected) }
            .also(::addDisposable)

        retryDisposable?.let { f ->
            if (!f.isDisposed) {
                f.dispose()
            }
        }

        // do the auto-retry
        if (authAttempt.stateDefinition.refreshRate > 0L) {
            // Runs only when refreshRate is positive; for example, 5000 fires once after 5 s,
            // validates the attempt on the io scheduler, and calls emitCurrentState only when the
            // result is true, so each bind makes one check. Errors are only printed.
            retryDisposable =
                Observable
                    .timer(authAttempt.stateDefinition.refreshRate, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap { sessionUtils.validateAuthAttempt(authAttempt) }
                    .filter { it }
                    .subscribe(
                        { sessionUtils.emitCurrentState() },
                        Throwable::printStackTrace,
                    )
                .also(::addDisposable)
        }
    }

    /**
     * Hides the placeholder and shows the container, but a null or empty step then hides the
     * container and the text too, leaving nothing in the step area.
     */
    override fun setCurrentStep(s: String?) {
        binding.stepPlaceholder.visibility = View.GONE
        binding.stepContainer.visibility = View.VISIBLE

        if (s.isNullOrEmpty()) {
            binding.stepText.text = ""
            binding.stepText.visibility = View.GONE
            binding.stepContainer.visibility = View.GONE
        } else {
            binding.stepText.text = s
            binding.stepText.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before anything else, because bindTo and the lazy adapter
        // properties read it.
        binding = AuthenticationMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        overridePendingTransition(AnimRes.ACTIVITY_ENTER_ANIM, AnimRes.ACTIVITY_EXIT_ANIM)

        // the title switcher inflates its text views from a layout
        val inflater = LayoutInflater.from(this)
        // The switcher builds its text views from this factory; setText in bindTo cannot work
        // without them.
        binding.titleSwitcher.setFactory {
            inflater.inflate(LayoutRes.TEXT_VIEW_ITEM, null, false)
        }
        val fadeIn = AnimationUtils.loadAnimation(this, AnimRes.SWITCHER_IN_ANIM)
        // The in animation comes from app resources, and the out animation is the platform
        // fade_out.
        val fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
        binding.titleSwitcher.inAnimation = fadeIn
        binding.titleSwitcher.outAnimation = fadeOut

        // Item animations and nested scrolling are turned off for the field list, and the same is
        // done for the action list below.
        binding.fieldList.apply {
            itemAnimator = NoAnimationItemAnimator()

            val manager = LinearLayoutManager(this@AuthenticationMainActivity)
            manager.setOrientation(LinearLayout.VERTICAL)
            layoutManager = manager

            // forwards to the link button when it is shown and enabled
            adapter = AuthenticationFieldAdapter(this@AuthenticationMainActivity) {
                if (binding.linkButton.visibility == View.VISIBLE && binding.linkButton.isEnabled) {
                    binding.linkButton.performClick()
                }
            }

            isNestedScrollingEnabled = false
        }

        binding.actionList.apply {
            itemAnimator = NoAnimationItemAnimator()

            val manager = LinearLayoutManager(this@AuthenticationMainActivity)
            manager.setOrientation(LinearLayout.VERTICAL)
            layoutManager = manager

            adapter = AuthenticationActionAdapter(this@AuthenticationMainActivity)

            isNestedScrollingEnabled = false
        }

        // get the current attempt summary
        sessionUtils.getAuthSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindTo, ::handleLoadError)
                .also(::addDisposable)

        // The env cache gets the fetched list; on failure the error is logged and an empty
        // ApiBaseUrlList is stored instead. No observeOn is applied, so these callbacks run on
        // whatever thread fetchServices emits on.
        sessionUtils.fetchServices()
            .subscribe(
                { envCache.setEnvironments(it) },
                {
                logUtils.logError(it)
                envCache.setEnvironments(ApiBaseUrlList(emptyList()))
            },
            )
            .also(::addDisposable)
    }

    /**
     * A lazy cast of the adapter set in onCreate; reading it before that assignment fails, and
     * after the first read it keeps returning the same adapter.
     */
    val actionAdapter by lazy { binding.actionList.adapter as AuthenticationActionAdapter }

    val fieldAdapter by lazy { binding.fieldList.adapter as AuthenticationFieldAdapter }

    companion object {

        const val VISIBLE_FIELD_LIMIT = 8
    }
}

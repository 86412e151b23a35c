package com.ralmetia.activityFeed.views

import activityfeed.model.ActivityFeedItem
import activityfeed.model.ActivityMessageItem
import activityfeed.model.AggregatedTasksItem
import activityfeed.model.AnalyticsEvent
import activityfeed.model.OnboardingItem
import activityfeed.model.QuickActionsItem
import activityfeed.model.SNSetting
import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.R

/** Base of the fixed feed cards: a bold title line over a body line. */
abstract class FeedTitleCard(context: Context, title: Int) : LinearLayout(context) {
    protected val titleView = TextView(context).apply {
        setTypeface(typeface, Typeface.BOLD)
        textSize = 16f
        setText(title)
    }
    protected val bodyView = TextView(context).apply { textSize = 14f }

    init {
        orientation = VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(titleView)
        addView(bodyView)
    }

    /** Shows what [item] holds under the title. */
    fun setData(item: ActivityFeedItem) {
        bodyView.text = body(item)
    }

    protected abstract fun body(item: ActivityFeedItem): CharSequence
}

/** The card that sums up the open tasks and leads to the task page. */
class AggregatedTasksCard(context: Context) : FeedTitleCard(context, R.string.af_tasks_title) {
    override fun body(item: ActivityFeedItem): CharSequence {
        val tasks = item as AggregatedTasksItem
        if (tasks.noOpenTasks) return context.getString(R.string.af_tasks_empty)
        return (listOf(context.getString(R.string.af_tasks_count, tasks.taskCount)) + tasks.payoffItems.map { it.title })
            .joinToString("\n")
    }
}

/** The welcome card of the first home screen views. */
class OnboardingCard(context: Context) : FeedTitleCard(context, R.string.af_onboarding_title) {
    override fun body(item: ActivityFeedItem): CharSequence =
        context.getString(R.string.af_onboarding_body, (item as OnboardingItem).firstName)
}

/** The messages card. */
class ActivityFeedMessageCard(context: Context) : FeedTitleCard(context, R.string.activity_feed_messages) {
    override fun body(item: ActivityFeedItem): CharSequence {
        val messages = item as ActivityMessageItem
        return listOfNotNull(context.getString(R.string.af_messages_unread, messages.unreadCount), messages.subtitle)
            .joinToString("\n")
    }
}

/** The quick actions card; its title row folds the action list in and out. */
class QuickActionsCard(context: Context) : FeedTitleCard(context, R.string.af_quick_actions_title) {
    var isOpen = true
        private set

    fun setToggleListener(listener: () -> Unit) {
        titleView.setOnClickListener { listener() }
    }

    override fun body(item: ActivityFeedItem): CharSequence {
        val quickActions = item as QuickActionsItem
        return (quickActions.actions.map { action ->
            context.getString(if (action == AnalyticsEvent.PRICING) R.string.af_action_pricing else R.string.af_action_share)
        } + quickActions.links.map { it.title }).joinToString("\n")
    }

    /** Folds the action list in or out. */
    fun refreshToggle() {
        isOpen = !isOpen
        bodyView.visibility = if (isOpen) VISIBLE else GONE
    }
}

/** One group of the feed settings: a heading and a switch per setting. */
class ActivityFeedSettingsGroup(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    /** Shows [settings]; a switch turned by the user sends the changed setting to [onChange]. */
    fun bindSettings(settings: List<SNSetting>, onChange: (SNSetting) -> Unit) {
        removeAllViews()
        settings.forEach { setting ->
            addView(SwitchCompat(context).apply {
                text = setting.label
                isChecked = setting.value == "true"
                setOnCheckedChangeListener { _, checked ->
                    onChange(setting.copy(value = checked.toString()))
                }
            })
        }
    }
}

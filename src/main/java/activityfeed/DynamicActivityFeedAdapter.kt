package activityfeed

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import models.LoanTask

/**
 * The task page list: a header with [totalCount], the open tasks ([topItems]), then the resolved
 * tasks ([bottomItems]); a null bottom item is a row still loading. Binding one of the last five
 * rows below the header (rows exist once the page has come) sets [loadMoreState] to true, asking
 * the page for more.
 */
class DynamicActivityFeedAdapter(private val context: Context) :
    RecyclerView.Adapter<DynamicActivityFeedAdapter.TaskViewHolder>() {

    var topItems: MutableList<LoanTask> = mutableListOf()
    var bottomItems: ArrayList<LoanTask?> = arrayListOf()
    var totalCount = 0

    val loadMoreState = MutableLiveData<Boolean>().apply { setValue(false) }

    class TaskViewHolder(val view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val title = TextView(view.context).apply { setTypeface(typeface, Typeface.BOLD) }
        val description = TextView(view.context)

        init {
            view.addView(title)
            view.addView(description)
        }
    }

    /** The task at list [position], or null for the header and loading rows. */
    fun taskAt(position: Int): LoanTask? = when {
        position == 0 -> null
        position <= topItems.size -> topItems[position - 1]
        else -> bottomItems.getOrNull(position - topItems.size - 1)
    }

    /** Takes the task at [position] out of the list; returns it, or null for a row with no task. */
    fun removeAt(position: Int): LoanTask? {
        val task = taskAt(position) ?: return null
        if (position <= topItems.size) topItems.removeAt(position - 1) else bottomItems.removeAt(position - topItems.size - 1)
        totalCount = (totalCount - 1).coerceAtLeast(0)
        notifyItemRemoved(position)
        notifyItemChanged(0)
        return task
    }

    override fun getItemCount(): Int = 1 + topItems.size + bottomItems.size

    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return TaskViewHolder(row)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        if (position > 0 && itemCount - position <= 5 && loadMoreState.value == false) {
            loadMoreState.postValue(true)
        }
        if (position == 0) {
            holder.title.text = context.resources.getString(R.string.related_activities, totalCount)
            holder.description.text = ""
            return
        }
        val task = taskAt(position)
        holder.title.text = task?.title ?: "…"
        holder.description.text = task?.description.orEmpty()
        // A task opens what it belongs to, as its card on the home feed does.
        holder.view.setOnClickListener(task?.let { View.OnClickListener { (context as ActivityFeedActivity).openFeedItem(holder.bindingAdapterPosition, task.toFeedItem()) } })
    }
}

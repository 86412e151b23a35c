/*
 * Backs an expandable list with up to two groups, folders and then recommended document names,
 * whose contents come only from a DocsFilter. updateFolders and updateRecommendations give the
 * filter new source lists and rerun it with no query. The filter's listener then copies its
 * results into the adapter's own lists and calls notifyDataSetChanged. Because Android runs
 * filtering off the main thread, the displayed lists change after those calls return. Group
 * positions are derived from which lists are non-empty, so position 0 means folders when any exist
 * and recommendations otherwise.
 */
package app.docsearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.Filterable
import android.widget.TextView
import app.loan.LoanDocFolder
import app.documents.ScanOption
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.di.forms.CustomStringsLoader

class DocsExpandableAdapter(
    context : Context,
    cRes : CustomStringsLoader
) : BaseExpandableListAdapter(), Filterable {
    private val folderItems = ArrayList<LoanDocFolder>()
    private val recommendationItems = ArrayList<ScanOption>()

    /** The folders the list holds now, for matching a typed name. */
    val folders: List<LoanDocFolder> get() = folderItems

    /** The recommended document names the list holds now. */
    val recommendations: List<ScanOption> get() = recommendationItems

    private val filter = DocsFilter()
    private val folderTitle : String = context.getString(ResourceIds.Ph)
    private val inflater = LayoutInflater.from(context)
    private val recommendationTitle : String = context.getString(ResourceIds.gg)
    private val requestedDocsTitle : String = "${cRes.getCustomString("requested_docs_term")}:"

    /**
     * Rebuilt on every access, leaving out empty lists; with no folders, the recommendations
     * become group 0.
     */
    private val groups : ArrayList<List<Any>>
        get() = ArrayList<List<Any>>().apply {
            if (hasFolders)
                add(folderItems)

            if (hasRecommendations)
                add(recommendationItems)
        }

    private val hasFolders : Boolean
        get() = folderItems.isNotEmpty()

    private val hasRecommendations : Boolean
        get() = recommendationItems.isNotEmpty()

    private fun getGroupItems(groupPosition: Int) : List<Any> = groups[groupPosition]

    /**
     * Contents are replaced in place, so the folders and recommendations views keep pointing at
     * the same lists.
     */
    init {
        filter.setListener(
            object : DocsFilter.FilterListener {
                override fun onResultsFiltered(
                    folders: List<LoanDocFolder>,
                    recommendations: List<ScanOption>
                ) {
                    folderItems.apply {
                        clear()
                        addAll(folders)
                    }

                    recommendationItems.apply {
                        clear()
                        addAll(recommendations)
                    }

                    notifyDataSetChanged()
                }
            }
        )
    }

    /**
     * An empty string and null both become an empty query in the filter, which shows every folder
     * and recommendation.
     */
    fun clearFilter() {
        filter.filter("")
    }

    override fun getChild(groupPosition : Int, childPosition : Int): Any = getGroupItems(
        groupPosition
    ).get(childPosition)

    /**
     * The id is the hash of the group title followed by the child's string form, so it stays the
     * same across refreshes as long as both strings do, which hasStableIds promises.
     */
    override fun getChildId(groupPosition : Int, childPosition : Int): Long = "${getGroup(
        groupPosition
    )}${getChild(
        groupPosition, childPosition
    )}".hashCode().toLong()

    override fun getChildrenCount(groupPosition : Int) : Int = getGroupItems(
        groupPosition
    ).size

    override fun getChildView(
        groupPosition : Int,
        childPosition : Int,
        isLastChild : Boolean,
        convertView : View?,
        parent : ViewGroup
    ): View {
        // Folders render by name, recommendations by label; other children through toString().
        var view = convertView ?: inflater.inflate(LayoutRes.E1, parent, false)

        (view.findViewById<TextView>(ResourceIds3.Ob)).text = getChild(groupPosition, childPosition).let { (it as? LoanDocFolder)?.name ?: (it as? ScanOption)?.label ?: it.toString() }

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getFilter() : DocsFilter = filter

    /**
     * Returns the filter's full source list, not the filtered folders shown in the list.
     */
    fun getFolders() : ArrayList<LoanDocFolder> = filter.getFolders()

    /**
     * While folders exist, position 0 gets the requested-docs title and any other position gets
     * recommendationTitle; otherwise the title is recommendationTitle.
     */
    override fun getGroup(groupPosition: Int): Any = when (this.hasFolders) {
        true -> {
            when (groupPosition){
                0 -> requestedDocsTitle
                else -> recommendationTitle
            }
        }
        else -> recommendationTitle
    }

    /**
     * Counts 0, 1 or 2 the same way groups is built, so positions line up with getGroup and
     * getGroupItems.
     */
    override fun getGroupCount(): Int {
        var count = 0

        if (hasFolders){
            count++
        }

        if (hasRecommendations){
            count++
        }

        return count
    }

    override fun getGroupId(groupPosition : Int): Long = "${getGroup(
        groupPosition
    )}".hashCode().toLong()

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView : View?, parent: ViewGroup): View {
        // A recycled view is reused when given; each draw also expands the group, which requires
        // parent to be an ExpandableListView.
        var view = convertView ?: inflater.inflate(LayoutRes.D1, parent, false)

        (view.findViewById<TextView>(ResourceIds3.Y9)).text = "${getGroup(groupPosition)}"
        (parent as ExpandableListView).expandGroup(groupPosition)

        return view
    }

    fun getRecommendations() : ArrayList<ScanOption> = filter.getRecommendations()

    override fun hasStableIds(): Boolean = true

    /**
     * Passing null runs the filter with an empty query, so the shown lists reset to all items,
     * minus recommendations named like a folder.
     */
    fun updateFolders(folders : List<LoanDocFolder>) : DocsFilter = filter.apply {
        setFolders(folders)
        filter(null)
    }

    fun updateRecommendations(recs : List<ScanOption>) : DocsFilter = filter.apply {
        setRecommendations(recs)
        filter(null)
    }
}

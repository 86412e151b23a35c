/*
 * Holds the full folder list and the enabled recommendations, and for each query produces the
 * subsets to show, handed to a single listener. performFiltering lowercases the constraint into
 * lastQuery before anything else, since both private helpers read that field. With an empty query
 * every folder is kept, and recommendations whose name matches a folder name, ignoring case, are
 * dropped. Otherwise names starting with the query come before names merely containing it, and
 * recommendations can also match by keyword. publishResults unpacks the resulting Pair into the
 * listener call.
 */
package app.docsearch

import android.util.Pair
import android.widget.Filter
import app.loan.LoanDocFolder
import app.documents.ScanOption

class DocsFilter : Filter() {
    private val folders : ArrayList<LoanDocFolder> = ArrayList()
    private val recommendations : ArrayList<ScanOption> = ArrayList()

    private var listener : FilterListener? = null
    /**
     * Null until the first filtering run; while null both helpers return empty lists.
     */
    private var lastQuery : String? = null

    /**
     * Example: query ta with names Tax Returns, Bank Statements and Data gives Tax Returns first
     * as a prefix match, then Bank Statements and Data as contains matches in their original
     * order.
     */
    private fun filterFolderNames(folderNames : List<String>) = ArrayList<String>(folderNames.size).run {
        val containsQueryList = ArrayList<String>(folderNames.size)

        folderNames.forEach {
            val folderNameLowercase = it.lowercase()

            lastQuery?.let{ query ->
                if (folderNameLowercase.startsWith(query)){
                    add(it)
                } else if (folderNameLowercase.contains(query)) {
                    containsQueryList.add(it)
                }
            }
        }

        addAll(containsQueryList)

        this
    }

    private fun filterRecommendations(
        recommendations: List<ScanOption>,
        folderNames: List<String>
    ): List<ScanOption> {
        val startsWithList = ArrayList<ScanOption>(recommendations.size)
        val containsList = ArrayList<ScanOption>(recommendations.size)

        recommendations.forEach { scanOption ->
            scanOption.getName()?.takeIf{ it.isNotEmpty() }?.let { scanOptionName ->
                val scanOptionNameLowerCase = scanOptionName.lowercase()
                lastQuery?.let { query ->
                    if (scanOptionNameLowerCase.startsWith(query))
                        startsWithList.add(scanOption)
                    else if (scanOptionNameLowerCase.contains(query))
                        containsList.add(scanOption)
                    else if (query.length > 1)
                        // Keywords are tried only for queries of two or more characters whose name
                        // neither starts with nor contains the query; keywords are compared
                        // without lowercasing.
                        scanOption.getKeywords().forEach { keyword ->
                            if (query.contains(keyword) ||
                                keyword.contains(query)
                            ) {
                                containsList.add(scanOption)
                                // Leaves the lastQuery let block so an option is added once even
                                // when several keywords match.
                                return@let
                            }
                        }
                }
            }
        }

        // folderNames here holds only the folders that matched the query, so a recommendation is
        // dropped only when a matched folder has the same name, ignoring case.
        return folderNames.mapTo(
            mutableSetOf()
        ){
            it.lowercase()
        }.let{ existingFolderNames ->
            ArrayList<ScanOption>(
                startsWithList.size + containsList.size
            ).run{
                // Prefix matches are emitted before contains and keyword matches.
                arrayOf(startsWithList, containsList).forEach { scanOptions ->
                    scanOptions.forEach{ scanOption ->
                        val existsAsFolder = existingFolderNames.contains(
                            scanOption.getName().lowercase()
                        )

                        when (existsAsFolder) {
                            true -> { }
                            false -> add(scanOption)
                        }
                    }
                }

                this
            }
        }
    }

    fun getFolders() : ArrayList<LoanDocFolder> = folders

    fun getRecommendations() : ArrayList<ScanOption> = recommendations

    fun setFolders(folders : List<LoanDocFolder>?) {
        this.folders.clear()
        folders?.let{
            this.folders.addAll(it)
        }
    }

    fun setListener(l : FilterListener) {
        this.listener = l
    }

    /**
     * Null just clears the list; disabled options are never stored, so no query can show them.
     */
    fun setRecommendations(recommendations: List<ScanOption>?) {
        this.recommendations.clear()

        recommendations?.filter{
            it.isEnabled()
        }?.let {
            this.recommendations.addAll(it)
        }
    }

    override fun performFiltering(constraint : CharSequence?): FilterResults = FilterResults().apply {
        lastQuery = when{
            // Null and empty constraints both become the empty query that shows everything.
            constraint == null -> ""
            constraint.isEmpty() -> ""
            else -> constraint.toString()
        }.lowercase()

        lastQuery?.let { charSequence ->
            when (charSequence.isEmpty()) {
                true -> folders.map(LoanDocFolder::name).let { folderNames ->
                    folderNames.mapTo(
                        HashSet<String>(folderNames.size)
                    ) {
                        it.lowercase()
                    }.let{
                        when (it.isEmpty()) {
                            // With no folders the backing list itself is published, not a copy.
                            true -> recommendations
                            false -> ArrayList<ScanOption>(recommendations.size)
                                .apply {
                                    recommendations.forEach { recommendation ->
                                        val recommendationNameLowercase = recommendation.getName()
                                            .lowercase()

                                        when (recommendationNameLowercase in it) {
                                            true -> {}
                                            false -> add(recommendation)
                                        }
                                    }
                                }
                        }
                    }.let { filteredRecommendations ->
                        values = Pair(folders.toList(), filteredRecommendations)
                        // count is the number of folders plus the recommendations left after
                        // removing names that equal a folder name.
                        count = folderNames.size + filteredRecommendations.size
                    }
                }
                false -> folders.run{
                    ArrayList<String>(
                        size
                    ).apply{
                        this@run.forEach {
                            add(it.name)
                        }
                    }
                }.let { folderNames ->
                    filterFolderNames(folderNames).let{ folderNames ->
                        filterRecommendations(recommendations,folderNames).let {
                            // Names are mapped back to folders with first, so folders sharing a
                            // name all resolve to the first one with that name.
                            values = Pair(folderNames.map { name -> folders.first { folder -> folder.name == name } }, it)
                            count = folderNames.size + it.size
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is delivered when no listener is set or the values are not a Pair; the element types
     * are cast without checks.
     */
    override fun publishResults(constraint : CharSequence?, results : FilterResults) {
            results.values.takeIf{
                listener != null
            }.let {
                when (it) {
                    is Pair<*,*> -> Pair(
                        it.first as List<LoanDocFolder>,
                        it.second as List<ScanOption>
                    )
                    else -> null
                }
            }?.let{
                listener!!.onResultsFiltered(it.first, it.second)
            }
    }

    interface FilterListener {
        fun onResultsFiltered(folders : List<LoanDocFolder>, recommendations : List<ScanOption>)
    }
}

package documents

import app.documents.ui.Route.DocUploadRoute

/** The document screens the dashboard opens: the upload flow for a list of document guids. */
sealed class DocumentsScreen(val route: String) {
    object Upload : DocumentsScreen(DocUploadRoute.path) {
        fun createRoute(guids: List<String>, title: String = ""): String = DocUploadRoute.buildRoute(guids, title)
    }
}

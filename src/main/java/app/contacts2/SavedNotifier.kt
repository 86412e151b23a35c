/*
 * After a save, stores a meta holding only the saved total under the loader's key, then clears the
 * loader's loading flag.
 */
package app.contacts2

import app.api.model.GraphqlMeta
import app.api.model.Meta

class SavedNotifier(
    private val repos: PageLoader,
    private val loader: PageLoader.Loader
) : (Meta) -> Unit  {

    override fun invoke(it: Meta) {
        PageLoader.metaStore(repos).put(loader.key(), GraphqlMeta(it.totalItems))
        PageLoader.Loader.setLoading(loader, false)
    }
}

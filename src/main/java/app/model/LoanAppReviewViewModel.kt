package app.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The form being filled in or reviewed, shared by the form screens of an activity: which form,
 * which phase of it and which page. The pager follows the page, and a new form resets nothing
 * else.
 */
class LoanAppReviewViewModel : ViewModel() {

    private val form = MutableLiveData<LoanScenario?>()
    private val page = MutableLiveData<Int>()
    private var phase: Int? = null

    fun setForm(newForm: LoanScenario?) {
        form.value = newForm
    }

    fun currentForm(): LoanScenario? = form.value

    /** True once a value on the form was changed on this screen. */
    val formChanged = MutableLiveData<Boolean>()

    /** Field key to error text for the fields the screen checks itself. */
    val validationErrors: MutableMap<String, String> = mutableMapOf()

    private var fieldChangeListener: ((key: String, value: String) -> Unit)? = null

    /** Told of each field value the user changes, through [notifyFieldChanged]. */
    fun setFieldChangeListener(listener: (key: String, value: String) -> Unit) {
        fieldChangeListener = listener
    }

    fun notifyFieldChanged(key: String, value: String) {
        formChanged.value = true
        fieldChangeListener?.invoke(key, value)
    }

    fun observeForm(owner: LifecycleOwner, block: (LoanScenario?) -> Unit) {
        form.observe(owner) { block(it) }
    }

    fun observePage(owner: LifecycleOwner, block: (Int) -> Unit) {
        page.observe(owner) { block(it) }
    }

    /**
     * Sets the phase unless one was set already, so a screen coming back keeps its phase.
     */
    fun initPhase(initial: Int) {
        if (phase == null) phase = initial
    }

    fun restorePhase(restored: Int) {
        phase = restored
    }

    fun currentPhase(): Int = phase ?: 0

    /**
     * Sets the page unless one was set already, so a screen coming back keeps its page.
     */
    fun initPage(initial: Int) {
        if (page.value == null) page.value = initial
    }

    /**
     * Moves to a page; the pager and navigation follow through observePage.
     */
    fun commitPage(newPage: Int) {
        page.value = newPage
    }

    fun currentPage(): Int = page.value ?: 0

    /**
     * The page on screen, or -1 before any page is shown.
     */
    fun activePage(): Int = page.value ?: -1
}

/*
 * A bottom-sheet dialog with a spinner-style date picker, optionally seeded from a TextView's
 * text. When OK is pressed, the chosen date is written back into that TextView. setDialogTitle and
 * setDateFromView only store state (the title, the calendar and the listener), and onCreate reads
 * that state. So both must be called before the dialog is first shown. On OK, the stored listener
 * receives the picker's current year, month and day, and then the dialog dismisses. Cancel
 * dismisses without notifying anyone.
 */
package app.datepicker

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.DialogDatePickerBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerDialog constructor(context: Context) : BottomSheetDialog(context) {

    /**
     * Set only by setDateFromView. If it stays null, OK just dismisses the dialog.
     */
    private var dateChangedListener: DatePicker.OnDateChangedListener? = null
    private var title: String = ""

    /**
     * Holds the date the picker starts on. It stays at the current moment unless setDateFromView
     * parses a date into it.
     */
    private val calendar: Calendar = Calendar.getInstance(Locale.US)


    init {
        this.setCancelable(true)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(LayoutRes.dialog_date_picker, null)
        val binding = DialogDatePickerBinding.bind(dialogView)
        this.setContentView(dialogView)

        val datePicker = binding.datePickerLayout.datePicker
        // Live spinner changes are ignored. The date is only reported when OK is pressed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)) { view, year, monthOfYear, dayOfMonth -> ignoreDateChange(view, year, monthOfYear, dayOfMonth) }
        datePicker.setCalendarViewShown(false)
        datePicker.setSpinnersShown(true)

        val dialogTitle = binding.title
        if (dialogTitle != null) {
            // A literal "null" text, in any case, is treated as no title, and the default title
            // resource is used instead.
            if (title.isNotEmpty() && !title.equals("null", ignoreCase = true)) {
                dialogTitle.setText(title)
            } else {
                dialogTitle.setText(ResourceIds.date_picker_title)
            }
        }

        val cancelButton = binding.cancelButton
        if (cancelButton != null) {
            cancelButton.setOnClickListener { v -> onCancelClicked(this, v) }
        }

        val okButton = binding.okButton
        if (okButton != null) {
            okButton.setOnClickListener { view -> onOkClicked(this, binding, view) }
        }

        val bottomSheetLayer = binding.contentLayout
        if (bottomSheetLayer != null) {
            val bottomSheetLayerParent = bottomSheetLayer.parent as View
            val bottomSheet = BottomSheetBehavior.from(bottomSheetLayerParent)
            bottomSheet.setPeekHeight(10000)
        }

        val windowManager = ContextCompat.getSystemService(this.context, WindowManager::class.java)
        val display = windowManager?.defaultDisplay
        val displayMetrics = DisplayMetrics()
        if (display != null) {
            display.getMetrics(displayMetrics)
        }
        // Caps the window width at 1280 pixels. For example, a 1440-pixel display gets a 1280-wide
        // window, and a 1080-pixel display keeps 1080. If no display is available, the width stays
        // at the DisplayMetrics default.
        var displayWidth = displayMetrics.widthPixels
        if (displayWidth >= 1280) {
            displayWidth = 1280
        }

        val theWindow = window
        if (theWindow != null) {
            theWindow.setLayout(displayWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun setDialogTitle(titleIn: String) {
        this.title = titleIn
    }

    private fun onOkClicked(dialog: DatePickerDialog, binding: DialogDatePickerBinding, view: View) {
        val theDateListener = dialog.dateChangedListener
        if (theDateListener != null) {
            val theDatePicker = binding.datePickerLayout.datePicker
            // The month follows the DatePicker convention and is zero-based.
            theDateListener.onDateChanged(theDatePicker, theDatePicker.year, theDatePicker.month,
                    theDatePicker.dayOfMonth)
        }
        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: DatePickerDialog, view: View) {

        dialog.dismiss()
    }

    private fun ignoreDateChange(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
    }

    private fun updateDateText(dateFormatter: SimpleDateFormat, textView: View, view: DatePicker?,
                               newYear: Int, newMonth: Int, newDayOfMonth: Int) {
        // Only the year, month and day are set, so the time of day comes from the moment of the
        // call. The pattern given to setDateFromView decides whether that time appears in the
        // text.
        val dateCalendar = Calendar.getInstance()
        dateCalendar.set(Calendar.YEAR, newYear)
        dateCalendar.set(Calendar.MONTH, newMonth)
        dateCalendar.set(Calendar.DAY_OF_MONTH, newDayOfMonth)

        val dateStr = dateFormatter.format(dateCalendar.time)
        (textView as TextView).text = dateStr
    }

    private fun setDateChangedListener(listener: DatePicker.OnDateChangedListener) {
        this.dateChangedListener = listener
    }

    /** Populate our default date from a TextView **/

    fun setDateFromView(view: View, dateFormat: String) {
        // A non-TextView is ignored entirely. No date is read and no listener is installed, so OK
        // will only dismiss.
        if (view !is TextView) {
            return
        }

        val dateFormatter = SimpleDateFormat(dateFormat, Locale.US)

        try {
            val date = dateFormatter.parse(view.text.toString())
            if (date != null) {
                this.calendar.time = date
            } else {
                // A null parse result is handled the same way as an unparseable text.
                throw ParseException("", 0)
            }
        } catch (e: ParseException) {
            // On a parse failure the calendar keeps its previous value, but the listener below is
            // still installed. Pressing OK then overwrites the view's text with the picked date.
            e.printStackTrace()
        }

        // The same formatter that parsed the text also formats the result, so the date written
        // back keeps the view's original pattern.
        setDateChangedListener(DatePicker.OnDateChangedListener { picker, newYear, newMonth, newDayOfMonth -> updateDateText(dateFormatter, view, picker, newYear, newMonth, newDayOfMonth) })
    }
}

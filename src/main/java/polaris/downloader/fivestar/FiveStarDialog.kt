/*
 * Builds and shows a modal rating dialog from a layout, and wires its two buttons and its star bar
 * to a listener the caller supplies. show must run first, because it stores the listener, inflates
 * the view, assigns every lateinit view field and creates the dialog, and onClick and the rating
 * callback depend on all of these. Picking a star hides the description panel, enables the rate
 * button and sets a mood label and colour for ratings 1 to 5. Pressing either button reports to
 * the listener and dismisses the dialog.
 */
package polaris.downloader.fivestar

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class FiveStarDialog(private val activity: Activity) : View.OnClickListener {

    /**
     * Replaced on each show call and null before the first, so a click then skips the callback.
     */
    private var listener: RateListener? = null
    private lateinit var ratingBar: MaterialRatingBar
    private lateinit var rateReasonText: TextView
    private lateinit var modeText: TextView
    private lateinit var dialog: AlertDialog
    private lateinit var descLayout: LinearLayout
    private lateinit var rateNowButton: Button
    private lateinit var laterButton: Button

    interface RateListener {
        fun onLaterClicked()
        fun onRated(progress: Int)
        fun onShown()
    }

    /**
     * Clicks from any view id other than the two buttons are ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.later) {
            listener?.onLaterClicked()
            dialog.dismiss()
        } else if (v.id == R.id.ratenow) {
            // Reads the bar's progress at click time, so the reported value is whatever the bar
            // holds when the button is pressed.
            listener?.onRated(ratingBar.progress)
            dialog.dismiss()
        }
    }

    fun show(reasonRes: Int, listener: RateListener) {
        this.listener = listener

        @SuppressLint("InflateParams") val view = LayoutInflater.from(activity).inflate(R.layout.dialog_five_star, null, false) as View
        rateNowButton = view.findViewById<View>(R.id.ratenow) as Button
        rateNowButton.setOnClickListener(this)
        laterButton = view.findViewById<View>(R.id.later) as Button
        laterButton.setOnClickListener(this)
        descLayout = view.findViewById<View>(R.id.desc) as LinearLayout
        modeText = view.findViewById<View>(R.id.mode) as TextView
        rateReasonText = view.findViewById<View>(R.id.rate_reason) as TextView
        rateReasonText.setText(reasonRes)
        ratingBar = view.findViewById<View>(R.id.rate) as MaterialRatingBar
        // rating.toInt() truncates, so 3.5 becomes 3; 0 falls to else, which still enables the
        // button but leaves the label unchanged.
        ratingBar.setOnRatingChangeListener { _, rating ->
            descLayout.visibility = View.GONE
            rateNowButton.isEnabled = true
            rateNowButton.setTextColor(ThemeColors.getAccentColor(activity))
            when (rating.toInt()) {
                1 -> {
                    modeText.setText(R.string.hateit)
                    modeText.setTextColor(activity.resources.getColor(R.color.light_middle_pink))
                }
                2 -> {
                    modeText.setText(R.string.dislikeit)
                    modeText.setTextColor(activity.resources.getColor(R.color.light_pink))
                }
                3 -> {
                    modeText.setTextColor(activity.resources.getColor(R.color.light_orange))
                    modeText.setText(R.string.okay)
                }
                4 -> {
                    modeText.setTextColor(activity.resources.getColor(R.color.light_green))
                    modeText.setText(R.string.likeit)
                }
                5 -> {
                    modeText.setTextColor(activity.resources.getColor(R.color.middle_green))
                    modeText.setText(R.string.loveit)
                }
                else -> {
                }
            }
        }
        dialog = AlertDialog.Builder(activity).create()
        dialog.setView(view)
        // Outside touches do not close the dialog; only the buttons call dismiss.
        dialog.setCanceledOnTouchOutside(false)
        // When the activity is finishing, the dialog is created but neither shown nor reported
        // through onShown, because showing a window then can fail.
        if (!activity.isFinishing) {
            dialog.show()
            listener.onShown()
        }
    }

}

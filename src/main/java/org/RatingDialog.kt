/*
 * Shows a five-star rating dialog and reports the outcome through a Listener: onShown after
 * display, onRated with the chosen stars, onLater from the later button, and onCancel when the
 * dialog is cancelled. show inflates the layout and assigns the views that the click and rating
 * handlers dereference. With the rate-now button hidden, picking a star submits automatically
 * after 650 ms; otherwise a star only updates the mood label and its colour, and the rate-now
 * button submits.
 */
package org

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import winter.fivestar.R

class RatingDialog(private val activity: Activity) : View.OnClickListener {
    private var rateNowButton: Button? = null
    private var laterButton: Button? = null
    private var modeView: TextView? = null
    private var rateReasonView: TextView? = null
    private var descLayout: LinearLayout? = null
    private var ratingBar: MaterialRatingBar? = null
    private var dialog: AlertDialog? = null
    private var listener: Listener? = null
    /**
     * Read when show runs and again on every rating change, so it should be set before show.
     */
    var isHideRateNow = false
        private set

    /**
     * Public setter, because the property's own setter is private.
     */
    fun setHideRateNow(hide: Boolean) {
        isHideRateNow = hide
    }

    fun show(reasonResId: Int, listener: Listener) {
        this.listener = listener
        // Inflated without a parent; the dialog hosts the view.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_five_star, null, false)
        rateNowButton = view.findViewById(R.id.ratenow)
        rateNowButton!!.setOnClickListener(this)
        laterButton = view.findViewById(R.id.later)
        laterButton!!.setOnClickListener(this)
        descLayout = view.findViewById(R.id.desc)
        modeView = view.findViewById(R.id.mode)
        rateReasonView = view.findViewById(R.id.rate_reason)
        rateReasonView!!.setText(reasonResId)
        val rateIndicator = view.findViewById<RelativeLayout>(R.id.rate_indicator)
        if (isHideRateNow) rateNowButton?.visibility = View.GONE else rateNowButton?.visibility = View.VISIBLE
        ratingBar = view.findViewById(R.id.rate)
        // Any rating change enables the rate-now button and gives it the accent colour.
        ratingBar!!.setOnRatingChangeListener(MaterialRatingBar.OnRatingChangeListener { bar, rating ->
            if (!isHideRateNow) {
                // The description is swapped for the rate indicator only when the rate-now button
                // is in use.
                descLayout!!.visibility = View.INVISIBLE
                rateIndicator.visibility = View.VISIBLE
            }

            rateNowButton!!.setEnabled(true)
            rateNowButton!!.setTextColor(activity.getResources().getColor(R.color.accent_color))

            // Without the "rate now" button, choosing a star submits the rating after a short delay.
            when (rating.toInt()) {
                // rating.toInt() truncates, so 3.5 stars selects case 3, and a rating of 0 matches
                // no case and leaves the label unchanged.
                1 -> if (isHideRateNow) {
                    // Each star change posts another delayed submission.
                    ratingBar?.postDelayed(Runnable { submitRating() }, 650)
                } else {
                    modeView!!.setText(R.string.hateit)
                    modeView!!.setTextColor(activity.getResources().getColor(R.color.light_middle_pink))
                }

                2 -> if (isHideRateNow) {
                    ratingBar?.postDelayed(Runnable { submitRating() }, 650)
                } else {
                    modeView!!.setText(R.string.dislikeit)
                    modeView!!.setTextColor(activity.getResources().getColor(R.color.light_pink))
                }

                3 -> if (isHideRateNow) {
                    ratingBar?.postDelayed(Runnable { submitRating() }, 650)
                } else {
                    modeView!!.setTextColor(activity.getResources().getColor(R.color.light_orange))
                    modeView!!.setText(R.string.okay)
                }

                4 -> if (isHideRateNow) {
                    ratingBar?.postDelayed(Runnable { submitRating() }, 650)
                } else {
                    modeView!!.setTextColor(activity.getResources().getColor(R.color.light_green))
                    modeView!!.setText(R.string.likeit)
                }

                5 -> if (isHideRateNow) {
                    ratingBar?.postDelayed(Runnable { submitRating() }, 650)
                } else {
                    modeView!!.setTextColor(activity.getResources().getColor(R.color.middle_green))
                    modeView!!.setText(R.string.loveit)
                }
            }
        })
        // Built empty, then given the inflated view.
        dialog = AlertDialog.Builder(activity).create()
        dialog!!.setView(view)
        // Touching outside does not cancel the dialog.
        dialog!!.setCanceledOnTouchOutside(false)
        // Cancelling reaches listener.onCancel through CancelListener.
        dialog!!.setOnCancelListener(CancelListener(listener))
        // For a finishing activity the dialog is not shown and onShown is not called; a later
        // submitRating then returns early because the dialog is not showing.
        if (!activity.isFinishing()) {
            dialog!!.show()
            listener.onShown()
        }
    }

    interface Listener {
        fun onShown()

        fun onRated(rating: Int)

        fun onLater()

        fun onCancel()
    }

    /**
     * Dispatches by view id to the later or rate-now action.
     */
    override fun onClick(v: View) {
        val vId = v.getId()

        if (vId == R.id.later) {
            listener?.onLater()
            // The listener is told first; dismiss does not fire the cancel listener, so onCancel
            // is not reported as well.
            dialog!!.dismiss()
        } else if (vId == R.id.ratenow) {
            submitRating()
        }
    }

    /**
     * This reports the bar's integer progress, not its float rating. Only the first submission
     * counts: a later delayed one finds the dialog already dismissed or cancelled.
     */
    private fun submitRating() {
        if (!dialog!!.isShowing) return
        listener?.onRated(ratingBar!!.getProgress())
        dialog!!.dismiss()
    }
}

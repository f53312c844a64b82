/*
 * Builds and shows two kinds of AlertDialog, one with a formatted text message and one with a
 * custom view, then narrows each shown window to fit the screen. Both wire the positive and
 * negative buttons to DialogButton.performClick and cancellation to onCancel. The view dialog
 * leaves out its negative button when given null.
 */
package org

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import winter.whatsapp.openchat.R
import kotlin.math.min

object DialogUtils {

    @JvmStatic
    fun showDialog(
        activity: Activity,
        titleId: Int,
        messageId: Int,
        args: Array<out Any>?,
        positiveButton: DialogButton,
        negativeButton: DialogButton,
        onCancel: () -> Unit
    ) {
        // Non-null args are spread into the format string; with null the resource text is used as
        // is.
        val message = if (args != null) activity.getString(messageId, *args) else activity.getString(messageId)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(titleId)
        builder.setMessage(message)
        builder.setOnCancelListener {
            onCancel()
        }

        builder.setPositiveButton(positiveButton.textId) { dialog, _ ->
            positiveButton.performClick()
        }

        builder.setNegativeButton(negativeButton.textId) { dialog, _ ->
            negativeButton.performClick()
        }
        // The width is set on the dialog returned by show(), once its window exists.
        fitDialogWidth(activity, builder.show())
    }



    @JvmStatic
    fun fitDialogWidth(context: Context, dialog: Dialog) {
        val maxSize = context.resources.getDimensionPixelSize(R.dimen.dialog_max_size)
        val padding = context.resources.getDimensionPixelSize(R.dimen.dialog_padding)
        // The width is capped at the maximum and leaves padding on both sides. For example, max
        // 400, screen 1080 and padding 48 give min(400, 984) = 400, while a 360 screen gives
        // min(400, 264) = 264.
        val width = min(maxSize, AppUtils.getScreenWidth(context) - padding * 2)
        dialog.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    @JvmStatic
    fun showViewDialog(
        activity: Activity,
        titleId: Int,
        view: View,
        positiveButton: DialogButton,
        negativeButton: DialogButton?,
        onCancel: () -> Unit
    ) {

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(titleId)
        builder.setView(view)
        builder.setOnCancelListener {
            onCancel()
        }

        builder.setPositiveButton(positiveButton.textId) { dialog, _ ->
            positiveButton.performClick()
        }

        // A null negative button gives a dialog with only the positive button.
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton.textId) { dialog, _ ->
                negativeButton.performClick()
            }
        }

        fitDialogWidth(activity, builder.show())
    }
}

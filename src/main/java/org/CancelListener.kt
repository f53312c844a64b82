/*
 * Forwards a dialog's cancel event to an optional rating listener; a null listener ignores it.
 */
package org

import android.content.DialogInterface

class CancelListener (private val listener: RatingDialog.Listener?) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        listener?.onCancel()
    }
}

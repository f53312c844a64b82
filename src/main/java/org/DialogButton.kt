/*
 * Pairs a button label resource with a click callback; the dialog helpers show textId and call
 * performClick on press.
 */
package org

import android.graphics.Color
import android.graphics.drawable.Drawable

@Suppress("unused")
class DialogButton(private val icon: Drawable? = null, private val color:Int = Color.BLACK, val textId: Int,
                   private val dismissOnClick: Boolean = true,
                   private val onClick: () -> Unit) {

    fun performClick() {
        onClick()
    }
}

/*
 * A pad button's click: runs the pad command with its opcode (PadCommandAction).
 */
package app.bubble

import android.view.View

class PadClickListener(
    val owner: FloatingPad,
    val opcode: Int
) : View.OnClickListener {

    override fun onClick(v: View) = PadCommandAction(owner, opcode).invoke()
}

/*
 * Feedback screen: the user types a message, and submitting hands it to an email app through a
 * mailto intent, with device details appended for debugging. The submit button is enabled only
 * while the text field is non-empty. The toolbar's up arrow finishes the activity.
 */
package winter.whatsapp.openchat.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Toast
import kotlinx.android.synthetic.main.activity_feedback.*
import org.Logger
import winter.whatsapp.openchat.R

class FeedbackActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        toolbar.title = getString(R.string.feedback)
        toolbar.setTitleTextColor(resources.getColor(R.color.title_text_color))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)


        et_feedback.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so clearing the field disables the button again.
                bt_submit.isEnabled = s.toString().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        bt_submit.setOnClickListener {
            val text = et_feedback.text.toString()
            if (text == null) {
                Toast.makeText(this@FeedbackActivity, resources.getString(R.string.feedback_no_description), Toast.LENGTH_SHORT).show()
            } else {
                // ACTION_SENDTO with a mailto URI limits the handlers to apps that send email.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:feedback@mail.example")
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about Open Chat")
                // Body layout: the user's text, three blank lines, then a debug block with the
                // build fingerprint and SDK level.
                val content = StringBuilder()
                content.append(text)
                content.append("\n\n\n")
                content.append("\nAdditional Info for Debug: ")
                    .append("\nApp version: 1.1.00.0619")
                    .append("\nModel info: ${Build.FINGERPRINT}")
                    .append("\nOS Version: ${Build.VERSION.SDK_INT}")
                    .append("\n")
                intent.putExtra(Intent.EXTRA_TEXT, content.toString())
                // startActivity throws when no installed app handles mailto. The exception is
                // caught so the screen stays open; the error is logged and a toast is shown
                // instead.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Logger.error("Start email activity fail!")
                    Toast.makeText(this@FeedbackActivity, resources.getString(R.string.feedback_submitted_toast), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled in onCreate arrives as android.R.id.home, and finishing returns
            // to the screen that started this one.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

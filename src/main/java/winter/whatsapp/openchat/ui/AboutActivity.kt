/*
 * Sets up a titled toolbar with an up arrow and fills a text view with the installed app's version
 * name. Pressing the up arrow finishes the activity, which returns to whatever started it.
 */
package winter.whatsapp.openchat.ui

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import winter.whatsapp.openchat.R

/**
 * Shows the app's name and version.
 */
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.about)
        toolbar.setTitleTextColor(resources.getColor(R.color.title_text_color))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Reads the version name for the app's own package from the package manager, so it shows
        // the installed build.
        findViewById<TextView>(R.id.about_version).text =
            packageManager.getPackageInfo(packageName, 0).versionName
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home; every other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

package org

import org.xmlpull.v1.XmlPullParser
import winter.whatsapp.openchat.OpenChatApp
import winter.whatsapp.openchat.R

/**
 * The app's remote settings. No config server is reached, so the values are the defaults shipped
 * in res/xml/remote_config_defaults.xml. A missing key reads as 0, false or "".
 */
object RemoteConfig {
    private val values = HashMap<String, String>()

    fun init() {
        val parser = OpenChatApp.appContext.resources.getXml(R.xml.remote_config_defaults)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "entry") {
                values[parser.getAttributeValue(null, "key")] = parser.getAttributeValue(null, "value")
            }
        }
        parser.close()
    }

    @JvmStatic
    fun getString(key: String): String {
        return values[key] ?: ""
    }

    @JvmStatic
    fun getLong(key: String): Long {
        return getString(key).toLongOrNull() ?: 0
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean {
        return getString(key).toBoolean()
    }

    fun isEnabled(key: String): Boolean {
        return getBoolean(key)
    }

    /**
     * A slot's units are listed as "type:id" pairs separated by commas, tried in that order.
     */
    fun getAdUnits(slot: String): List<AdUnit> {
        return getString(slot).split(",").map { it.trim().split(":", limit = 2) }
            .filter { it.size == 2 }
            .map { AdUnit(it[0], it[1]) }
    }
}

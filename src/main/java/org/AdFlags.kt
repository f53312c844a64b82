package org

object AdFlags {
    /**
     * While false, no slot loads.
     */
    @JvmField
    var enabled = false

    /**
     * Registers this device as a test device with the networks that support it.
     */
    @JvmField
    var debugMode = false
}

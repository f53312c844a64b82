package org

/**
 * One ad unit of a slot: its network type (such as "fb", "adm_reward" or "pl") and its id.
 */
data class AdUnit(val type: String, val id: String)

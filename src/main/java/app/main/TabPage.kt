/*
 * Each entry's ordinal is its page index: KEY is 0 and SETTINGS is 5.
 */
package app.main

/** The main screen's tabs, in the order the pager shows them. */
enum class TabPage {
    KEY, STATUS, SERVICE, SHARE, MAP, SETTINGS
}

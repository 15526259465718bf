/*
 * Holds one update's version code, version name and download URL.
 */
package com.lanrora.ui.screen.settings

private data class AppUpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val downloadUrl: String,
)

/*
 * Holds a report reason; Gson reads the JSON key "title" into label.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

data class MomentReportReason(
    val code: String,
    @SerializedName("title") val label: String,
    val description: String? = null
)

/*
 * A report reason; Gson fills value from either a "value" or "code" JSON key.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

data class ReportReason(
    @SerializedName(value = "value", alternate = ["code"])
    val value: String = "",
    val label: String = ""
)

package com.lanrora.di

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lanrora.data.model.PlanFeatureInfo
import java.lang.reflect.Type

/**
 * Tolerant deserializer for PlanFeatureInfo.
 *
 * Handles these shapes:
 *   1. Object with "key":         {"id":1,"planFeatureId":1,"key":"chat","name":"Chat","enabled":true,...}
 *   2. Object with "featureKey":  {"featureKey":"chat","name":"Chat","value":"true",...}
 *   3. Plain primitive:           "Chat"   (used as the name)
 *   4. Anything else, or missing fields: defaults
 *
 * Numeric fields are read with runCatching so that a single
 * type mismatch falls back to its default instead of aborting
 * the entire PlanFeatureInfo deserialization.
 */
class PlanFeatureInfoDeserializer : JsonDeserializer<PlanFeatureInfo> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): PlanFeatureInfo {
        // Shape 3: plain primitive → name
        if (json.isJsonPrimitive) {
            // Non-string primitives become their text form, e.g. 5 gives name "5" and true gives
            // "true".
            return PlanFeatureInfo(name = json.asString)
        }
        // Any non-object (array, null) → empty safe object
        if (!json.isJsonObject) return PlanFeatureInfo()

        val obj = json.asJsonObject

        // Each field is read independently; missing, null or non-primitive values
        // fall back to defaults.
        fun str(key: String): String? = obj.get(key)?.takeIf { !it.isJsonNull }
            ?.takeIf { it.isJsonPrimitive }?.asString

        // Booleans need no runCatching because a string primitive is read with
        // Boolean.parseBoolean and never throws. "TRUE" gives true, while "yes" and 1 give false.
        fun bool(key: String, default: Boolean = false): Boolean {
            val el = obj.get(key)?.takeIf { !it.isJsonNull }
            if (el == null || !el.isJsonPrimitive) return default
            // Use asBoolean which Gson converts from "true"/"false" string primitives too
            return el.asBoolean
        }

        // A non-numeric string such as "abc" throws NumberFormatException, and the catch turns
        // that into the default, so sortOrder becomes 0.
        fun int(key: String, default: Int = 0): Int {
            val el = obj.get(key)?.takeIf { !it.isJsonNull }
            if (el == null || !el.isJsonPrimitive) return default
            return runCatching { el.asInt }.getOrDefault(default)
        }

        // Failure returns null rather than 0, so a missing or unreadable id can be told apart from
        // a real 0.
        fun long(key: String): Long? {
            val el = obj.get(key)?.takeIf { !it.isJsonNull }
            if (el == null || !el.isJsonPrimitive) return null
            return runCatching { el.asLong }.getOrNull()
        }

        // Defaults when fields are absent: key "", name "", type "boolean", enabled false,
        // sortOrder 0. featureKey keeps only the raw field, while key falls back to it.
        return PlanFeatureInfo(
            id            = long("id"),
            planFeatureId = long("planFeatureId"),
            // "key" is canonical; "featureKey" is legacy — fall back between them
            key                = str("key") ?: str("featureKey") ?: "",
            featureKey         = str("featureKey"),
            name               = str("name") ?: "",
            description        = str("description"),
            type               = str("type") ?: "boolean",
            category           = str("category"),
            enabled            = bool("enabled"),
            value              = str("value"),
            displayLabel       = str("displayLabel"),
            displayDescription = str("displayDescription"),
            sortOrder          = int("sortOrder"),
        )
    }
}

/*
 * Gson factory that wraps the default adapter for each Collection or Map type, so a JSON null is
 * read as an empty list, set or map when that value fits the declared type; writing is left to the
 * default adapter.
 */
package com.lanrora.data.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.collections.emptyList
import kotlin.collections.emptyMap
import kotlin.collections.emptySet

/**
 * Converte null lido do JSON em coleção vazia (lista, set ou map) quando ela
 * é compatível com o tipo esperado.
 */
class NullSafeCollectionTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        val isCollection = Collection::class.java.isAssignableFrom(rawType)
                || Map::class.java.isAssignableFrom(rawType)
        // Returning null makes Gson fall through to other factories for every non-collection type.
        if (!isCollection) return null

        // getDelegateAdapter skips this factory, so the wrapped adapter is Gson's normal one and
        // create is not re-entered.
        val delegateAdapter = gson.getDelegateAdapter(this, type)
        val isMap = Map::class.java.isAssignableFrom(rawType)
        val isSet = Set::class.java.isAssignableFrom(rawType)

        return object : TypeAdapter<T>() {
            override fun read(reader: JsonReader): T? {
                @Suppress("UNCHECKED_CAST")
                val value = delegateAdapter.read(reader)
                if (value != null) return value as? T
                @Suppress("UNCHECKED_CAST")
                val empty = when {
                    isMap -> emptyMap<Any, Any>()
                    isSet -> emptySet<Any>()
                    else -> emptyList<Any>()
                }
                // The empty value is used only if it fits the declared class: a List or Collection
                // field accepts emptyList, but an ArrayList field does not, so null stays null
                // there.
                if (rawType.isInstance(empty)) {
                    @Suppress("UNCHECKED_CAST")
                    return empty as T
                }
                return value as? T
            }

            override fun write(out: JsonWriter, value: T?) {
                delegateAdapter.write(out, value)
            }
        }
    }
}

package com.lanrora.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.lanrora.LanroRaApplication

/**
 * Textos dos recursos fora do Compose, pelo contexto da aplicação.
 */
object AppStrings {
    private val context: Context get() = LanroRaApplication.instance

    operator fun get(@StringRes id: Int, vararg args: Any?): String =
        if (args.isEmpty()) context.getString(id) else context.getString(id, *args)

    fun getPlural(@PluralsRes id: Int, count: Int, vararg args: Any?): String =
        context.resources.getQuantityString(id, count, *args)

    fun showToast(@StringRes id: Int, args: Array<out Any?>, context: Context, duration: Int) {
        Toast.makeText(context, get(id, *args), duration).show()
    }
}

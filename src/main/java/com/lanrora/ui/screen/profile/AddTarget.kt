package com.lanrora.ui.screen.profile

/** Куда добавляется фото: главное (Main) или в галерею (Gallery). */
internal enum class AddTarget { Main, Gallery }

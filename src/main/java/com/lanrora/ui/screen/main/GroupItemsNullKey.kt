package com.lanrora.ui.screen.main

// Default content type: null for every item.
val groupItemsNullKey = { _: Any -> null }

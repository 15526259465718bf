package com.lanrora.ui.screen.main

// Default content type: null for every item.
val profileGridNullKey = { _: Any -> null }

package com.lanrora.ui.screen.main

// Default content type: null for every item.
val coupleGridNullKey = { _: Any -> null }

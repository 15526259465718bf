/*
 * Lists the two tabs, FRAME and FIELDS, of a hero swipe editor.
 */
package com.lanrora.ui.screen.main

internal enum class HeroSwipeEditTab { FRAME, FIELDS }

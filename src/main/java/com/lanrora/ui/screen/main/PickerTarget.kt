/*
 * Declares a file-private enum with two constants, START and END.
 */
package com.lanrora.ui.screen.main

internal enum class PickerTarget { START, END }

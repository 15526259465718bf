/*
 * The three swipe directions; RewindAnimation stores one of them.
 */
package com.lanrora.viewmodel

enum class SwipeDirection {
    LEFT,
    RIGHT,
    UP
}

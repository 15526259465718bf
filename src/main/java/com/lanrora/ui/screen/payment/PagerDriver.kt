/*
 * Holds one shared mutable flag, false until a caller sets it.
 */
package com.lanrora.ui.screen.payment

class PagerDriver { var userDriving = false }

/*
 * Lists four fixed groups: bio, interests, basics and details.
 */
package com.lanrora.ui.screen.main

private enum class SwipeInfoGroup { BIO, INTERESTS, BASICS, DETAILS }

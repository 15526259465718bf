/*
 * Public refresh entry that only suspends on loadPlansInternal and returns.
 */
package com.lanrora.viewmodel

/** 刷新计划。 */
suspend fun LikesYouViewModel.refreshPlans() {
    loadPlansInternal()
}

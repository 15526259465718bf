/*
 * A one-argument function that casts its argument to DiscoverViewModel.SwipeHistoryEntry. It
 * passes the entry, the captured view model and the target id to one of two static matchers,
 * picked by the constructor's variant.
 */
package com.lanrora.viewmodel;

import kotlin.jvm.functions.Function1;

public final class SwipeHistoryFilter implements Function1 {
    public final int variant;
    public final DiscoverViewModel viewModel;
    public final long targetId;

    public SwipeHistoryFilter(DiscoverViewModel discoverViewModel, long j, int i) {
        this.variant = i;
        this.viewModel = discoverViewModel;
        this.targetId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        long j = this.targetId;
        DiscoverViewModel discoverViewModel = this.viewModel;
        DiscoverViewModel.SwipeHistoryEntry it = (DiscoverViewModel.SwipeHistoryEntry) obj;
        // Variant 0 uses DiscoverViewModel.matchesSwipeEntry; any other value uses
        // matchesRewindEntry from DiscoverViewModel$refreshRewindCacheState$2.
        switch (i) {
            case 0:
                return DiscoverViewModel.matchesSwipeEntry(discoverViewModel, j, it);
            default:
                return DiscoverViewModel$refreshRewindCacheState$2.matchesRewindEntry(discoverViewModel, j, it);
        }
    }
}

/*
 * A one-argument progress callback that casts the captured ViewModel and its argument, then
 * forwards them to one of three onProgress helpers selected by the constructor's variant.
 */
package com.lanrora.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class UploadProgressHandler implements Function1 {
    public final int variant;
    public final ViewModel viewModel;

    public UploadProgressHandler(ViewModel viewModel, int i) {
        this.variant = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ViewModel viewModel = this.viewModel;
        // Variants 0 and 1 need a MomentsViewModel and a Float; any other value needs a
        // CoupleProfileViewModel and an Integer, so variant and view-model type must agree.
        switch (i) {
            case 0:
                return MomentsViewModel$publishImageMoment$2.onProgress((MomentsViewModel) viewModel, (Float) obj);
            case 1:
                return MomentsViewModel$uploadMedia$1.onProgress((MomentsViewModel) viewModel, (Float) obj);
            default:
                return CoupleProfileViewModel$uploadVideo$1.onProgress((CoupleProfileViewModel) viewModel, (Integer) obj);
        }
    }
}

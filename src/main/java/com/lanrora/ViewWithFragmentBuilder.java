/*
 * Builds the view component used inside fragments. The view must be set non-null before build, or
 * checkBuilderRequirement throws. The view is only checked and is not passed to
 * ViewWithFragmentCImpl.
 */
package com.lanrora;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewWithFragmentBuilder implements ViewWithFragmentComponentBuilder {

  public View view;

  @Override
  public ViewWithFragmentComponentBuilder view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewWithFragmentComponent build() {
    Preconditions.checkBuilderRequirement(view, View.class);

    return new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl();
  }
}

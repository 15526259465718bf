/*
 * Builds the per-view component. The view must be set non-null before build, or
 * checkBuilderRequirement throws. The stored view is only checked and is not passed to ViewCImpl.
 */
package com.lanrora;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewBuilder implements ViewComponentBuilder {

  public View view;

  @Override
  public ViewComponentBuilder view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewComponent build() {
    Preconditions.checkBuilderRequirement(view, View.class);

    return new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewCImpl();
  }
}

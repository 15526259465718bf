/*
 * Empty view-with-fragment component that keeps no parent and adds no bindings.
 */
package com.lanrora;

final class DaggerLanroRaApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl extends LanroRaApplication_HiltComponents.ViewWithFragmentC {
  public DaggerLanroRaApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl() {

  }
}

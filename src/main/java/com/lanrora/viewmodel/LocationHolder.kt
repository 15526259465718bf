/*
 * Wraps a Hilt-injected LocationManager in a ViewModel, so UI code reaches it through the
 * ViewModel's scope.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import com.lanrora.util.LocationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LocationHolder @Inject constructor(val locationManager: LocationManager) : ViewModel()

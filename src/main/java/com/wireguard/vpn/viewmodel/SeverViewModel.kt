package com.wireguard.vpn.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wireguard.vpn.model.ObservableTunnel

/**
 * Carries the tunnel chosen in the bottom sheet, and its position, to the screens that show it.
 */
class SeverViewModel : ViewModel() {
    private val item = MutableLiveData<ObservableTunnel>()
    private val position = MutableLiveData<Int>()

    val selectedItem: LiveData<ObservableTunnel> get() = item
    val selectedPosition: LiveData<Int> get() = position

    fun selectItem(tunnel: ObservableTunnel) {
        item.value = tunnel
    }

    fun selectPosition(pos: Int) {
        position.value = pos
    }
}

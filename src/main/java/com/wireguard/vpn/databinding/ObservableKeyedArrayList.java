package com.wireguard.vpn.databinding;

/**
 * The type of the tunnel list that the committed data bindings hold. No screen inflates them.
 */
public class ObservableKeyedArrayList<K, E> {
}

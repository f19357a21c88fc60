package com.wireguard.vpn.databinding;

/**
 * Holds the row handler type that the committed data bindings name. No screen inflates them.
 */
public class ObservableKeyedRecyclerViewAdapter {

    public interface RowConfigurationHandler {
    }
}

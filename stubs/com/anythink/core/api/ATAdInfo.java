// Stand-in for the TopOn ad SDK (served by no registry): what a shown ad reports of the network
// that filled it. The stand-in fills every ad itself, as TopOn's own network (firm id 10).
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return 10;
    }
}

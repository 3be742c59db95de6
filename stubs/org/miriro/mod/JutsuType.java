// Stand-in for the host Shinobi mod's jutsu types, each with its unlock cost in jutsu points.
package org.miriro.mod;

public enum JutsuType {
    SEWISH_COUNCIL_SESSION(10), SEWISH_PROMISED_LAND(20);

    public final int unlockCost;

    JutsuType(int unlockCost) {
        this.unlockCost = unlockCost;
    }
}

// Stand-in for Fabric API's data generator: no data is generated here.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
    /**
     * Does nothing and returns no pack, unlike Fabric API's createPack.
     */
    public void createPack() {
    }
}

// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        // Always the relative path config here.
        return () -> Path.of("config");
    }

    Path getConfigDir();
}

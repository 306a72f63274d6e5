/*
 * Contract for objects that load themselves from raw asset bytes and report a name.
 */
package unnamed;

import java.io.IOException;

public interface ResourceSource {
    void load(byte[] assetData) throws IOException;

    String getName();
}

package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Loads sounds from the file cache into prefetched players, kept by key in players: type 0 is a
 * WAV sound effect, any other type a MIDI tune.
 */
public final class MediaLoader {
    public static Hashtable players = new Hashtable();

    public static void load(String key, byte type) throws Exception {
        byte[] data = MainCanvas.gameData.read(key);
        Player player = Manager.createPlayer(new ByteArrayInputStream(data), type == 0 ? "audio/x-wav" : "audio/midi");
        player.prefetch();
        players.put(key, player);
    }
}

/*
 * Mutable connection settings, enabled by default, with host, port, user and password null until
 * set.
 */
package unnamed;

public final class ServerConfig {
    public boolean enabled = true;
    public String host = null;
    public String port = null;
    public String user = null;
    public String password = null;
}

// Stand-in for Google Play services' ConnectionResult.
package connection;

public final class ConnectionStatus {
}

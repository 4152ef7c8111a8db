// Stand-in for Google Play services' GoogleApiClient.OnConnectionFailedListener.
package client;

import connection.ConnectionStatus;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus result);
}

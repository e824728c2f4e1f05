/*
 * Builds a cross-domain-policy reply that allows any domain and names the local port of the socket
 * behind the handshake.
 */
package app.net.policy;

import com.mixpanel.android.java_websocket.WebSocket;
import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;
import com.mixpanel.android.java_websocket.exceptions.InvalidHandshakeException;

import java.net.InetSocketAddress;

public abstract class FlashPolicyResponder implements PolicyProvider {

    public String getHandshakeResponse(HandshakeData handshake) throws InvalidDataException {
        // handshake must be a WebSocket, or the cast throws. A null address throws
        // InvalidHandshakeException.
        InetSocketAddress address = ( (WebSocket) handshake ).getLocalSocketAddress();
        if( address == null )
            throw new InvalidHandshakeException( "socket not bound" );

        StringBuffer response = new StringBuffer( 90 );
        response.append( "<cross-domain-policy><allow-access-from domain=\"*\" to-ports=\"" );
        // Example: a socket bound locally to port 843 yields to-ports="843".
        response.append( address.getPort() );
        response.append( "\" /></cross-domain-policy>" );
        // The reply is terminated with a NUL character after the closing tag.
        response.append( "\0" );

        return response.toString();
    }
}

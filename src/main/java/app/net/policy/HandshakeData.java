/*
 * Empty interface; FlashPolicyResponder accepts it and casts it to WebSocket.
 */
package app.net.policy;

public interface HandshakeData {
}

/*
 * Stand-in for the JSR-120 (Wireless Messaging API) MessageConnection interface, which no
 * registry serves; desktop/MicroEmulator builds only, not part of the product jar.
 */
package javax.wireless.messaging;

import java.io.IOException;

/** A connection that creates and sends messages. */
public interface MessageConnection extends javax.microedition.io.Connection {
	/** Type of text messages. */
	String TEXT_MESSAGE = "text";

	/** A new message of the given type, addressed to this connection's number. */
	Message newMessage(String type);

	/** Sends a message. */
	void send(Message msg) throws IOException;
}

/*
 * Stand-in for the JSR-120 (Wireless Messaging API) TextMessage interface, which no registry
 * serves; desktop/MicroEmulator builds only, not part of the product jar.
 */
package javax.wireless.messaging;

/** A message carrying text. */
public interface TextMessage extends Message {
	/** The text, or null. */
	String getPayloadText();

	/** Sets the text. */
	void setPayloadText(String data);
}

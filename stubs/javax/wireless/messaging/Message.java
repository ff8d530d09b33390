/*
 * Stand-in for the JSR-120 (Wireless Messaging API) Message interface, which no registry
 * serves; desktop/MicroEmulator builds only, not part of the product jar.
 */
package javax.wireless.messaging;

/** A message with a destination address. */
public interface Message {
	/** The address, e.g. a phone number. */
	String getAddress();

	/** Sets the address. */
	void setAddress(String addr);
}

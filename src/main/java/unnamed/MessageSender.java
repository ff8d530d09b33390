package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends one text message on its own thread.
 */
public class MessageSender implements Runnable {
	private final String text;
	private final String number;

	/**
	 * Starts sending the text to the number.
	 *
	 * @param text the message text
	 * @param number the destination phone number
	 * @param owner unused
	 * @param listener unused
	 */
	public MessageSender(String text, String number, Object owner, Object listener) {
		this.text = text;
		this.number = number;
		new Thread(this).start();
	}

	/** Opens "sms://number", sends the text and closes the connection. */
	public void run() {
		MessageConnection conn = null;
		try {
			conn = (MessageConnection) Connector.open("sms://" + number);
			TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
			msg.setPayloadText(text);
			conn.send(msg);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}

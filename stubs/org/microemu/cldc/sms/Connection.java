/*
 * Stand-in for a phone's SMS (JSR-120 "sms://") connection under MicroEmulator, whose
 * ConnectorImpl loads "org.microemu.cldc.sms.Connection" for the sms scheme and calls its
 * ConnectionImplementation.openConnection. Sent messages are appended to the file named by
 * the system property "sms.outbox". Desktop only, not part of the product jar.
 */
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

/** An "sms://NUMBER" connection that writes "NUMBER&lt;TAB&gt;text\n" records to the outbox. */
public class Connection implements ConnectionImplementation, MessageConnection {
	private static final String SCHEME = "sms://";

	private String number;
	private boolean open;

	/** Called by ConnectorImpl with the full URL; returns this connection opened. */
	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
		if (name == null || !name.startsWith(SCHEME)) {
			throw new IllegalArgumentException("not an sms URL: " + name);
		}
		number = number(name);
		open = true;
		return this;
	}

	/** The number in an address, without "sms://" and ":port"; null if none. */
	private static String number(String addr) {
		if (addr == null) {
			return null;
		}
		if (addr.startsWith(SCHEME)) {
			addr = addr.substring(SCHEME.length());
		}
		int port = addr.indexOf(':');
		if (port >= 0) {
			addr = addr.substring(0, port);
		}
		return addr.length() == 0 ? null : addr;
	}

	/** Only TEXT_MESSAGE; the message is addressed to this connection's number. */
	public Message newMessage(String type) {
		if (!TEXT_MESSAGE.equals(type)) {
			throw new IllegalArgumentException("unsupported message type: " + type);
		}
		Text m = new Text();
		m.setAddress(number);
		return m;
	}

	/** Appends "NUMBER\ttext\n" (UTF-8) to the file named by the "sms.outbox" property. */
	public void send(Message msg) throws IOException {
		if (!open) {
			throw new IOException("connection closed");
		}
		if (!(msg instanceof TextMessage)) {
			throw new IllegalArgumentException("not a text message");
		}
		String to = number(msg.getAddress());
		if (to == null) {
			throw new IllegalArgumentException("no address");
		}
		String text = ((TextMessage) msg).getPayloadText();
		String path = System.getProperty("sms.outbox");
		if (path == null) {
			throw new IOException("sms.outbox is not set");
		}
		byte[] rec = (to + "\t" + (text == null ? "" : text) + "\n").getBytes("UTF-8");
		synchronized (Connection.class) {
			OutputStream out = new FileOutputStream(path, true);
			try {
				out.write(rec);
			} finally {
				out.close();
			}
		}
	}

	public void close() throws IOException {
		open = false;
	}

	/** A text message. */
	static final class Text implements TextMessage {
		private String address;
		private String text;

		public String getAddress() {
			return address;
		}

		public void setAddress(String addr) {
			address = addr;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String data) {
			text = data;
		}
	}
}

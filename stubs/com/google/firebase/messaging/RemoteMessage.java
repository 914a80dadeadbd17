// Stand-in for Firebase Cloud Messaging (push service): a message handed to the messaging service.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

	private final String from;
	private final Map<String, String> data;

	public RemoteMessage(String from, Map<String, String> data) {
		this.from = from;
		this.data = Collections.unmodifiableMap(new LinkedHashMap<String, String>(data));
	}

	public String getFrom() {
		return from;
	}

	/** The message's key/value payload; empty when it has none. */
	public Map<String, String> getData() {
		return data;
	}
}

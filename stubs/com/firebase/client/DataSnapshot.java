// Stand-in for the Firebase client's snapshot: one node of the JSON tree that Firebase read.
package com.firebase.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

	static final ObjectMapper MAPPER = new ObjectMapper();
	private final JsonNode node;

	DataSnapshot(JsonNode node) {
		this.node = node;
	}

	/** The children in the server's order; the null holes of an array are no children. */
	public Iterable<DataSnapshot> getChildren() {
		List<DataSnapshot> children = new ArrayList<DataSnapshot>();
		for (Iterator<JsonNode> it = node.elements(); it.hasNext();) {
			JsonNode child = it.next();
			if (!child.isNull()) {
				children.add(new DataSnapshot(child));
			}
		}
		return children;
	}

	/** Maps the node onto the class through its no-argument constructor and setters. */
	public <T> T getValue(Class<T> valueType) {
		return MAPPER.convertValue(node, valueType);
	}
}

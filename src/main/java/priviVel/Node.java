/*
 * Base node with a label and a set of concepts, each concept a set of terms.
 */
package priviVel;

import java.util.HashSet;

public class Node{
	String label;
	HashSet<HashSet<String>> concepts = new HashSet<HashSet<String>>();

	public Node(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public HashSet<HashSet<String>> getConcepts() {
		return concepts;
	}
}

package priviVel;

import java.util.HashSet;

/**
 * A labelled edge from node A to node B, with concepts of its own.
 */
public class Edge<A extends Node, B extends Node>{
	A nodeA;
	B nodeB;
	String label;
	HashSet<HashSet<String>> concepts = new HashSet<HashSet<String>>();

	public Edge(A nodeA, B nodeB, String label) {
		this.nodeA = nodeA;
		this.nodeB = nodeB;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public B getNodeB() {
		return nodeB;
	}

	public HashSet<HashSet<String>> getConcepts() {
		return concepts;
	}
}

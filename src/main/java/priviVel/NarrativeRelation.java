/*
 * A labelled edge from one event to another event.
 */
package priviVel;

public class NarrativeRelation extends Edge<Event, Event>{

	public NarrativeRelation(Event nodeA, Event nodeB, String label) {
		super(nodeA, nodeB, label);
	}
}

/*
 * A labelled edge linking an event to an entity node.
 */
package priviVel;

public class EventProperty extends Edge<Event, Entity>{

	public EventProperty(Event nodeA, Entity nodeB, String label) {
		super(nodeA, nodeB, label);
	}
}

/*
 * A labelled edge between two entity nodes, with its own concepts.
 */
package priviVel;

public class FactualRelation extends Edge<Entity, Entity>{

	public FactualRelation(Entity nodeA, Entity nodeB, String label) {
		super(nodeA, nodeB, label);
	}
}

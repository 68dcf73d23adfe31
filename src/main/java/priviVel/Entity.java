/*
 * An entity node holding a set of factual relations added as its properties.
 */
package priviVel;

import java.util.HashSet;

public class Entity extends Node{
	HashSet<FactualRelation> properties = new HashSet<FactualRelation>();

	public Entity(String label) {
		super(label);
	}

	public void addProperty(FactualRelation e) {
		this.properties.add(e);
	}

	public HashSet<FactualRelation> getProperties() {
		return properties;
	}
}

/*
 * A labelled node that keeps its property edges and its narrative relations in two separate sets,
 * filled one at a time by the add methods.
 */
package priviVel;

import java.util.HashSet;

public	class Event extends Node{
	
	HashSet<EventProperty> properties = new HashSet<EventProperty>();
	HashSet<NarrativeRelation> relations = new HashSet<NarrativeRelation>();

	public Event(String label) {
		super(label);
	}
	
	/**
	 * Matches on labels rather than object identity, so a different entity with an equal label
	 * also counts.
	 */
	public boolean isProperty(Entity p){
		for(Edge e : this.properties)
			if(e.getNodeB().getLabel().equals(p.getLabel()))
				return true;
		return false;
	}
	
	public void addProperty(EventProperty e) {
		this.properties.add(e);
	}
	
	
	public void addRelation(NarrativeRelation e) {
		this.relations.add(e);
	}

	public HashSet<EventProperty> getProperties() {
		return properties;
	}

	public HashSet<NarrativeRelation> getRelations() {
		return relations;
	}

	
	
}

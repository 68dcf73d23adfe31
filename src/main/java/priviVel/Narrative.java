/*
 * A narrative source file and its events in a set, so adding the same event object again has no
 * effect.
 */
package priviVel;

import java.io.File;
import java.util.HashSet;

public class Narrative{
	File src;
	HashSet<Event> events = new HashSet<Event>();

	public Narrative(File src) {
		this.src = src;
	}

	public void addEvent(Event e) {
		this.events.add(e);
	}

	public HashSet<Event> getEvents() {
		return events;
	}

	public File getSrc() {
		return src;
	}
}

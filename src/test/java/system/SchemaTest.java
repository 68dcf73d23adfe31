/*
 * Unit tests of matching and refinement on hand-built narratives and datasets, comparing the
 * printed result files as line sets; output folders are created in a temporary root first.
 */
package system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import braleTo.Attribute;
import braleTo.DataSet;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import priviVel.Entity;
import priviVel.Event;
import priviVel.EventProperty;
import priviVel.FactualRelation;
import priviVel.Narrative;

public class SchemaTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Terms are split on commas without trimming.
	 */
	static HashSet<String> terms(String concept) {
		return new HashSet<String>(Arrays.asList(concept.split(",")));
	}

	/**
	 * Each concept string becomes one comma-split term set of the attribute.
	 */
	static void attribute(DataSet d, String title, String... concepts) {
		Attribute a = new Attribute(title);
		for(String c : concepts)
			a.addConcepts(terms(c));
		d.addAttribute(a);
	}

	HashSet<String> printed(String folder, Narrative n) throws Exception {
		return new HashSet<String>(Files.readAllLines(new File(tmp.getRoot(), folder + "/" + n.getSrc().getName()).toPath()));
	}

	@Test
	public void matchingKeepsBestFirstAttributePerSharingDataSet() throws Exception {
		Narrative n = new Narrative(new File("story.txt"));
		Event e = new Event("visit");
		e.getConcepts().add(terms("a"));
		e.getConcepts().add(terms("b"));
		n.addEvent(e);
		DataSet d1 = new DataSet(new File("d1.csv"));
		attribute(d1, "x", "a", "c");
		attribute(d1, "y", "a", "b");
		// z has the same concepts as y in another order, so it ties at 1.0 and the first-added y
		// wins; x shares one of three, giving 1/3.
		attribute(d1, "z", "b", "a");
		DataSet d2 = new DataSet(new File("d2.csv"));
		// d2 shares no concept with the event, so it is no candidate.
		attribute(d2, "w", "c");
		SchemaMatching sm = new SchemaMatching(n, new HashSet<DataSet>(Arrays.asList(d1, d2)));

		assertEquals(new HashSet<DataSet>(Arrays.asList(d1)), sm.getCandidates(e));
		// The folder is made first, as testEvalPipeline does before printing.
		tmp.newFolder("SchemaMatching");
		sm.printResult(tmp.getRoot().getPath());
		assertEquals(new HashSet<String>(Arrays.asList("(1.0) visit-> y (d1.csv)")), printed("SchemaMatching", n));
	}

	@Test
	public void refinementMatchesPropertyAndFactByOwnConceptsWithinCandidates() throws Exception {
		Narrative n = new Narrative(new File("story.txt"));
		Event e = new Event("visit");
		e.getConcepts().add(terms("travel"));
		n.addEvent(e);
		Entity city = new Entity("Paris");
		EventProperty place = new EventProperty(e, city, "place");
		place.getConcepts().add(terms("city,town"));
		place.getConcepts().add(terms("place"));
		e.addProperty(place);
		FactualRelation country = new FactualRelation(city, new Entity("France"), "country");
		country.getConcepts().add(terms("country,nation"));
		city.addProperty(country);
		DataSet d1 = new DataSet(new File("d1.csv"));
		// Only d1 is a candidate: its trip matches the event, while d2's town shares nothing with
		// {travel}.
		attribute(d1, "trip", "travel");
		attribute(d1, "name", "city,town");
		attribute(d1, "land", "country,nation");
		DataSet d2 = new DataSet(new File("d2.csv"));
		// town would match place at 1.0, but d2 is no candidate, so only name, sharing 1 of 2
		// concepts for 0.5, is expected.
		attribute(d2, "town", "city,town", "place");

		SchemaRefinement sr = new SchemaRefinement(new SchemaMatching(n, new HashSet<DataSet>(Arrays.asList(d1, d2))));
		tmp.newFolder("SchemaRefinement");
		sr.printResult(tmp.getRoot().getPath());
		assertEquals(new HashSet<String>(Arrays.asList("(0.5) place-> name (d1.csv)", "(1.0) country-> land (d1.csv)")), printed("SchemaRefinement", n));
	}

	@Test
	public void isPropertyComparesEntityLabels() {
		Event e = new Event("visit");
		e.addProperty(new EventProperty(e, new Entity("Paris"), "place"));
		// Entities are compared by label: a new Paris object still counts as a property, Rome does
		// not.
		assertTrue(e.isProperty(new Entity("Paris")));
		assertFalse(e.isProperty(new Entity("Rome")));
	}
}

/*
 * Loads annotated datasets and narratives from files and runs schema matching and refinement over
 * them. All datasets go into one repository before any narrative is read. Each dataset takes its
 * attributes from its CSV header and their concepts from a same-named annotation file. Each
 * narrative annotation becomes events, entities and edges, shared by label within the file. It is
 * then matched against the whole repository and refined from that same match.
 */
package debug;

import braleTo.Attribute;
import braleTo.DataSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import priviVel.Entity;
import priviVel.Event;
import priviVel.EventProperty;
import priviVel.FactualRelation;
import priviVel.Narrative;
import priviVel.NarrativeRelation;
import system.SchemaMatching;
import system.SchemaRefinement;

/**
 * Matches every narrative against all datasets and writes both result files per narrative.
 */
public class EvaluationTest {

	public static void testEvalPipeline(File dataSrc, File narrativeSrc, String annotationPathNarratives, String annotationPathData, String outputPath) throws IOException {
		HashSet<DataSet> repository = new HashSet<DataSet>();
		for(File f : dataSrc.listFiles())
			repository.add(readDataSet(f, annotationPathData));
		// Both output folders exist before any printResult call writes into them.
		new File(outputPath + "/SchemaMatching").mkdirs();
		new File(outputPath + "/SchemaRefinement").mkdirs();
		for(File f : narrativeSrc.listFiles()) {
			SchemaMatching sm = new SchemaMatching(readNarrative(f, annotationPathNarratives), repository);
			sm.printResult(outputPath);
			new SchemaRefinement(sm).printResult(outputPath);
		}
	}

	/**
	 * Attributes are the cells of the CSV header; their concepts come from lines
	 * "title|concept|..." of the annotation file of the same name.
	 */
	static DataSet readDataSet(File f, String annotationPathData) throws IOException {
		DataSet d = new DataSet(f);
		HashMap<String, Attribute> byTitle = new HashMap<String, Attribute>();
		// Only the header line is read; data rows are never parsed.
		BufferedReader br = Files.newBufferedReader(f.toPath());
		String header = br.readLine();
		br.close();
		// Cells are trimmed, so a header "trip, city ,land" gives the titles trip, city and land.
		for(String cell : header.split(",")) {
			Attribute a = new Attribute(cell.trim());
			d.addAttribute(a);
			// With a repeated title the map keeps the last attribute, so only that one gets the
			// title's concepts.
			byTitle.put(a.getTitle(), a);
		}
		// Annotation lines whose first field names no header cell are skipped.
		for(String[] fields : readFields(new File(annotationPathData, f.getName()))) {
			Attribute a = byTitle.get(fields[0]);
			if(a != null)
				a.getConcepts().addAll(concepts(fields, 1));
		}
		return d;
	}

	/**
	 * Reads the lines event|label|concept..., property|event|entity|label|concept...,
	 * fact|entity|entity|label|concept... and relation|event|event|label; others are ignored.
	 */
	static Narrative readNarrative(File f, String annotationPathNarratives) throws IOException {
		Narrative n = new Narrative(f);
		HashMap<String, Event> events = new HashMap<String, Event>();
		HashMap<String, Entity> entities = new HashMap<String, Entity>();
		for(String[] fields : readFields(new File(annotationPathNarratives, f.getName()))) {
			if(fields[0].equals("event")) {
				// Events are created on first mention in any line kind, so a relation to an
				// unannotated event still adds it to the narrative, with no concepts.
				event(n, events, fields[1]).getConcepts().addAll(concepts(fields, 2));
			} else if(fields[0].equals("property")) {
				Event e = event(n, events, fields[1]);
				EventProperty ep = new EventProperty(e, entity(entities, fields[2]), fields[3]);
				ep.getConcepts().addAll(concepts(fields, 4));
				e.addProperty(ep);
			} else if(fields[0].equals("fact")) {
				// Entities are kept only in this map; they reach the narrative through the
				// properties that point at them and the facts hung on their first entity.
				Entity a = entity(entities, fields[1]);
				FactualRelation fr = new FactualRelation(a, entity(entities, fields[2]), fields[3]);
				fr.getConcepts().addAll(concepts(fields, 4));
				a.addProperty(fr);
			} else if(fields[0].equals("relation")) {
				Event e = event(n, events, fields[1]);
				e.addRelation(new NarrativeRelation(e, event(n, events, fields[2]), fields[3]));
			}
		}
		return n;
	}

	static Event event(Narrative n, HashMap<String, Event> events, String label) {
		Event e = events.get(label);
		if(e == null) {
			e = new Event(label);
			events.put(label, e);
			n.addEvent(e);
		}
		return e;
	}

	static Entity entity(HashMap<String, Entity> entities, String label) {
		Entity e = entities.get(label);
		if(e == null) {
			e = new Entity(label);
			entities.put(label, e);
		}
		return e;
	}

	/**
	 * The lines of a file, each split on '|' into trimmed fields.
	 */
	static ArrayList<String[]> readFields(File f) throws IOException {
		ArrayList<String[]> lines = new ArrayList<String[]>();
		for(String line : Files.readAllLines(f.toPath())) {
			// The pipe is escaped because split takes a regex; trailing empty fields are dropped,
			// and an empty line yields one empty field that matches no line kind.
			String[] fields = line.split("\\|");
			for(int i = 0; i < fields.length; i++)
				fields[i] = fields[i].trim();
			lines.add(fields);
		}
		return lines;
	}

	/**
	 * The fields from index from on, each a concept of terms separated by commas.
	 */
	static HashSet<HashSet<String>> concepts(String[] fields, int from) {
		HashSet<HashSet<String>> concepts = new HashSet<HashSet<String>>();
		for(int i = from; i < fields.length; i++) {
			HashSet<String> terms = new HashSet<String>();
			// A field "city, town" gives the concept {city, town}; identical concepts collapse
			// into one set element.
			for(String t : fields[i].split(","))
				terms.add(t.trim());
			concepts.add(terms);
		}
		return concepts;
	}
}

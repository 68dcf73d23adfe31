/*
 * Links each event of a narrative to dataset attributes by scoring their concept sets with
 * Helper.jaccard. The constructor builds the whole matching at once, so the repository must be
 * stored before the loop. The results are read back through getMatching and getCandidates, or
 * written out by printResult as one line per match.
 */
package system;

import braleTo.Attribute;
import braleTo.DataSet;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import priviVel.Event;
import priviVel.Narrative;

public class SchemaMatching {
	
	Narrative n;
	HashSet<DataSet> repository; 
	HashMap<Event, HashMap<DataSet, HashMap<Attribute, Double>>> matching;
	
	public SchemaMatching(Narrative n, HashSet<DataSet> repository) {
		this.n = n;
		this.repository = repository;
		this.matching = new HashMap<Event, HashMap<DataSet, HashMap<Attribute, Double>>>();
		for(Event e : n.getEvents()) 
			matching.put(e, eventMatching(e));

	}
	
	public void printResult(String outputPath) throws IOException{
		// The file is named after the narrative's source file inside a SchemaMatching subfolder,
		// which must already exist or FileWriter throws.
		File outfile = new File(outputPath + "/SchemaMatching/" + n.getSrc().getName());
		BufferedWriter bw = new BufferedWriter(new FileWriter(outfile));
		for(Event e : matching.keySet())
			for(DataSet d : matching.get(e).keySet())
				for(Attribute a : matching.get(e).get(d).keySet()) {
					bw.write("(" + matching.get(e).get(d).get(a) + ") " + e.getLabel()+ "-> " + a.getTitle() + " (" + d.getSrc() + ")");
					bw.newLine();
				}
		bw.close();
	}
	
	/**
	 * Keeps only the best-scoring attribute per dataset; because the comparison is strict, a tie
	 * keeps the first attribute seen, and a dataset whose best score is 0 is left out of the map.
	 */
	public HashMap<DataSet, HashMap<Attribute, Double>> eventMatching (Event e){
		HashMap<DataSet, HashMap<Attribute, Double>> map = new HashMap<DataSet, HashMap<Attribute, Double>>();
		for(DataSet d : repository) {
			HashMap<Attribute, Double> matchScore = new HashMap<Attribute, Double>();
			double maxScore = 0;
			Attribute match = null;
			for(Attribute a : d.getAttributes()) {
				double score = Helper.jaccard(e.getConcepts(), a.getConcepts());
				if(score > maxScore) {
					maxScore = score;
					match = a;
				}
			}
			if(maxScore > 0){
				matchScore.put(match, maxScore);
				map.put(d, matchScore);
			}
		}
		return map;	
	}

	public HashMap<Event, HashMap<DataSet, HashMap<Attribute, Double>>> getMatching() {
		return matching;
	}
	
	public Set<DataSet> getCandidates(Event e){
		// Gives a NullPointerException for an event that is not in the narrative, because
		// matching.get returns null for it.
		return matching.get(e).keySet();
	}
	
	public Narrative getN() {
		return n;
	}
	
}

/*
 * Pairs each event property, and each factual relation reached through a property's getNodeB()
 * node, with the single best-scoring attribute in every candidate dataset of its event. The
 * constructor runs both matchings for every event key of the SchemaMatching's matching map and
 * stores the results in pm and fm. The getters and printResult only read that precomputed state.
 */
package system;

import braleTo.Attribute;
import braleTo.DataSet;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import priviVel.Event;
import priviVel.EventProperty;
import priviVel.FactualRelation;

public class SchemaRefinement {
	SchemaMatching schemaMatching;
	/**
	 * Nested as event property, then candidate dataset, then a one-entry map from the chosen
	 * attribute to its score; fm has the same shape keyed by factual relation.
	 */
	HashMap<EventProperty, HashMap<DataSet, HashMap<Attribute, Double>>> pm;
	HashMap<FactualRelation, HashMap<DataSet, HashMap<Attribute, Double>>> fm;
	
	public SchemaRefinement(SchemaMatching schemaMatching) {
		this.schemaMatching = schemaMatching;
		pm = new HashMap<EventProperty, HashMap<DataSet, HashMap<Attribute, Double>>>();
		fm = new HashMap<FactualRelation, HashMap<DataSet, HashMap<Attribute, Double>>>();
		for(Event e: schemaMatching.getMatching().keySet()) {
			// putAll means a property or relation key produced by two events keeps only the later
			// event's entry.
			pm.putAll(propertyMatching(e));
			fm.putAll(factMatching(e));
		}
	}
	
	public void printResult(String outputPath) throws IOException {
		// The file is named after the source of getN(); the SchemaRefinement directory must
		// already exist, or opening the writer throws an IOException.
		File outfile = new File(outputPath + "/SchemaRefinement/" + schemaMatching.getN().getSrc().getName());
		BufferedWriter bw = new BufferedWriter(new FileWriter(outfile));
		for(EventProperty ep : pm.keySet()) {
			for(DataSet d : pm.get(ep).keySet()) {
				for(Attribute a : pm.get(ep).get(d).keySet()) {
					// Each line reads like "(0.5) label-> title (src)", score first.
					bw.write("(" + pm.get(ep).get(d).get(a) + ") " + ep.getLabel() + "-> " + a.getTitle() + " ("+d.getSrc()+")");
					bw.newLine();
				}
			}
		}
		
		for(FactualRelation fr : fm.keySet()) {
			for(DataSet d : fm.get(fr).keySet()) {
				for(Attribute a : fm.get(fr).get(d).keySet()) {
					bw.write("(" + fm.get(fr).get(d).get(a) + ") " + fr.getLabel() + "-> " + a.getTitle() + " ("+d.getSrc()+")");
					bw.newLine();
				}
			}
		}
		
		bw.close();
	}
	
	
	public HashMap<FactualRelation, HashMap<DataSet, HashMap<Attribute, Double>>> factMatching(Event e){
		HashMap<FactualRelation, HashMap<DataSet, HashMap<Attribute, Double>>> map = new HashMap<FactualRelation, HashMap<DataSet, HashMap<Attribute, Double>>>();
		
		for(EventProperty ep : e.getProperties()) {
			// Relations are scored against the candidates of the enclosing event e, not of the
			// node they come from.
			for(FactualRelation fr : ep.getNodeB().getProperties()) {
				HashMap<DataSet, HashMap<Attribute, Double>> submap = new HashMap<DataSet, HashMap<Attribute, Double>>();
				for(DataSet d : schemaMatching.getCandidates(e)) {
					HashMap<Attribute, Double> scoring = new HashMap<Attribute, Double>();
					double maxScore = 0;
					Attribute bestMatch = null;
					// keep only the attribute with the highest Jaccard score
					for(Attribute a : d.getAttributes()) {
						double score = Helper.jaccard(fr.getConcepts(), a.getConcepts());
						// A strict comparison means ties keep the earliest attribute: scores 0.2,
						// 0.5, 0.5 keep the first 0.5. Attributes scoring 0 are never chosen.
						if(score>maxScore) {
							maxScore = score;
							bestMatch = a;
						}
					}
					// A dataset with no positive score is left out, so a relation can map to an
					// empty submap.
					if(maxScore>0) {
						scoring.put(bestMatch, maxScore);
						submap.put(d, scoring);
					}
				}
				// A relation reached from several properties is overwritten, keeping the last
				// submap.
				map.put(fr, submap);
			}
		}
		return map;
	}
	
	public HashMap<EventProperty, HashMap<DataSet, HashMap<Attribute, Double>>> propertyMatching(Event e){
		HashMap<EventProperty, HashMap<DataSet, HashMap<Attribute, Double>>> map = new HashMap<EventProperty, HashMap<DataSet, HashMap<Attribute, Double>>>();
		
		for(EventProperty ep : e.getProperties()) {
			HashMap<DataSet, HashMap<Attribute, Double>> submap = new HashMap<DataSet, HashMap<Attribute, Double>>();
			for(DataSet d : schemaMatching.getCandidates(e)) {
				HashMap<Attribute, Double> scoring = new HashMap<Attribute, Double>();
				double maxScore = 0;
				Attribute bestMatch = null;
				// keep only the attribute with the highest Jaccard score
				for(Attribute a : d.getAttributes()) {
					double score = Helper.jaccard(ep.getConcepts(), a.getConcepts());
					if(score>maxScore) {
						maxScore = score;
						bestMatch = a;
					}
				}
				// Same rule as for relations: only datasets with a positive best score appear.
				if(maxScore>0) {
					scoring.put(bestMatch, maxScore);
					submap.put(d, scoring);
				}
			}
			map.put(ep, submap);
		}
		return map;
	}

	public SchemaMatching getSchemaMatching() {
		return schemaMatching;
	}

	public HashMap<EventProperty, HashMap<DataSet, HashMap<Attribute, Double>>> getPm() {
		return pm;
	}

	public HashMap<FactualRelation, HashMap<DataSet, HashMap<Attribute, Double>>> getFm() {
		return fm;
	}


	
	
	
}
